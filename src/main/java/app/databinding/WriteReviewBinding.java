/*
 * Maps the views of its layout into the fields of BottomSheetAddReviewBinding and binds nothing
 * else: it declares no variables and observes no fields. Its dirty flag only records that a pass
 * is due. invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class WriteReviewBinding extends BottomSheetAddReviewBinding {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view except the root is found by id, in slots 1 to 24, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.nested_scroll_view, 2);
        sViewsWithIds.put(R.id.image_view_product, 3);
        sViewsWithIds.put(R.id.text_view_price, 4);
        sViewsWithIds.put(R.id.text_view_quantity, 5);
        sViewsWithIds.put(R.id.text_view_product_title, 6);
        sViewsWithIds.put(R.id.layout_top_product, 7);
        sViewsWithIds.put(R.id.text_view_variant_title, 8);
        sViewsWithIds.put(R.id.image_view_variant_color, 9);
        sViewsWithIds.put(R.id.text_title_rating, 10);
        sViewsWithIds.put(R.id.rating_bar, 11);
        sViewsWithIds.put(R.id.layout_add_photo, 12);
        sViewsWithIds.put(R.id.image_view_add_photo, 13);
        sViewsWithIds.put(R.id.textview_label_add_photos, 14);
        sViewsWithIds.put(R.id.recycler_view_review_images, 15);
        sViewsWithIds.put(R.id.layout_write_review, 16);
        sViewsWithIds.put(R.id.image_view_write_a_review, 17);
        sViewsWithIds.put(R.id.textview_label_write_a_review, 18);
        sViewsWithIds.put(R.id.textinput_review_title, 19);
        sViewsWithIds.put(R.id.edit_text_review_title, 20);
        sViewsWithIds.put(R.id.textinput_description, 21);
        sViewsWithIds.put(R.id.edit_text_review_description, 22);
        sViewsWithIds.put(R.id.button_submit_review, 23);
        sViewsWithIds.put(R.id.button_submit_review1, 24);
    }

    public WriteReviewBinding(DataBindingComponent component, View root) {
        // 25 slots hold the root plus the 24 id-mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 25, sIncludes, sViewsWithIds));
    }

    public WriteReviewBinding(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount 0 allocates no observable slots, which matches onFieldChange always
        // returning false. The casts depend on each slot's view having the listed type; a mismatch
        // fails here with ClassCastException.
        super(component, root, 0, (AppCompatButton) bindings[23], (TextView) bindings[24], (TextInputEditText) bindings[22], (TextInputEditText) bindings[20], (ImageView) bindings[13], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[9], (ImageView) bindings[17], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[16], (NestedScrollView) bindings[2], (RatingBar) bindings[11], (RecyclerView) bindings[15], (TextInputLayout) bindings[21], (TextInputLayout) bindings[19], (TextView) bindings[14], (TextView) bindings[10], (TextView) bindings[18], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[8], (Toolbar) bindings[1]);
        // Starts with every bit set until invalidateAll replaces it with 1.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Clears the binding tag that mapBindings used to find the root.
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flag that invalidateAll
        // set.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks that a pass is due, so hasPendingBindings returns true until
            // executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No fields are observed, so no change can ever require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist, so every id is reported as unhandled.
        return false;
    }
}
