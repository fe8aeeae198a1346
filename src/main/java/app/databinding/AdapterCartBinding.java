/*
 * Wraps an already inflated cart row: it records the row root, tags the root with this binding and
 * schedules one empty rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the cart row layout adapter_cart. The layout declares no variables and no bound
 * expressions, so the only dirty bit is the full-rebind flag 1, and executeBindings() just clears
 * it.
 */
public class AdapterCartBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final View rootLayout;
    /**
     * Starts at -1, every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public AdapterCartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 1 view slot; with no includes and no id map, slot 0 is the tagged
        // root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public AdapterCartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        // The layout tag is only needed by mapBindings to locate the view, so it is cleared once
        // mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is rejected, so setVariable calls from shared adapter code report false
        // and change nothing.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
