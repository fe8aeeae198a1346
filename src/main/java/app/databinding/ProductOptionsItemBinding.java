/*
 * Binds one ProductOptionsKit to a row: the kit's image_url is loaded into imageView,
 * product_title goes to titleView and title goes to subtitleView. setProductOptions stores the kit
 * and marks bit 0x1, invalidateAll marks 0x2, and executeBindings consumes either bit in one pass.
 * Nothing here is observed, so later changes inside the kit are not shown until setProductOptions
 * or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProductOptionsItemBinding extends ProductOptionsBaseBinding {
    /**
     * There are no included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // divider has an id but no binding expression, so mapBindings places it in slot 4; slots 0
        // to 3 are the tagged root, image and two texts.
        sViewsWithIds.put(R.id.divider, 4);
    }

    public ProductOptionsItemBinding(DataBindingComponent bindingComponent,
            View root) {
        // 5 is the array size, one slot per view passed to the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ProductOptionsItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // With 0 local fields nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[4]
        );
        // Only the four tagged views have their tags cleared; divider was found by id.
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone is enough for a full pass, since executeBindings tests 0x3, which
            // covers both bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setProductOptions(com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit ProductOptions) {
        this.mProductOptions = ProductOptions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners that id 27 changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productOptionsTitle = null;
        com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit productOptions = mProductOptions;
        java.lang.String productOptionsImage_url = null;
        java.lang.String productOptionsProduct_title = null;

        // Either bit refreshes all three views. With a null kit every value stays null, so
        // loadImage and both setText calls receive null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (productOptions != null) {
                    // read productOptions.image_url
                    productOptionsImage_url = productOptions.getImage_url();
                    // read productOptions.product_title
                    productOptionsProduct_title = productOptions.getProduct_title();
                    // read productOptions.title
                    productOptionsTitle = productOptions.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            bindingadapters.ImageBindingAdapter.loadImage(this.imageView, productOptionsImage_url);
            // titleView takes product_title and subtitleView takes title.
            TextViewBindingAdapter.setText(this.titleView, productOptionsProduct_title);
            TextViewBindingAdapter.setText(this.subtitleView, productOptionsTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Only BR.productOptions is accepted; other ids return false without touching the binding.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.productOptions == variableId) {
            setProductOptions((com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
