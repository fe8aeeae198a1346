/*
 * Binds a Product into a tile, showing its image, title and variant list. Clicks on clickLayout
 * are sent to BannerClickListener.onProductClick(). The bitmask dirtyFlags is the shared state,
 * and invalidateAll() sets 0x8 in it. executeBindings() copies and clears the mask, pushes the
 * product's values when a bit in 0xa is set and attaches the click listener only when 0x8 is set.
 * onItemClick() reads product, position and handler when the click happens, so it reports whatever
 * those fields hold at that moment. No variables pass through setVariable(), and onFieldChange()
 * observes nothing.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingadapters.ImageBindingAdapter;
import bindingadapters.TextViewBindingAdapters;
import listener.ClickListener;
import com.app.sugarcosmetics.R;
import listener.BannerClickListener;

public class ProductItemBindingImpl extends ProductItemBinding implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps view ids to slots 5 to 10. Slots 0 to 4 (root, image, title, variants container and
        // click layout) are found by tag.
        viewsWithIds.put(R.id.guidelinetop, 5);
        viewsWithIds.put(R.id.guidelineleft, 6);
        viewsWithIds.put(R.id.guidelineright, 7);
        viewsWithIds.put(R.id.guidelinebottom, 8);
        viewsWithIds.put(R.id.image_badge, 9);
        viewsWithIds.put(R.id.textview_item_price, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clickLayout;
    // variables
    public long dirtyFlags = -1L;
    public ProductItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: five tagged views plus six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    public ProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, bindings[8] is the bottom
        // guideline and bindings[10] is the price text.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
        );

        // Clears tags only on the five tagged views.
        this.productImage.setTag(null);
        this.variantsContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.clickLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);

        // One listener with id 1 serves the whole tile, so onItemClick() does not check the id.
        clickListener  = new ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 marks a full rebind. Mask 0xa includes it, so the first executeBindings() binds the product.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object _lifeCycleOwner, int state) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public final void onItemClick(int flag,android.view.View clickableView){
        // Read at click time. A tile that is reused reports the position and product that were
        // stored in it most recently.
        final Integer handlerPosition = position;
        final com.app.sugarcosmetics.entity.home.Product viewModel = product;
        final BannerClickListener handlerViewModel = handler;

        // With a null handler the click is ignored. A null product or position is passed on
        // unchanged.
        boolean handlerViewModelNotNull = ((handlerViewModel != null) ? true : false);
        if (handlerViewModelNotNull) {
            handlerViewModel.onProductClick(clickableView, viewModel,handlerPosition);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.ArrayList<com.app.sugarcosmetics.entity.home.Variants> productGetVariants = null;
        java.lang.String productGetTitle = null;
        com.app.sugarcosmetics.entity.home.Image productGetImage = null;
        com.app.sugarcosmetics.entity.home.Product product = this.product;
        java.lang.String productImageSrc = null;

        if ((dirtyFlags & 0xaL) != 0) {

                // With a null product, the image, title and variants all stay null and are still
                // passed to the adapters. With a product but no image, the title and variants are
                // set while the image source is null.
                if (product != null) {
                    // read product.image
                    productGetImage = product.getImage();
                    // read product.title
                    productGetTitle = product.getTitle();
                    // read product.variants
                    productGetVariants = product.getVariants();
                }

                // read product.image.src
                productImageSrc = (productGetImage) != null ? productGetImage.getSrc() : null;
        }
        // Same mask as the read step, so values are pushed only in a pass where they were read.
        if ((dirtyFlags & 0xaL) != 0) {

            ImageBindingAdapter.loadProductImage(this.productImage, productImageSrc);
            TextViewBindingAdapters.setVariants(this.variantsContainer, productGetVariants);
            TextViewBindingAdapter.setText(this.titleText, productGetTitle);
        }
        // Attaches the listener only on a full rebind. It is a final field, so attaching it again
        // would change nothing.
        if ((dirtyFlags & 0x8L) != 0) {

            this.clickLayout.setOnClickListener(clickListener);
        }
    }
    /**
     * Final and assigned in the constructor before invalidateAll(), so it is never null when
     * executeBindings() attaches it.
     */
    public final android.view.View.OnClickListener clickListener;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id. Callers assign the product, handler and position fields
        // directly.
        return false;
    }
}
