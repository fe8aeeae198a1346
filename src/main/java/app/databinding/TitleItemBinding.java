/*
 * Concrete binding for a title item row that maps a root ConstraintLayout and two id-bound views
 * and binds no data. The view found under the radio_button id is passed to SimpleItemBinding as
 * the divider, typed only as View, and the title id becomes the title. executeBindings only clears
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

public class TitleItemBinding extends SimpleItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio_button, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public long mDirtyFlags = -1;

    public TitleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the tagged root at 0 plus the two ids at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] becomes the title and bindings[1] the divider, matching SimpleItemBinding's
        // parameter order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[1]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
            // Sets 0x1, which hasPendingBindings reports until executeBindings zeroes the flags.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts no variable, so every id returns false.
        return false;
    }
}
