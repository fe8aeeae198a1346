/*
 * Minimal concrete binding for a layout whose only bound view is a ConstraintLayout root. It has
 * no variables, no observed data and no ids to map. executeBindings only clears the dirty flag, so
 * requesting a rebind leaves the view unchanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RootBinding extends AbstractPlainBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No id lookups are needed, because mapBindings finds the root by its tag.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public long mDirtyFlags = -1;

    public RootBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 1 holds only the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public RootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used to find the root. setRootTag then associates the root with this
        // binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }





    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // hasPendingBindings reports this bit as pending until executeBindings sets the flags
            // back to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts no variable, so any id returns false and nothing is stored.
        return false;
    }
}
