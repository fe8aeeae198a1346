/*
 * Abstract binding for a product tile. It holds nine views as final fields plus three public
 * variables: product, handler and position. A subclass reads these variables when binding and when
 * a click happens. The constructor takes the views in a fixed order that the subclass's casts must
 * follow.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import listener.BannerClickListener;

public abstract class ProductItemBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineBottom;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineLeft;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineRight;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineTop;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView productImage;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView productBadge;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout variantsContainer;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView priceText;

    /**
     * Assigning these fields sets no dirty bit. Only invalidateAll() flags a rebind, so a new product shows
     * once invalidateAll() has run.
     */
    public com.app.sugarcosmetics.entity.home.Product product;

    /**
     * Receives the tile's clicks. When it is null, the subclass ignores clicks.
     */
    public BannerClickListener handler;

    /**
     * Passed unchanged to the click handler and may be null.
     */
    public Integer position;

    /**
     * Parameter order is what the subclass relies on. For example, ProductItemBindingImpl passes
     * bindings[8] as guidelineBottom and bindings[1] as productImage.
     */
    public ProductItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guidelineBottom
        , androidx.constraintlayout.widget.Guideline guidelineLeft
        , androidx.constraintlayout.widget.Guideline guidelineRight
        , androidx.constraintlayout.widget.Guideline guidelineTop
        , androidx.appcompat.widget.AppCompatImageView productImage
        , androidx.appcompat.widget.AppCompatImageView productBadge
        , android.widget.LinearLayout variantsContainer
        , android.widget.TextView titleText
        , android.widget.TextView priceText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineBottom = guidelineBottom;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.productImage = productImage;
        this.productBadge = productBadge;
        this.variantsContainer = variantsContainer;
        this.titleText = titleText;
        this.priceText = priceText;
    }

}
