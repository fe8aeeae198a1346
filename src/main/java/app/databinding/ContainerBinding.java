/*
 * Binds a layout that has only a root ConstraintLayout and no bound data, serving as a
 * LayoutBinding with nothing to bind. Construction clears the root's tag and queues one rebind,
 * and executeBindings() completes it by zeroing the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no bound expressions. Its only dirty bit is the full-rebind flag 2, and executeBindings() just
 * clears it.
 */
public class ContainerBinding extends LayoutBinding {
    /**
     * Both are null because the layout has no includes and no id-mapped views beyond the root.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 (every bit set), so hasPendingBindings() reports pending work even before the constructor's invalidateAll()
     * call.
     */
    public long mDirtyFlags = -1L;

    public ContainerBinding(DataBindingComponent bindingComponent, View root) {
        // Maps one slot, index 0, which holds the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0, so no observable is registered and onFieldChange() has nothing
        // to handle.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock makes hasPendingBindings() false until the next
            // invalidateAll().
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist here, so every id is rejected.
        return false;
    }
}
