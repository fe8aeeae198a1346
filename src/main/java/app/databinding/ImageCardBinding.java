/*
 * Concrete binding for an item layout with a title, a container and an image, which binds no
 * variables and observes no data. The constructor receives the four views from mapBindings and
 * hands three of them to CredItemBinding. It keeps the root itself. executeBindings only clears
 * the dirty flag, so a rebind changes nothing on screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.visa.R;

public class ImageCardBinding extends CredItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the array built by mapBindings. Slot 0 is not listed because
        // the root is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.image, 3);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * All bits are set here until the constructor's invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = -1;

    public ImageCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable slots, which matches onFieldChange returning
        // false unconditionally.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[1]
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
