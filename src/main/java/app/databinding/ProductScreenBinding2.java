/*
 * Abstract data-binding base for a product screen layout. It holds final references to the
 * screen's views, passed in once through the constructor, and seven public variable fields. The
 * variables are set through seven abstract setters that a concrete subclass implements. Only
 * product, view model and variants can be read back, through getters that return the fields as
 * they stand. productDetailsLayout is itself a binding, so the nested layout keeps its own views
 * and variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import listener.BannerClickListener;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import offers.OfferItem;

public abstract class ProductScreenBinding2 extends ViewDataBinding {

    /**
     * Price and quantity are boxed, so an unset value is null, which is distinct from 0.
     */
    public Double mPrice;
    public BannerClickListener mWishlist;
    public OfferItem mOffer;
    public Product mProduct;
    /**
     * These fields start null until something writes them.
     */
    public ProductScreenViewModel mViewModel;
    public Integer mQuantity;
    public Variants mVariants;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final com.airbnb.lottie.LottieAnimationView buyLottie;
    public final androidx.appcompat.widget.AppCompatButton cartButton;
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    public final androidx.appcompat.widget.AppCompatTextView categoryName;
    public final androidx.appcompat.widget.AppCompatTextView productName;
    public final androidx.appcompat.widget.AppCompatButton buyNowButton;
    public final android.widget.ImageView bannerView;
    public final androidx.cardview.widget.CardView cardView;
    public final androidx.constraintlayout.widget.Guideline guidelineEnd;
    public final androidx.constraintlayout.widget.Guideline guidelineStart;
    public final com.rd.PageIndicatorView pageIndicator;
    public final androidx.constraintlayout.widget.ConstraintLayout parent;
    /**
     * A binding object for a nested layout rather than a view; its views are reached through this
     * object's own fields.
     */
    public final ProductScreenBinding productDetailsLayout;
    public final android.widget.LinearLayout quantityContent;
    public final android.widget.LinearLayout quantityGroup;
    public final androidx.constraintlayout.widget.ConstraintLayout ratingContent;
    public final androidx.constraintlayout.widget.ConstraintLayout ratingGroup;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.RatingBar ratingBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.constraintlayout.widget.ConstraintLayout ssp;
    public final android.widget.Space bottomSpace;
    public final androidx.constraintlayout.widget.ConstraintLayout tableContainer;
    public final android.widget.TextView variantPrice;
    public final android.widget.TextView variantTextFive;
    public final android.widget.TextView variantTextFour;
    public final android.widget.TextView variantTextOne;
    public final android.widget.TextView variantTextSix;
    public final android.widget.TextView variantTextThree;
    public final android.view.View view4;
    public final androidx.viewpager.widget.ViewPager viewPager2;

    /**
     * _localFieldCount is forwarded to ViewDataBinding, which sizes its table of observed fields
     * from it. Each view argument is stored unchanged, so a null argument leaves that final field
     * null for the life of the binding.
     */
    public ProductScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.airbnb.lottie.LottieAnimationView buyLottie
        , androidx.appcompat.widget.AppCompatButton cartButton
        , androidx.appcompat.widget.AppCompatButton actionButton
        , androidx.appcompat.widget.AppCompatTextView categoryName
        , androidx.appcompat.widget.AppCompatTextView productName
        , androidx.appcompat.widget.AppCompatButton buyNowButton
        , android.widget.ImageView bannerView
        , androidx.cardview.widget.CardView cardView
        , androidx.constraintlayout.widget.Guideline guidelineEnd
        , androidx.constraintlayout.widget.Guideline guidelineStart
        , com.rd.PageIndicatorView pageIndicator
        , androidx.constraintlayout.widget.ConstraintLayout parent
        , ProductScreenBinding productDetailsLayout
        , android.widget.LinearLayout quantityContent
        , android.widget.LinearLayout quantityGroup
        , androidx.constraintlayout.widget.ConstraintLayout ratingContent
        , androidx.constraintlayout.widget.ConstraintLayout ratingGroup
        , android.widget.ProgressBar progressBar
        , android.widget.RatingBar ratingBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.constraintlayout.widget.ConstraintLayout ssp
        , android.widget.Space bottomSpace
        , androidx.constraintlayout.widget.ConstraintLayout tableContainer
        , android.widget.TextView variantPrice
        , android.widget.TextView variantTextFive
        , android.widget.TextView variantTextFour
        , android.widget.TextView variantTextOne
        , android.widget.TextView variantTextSix
        , android.widget.TextView variantTextThree
        , android.view.View view4
        , androidx.viewpager.widget.ViewPager viewPager2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.buyLottie = buyLottie;
        this.cartButton = cartButton;
        this.actionButton = actionButton;
        this.categoryName = categoryName;
        this.productName = productName;
        this.buyNowButton = buyNowButton;
        this.bannerView = bannerView;
        this.cardView = cardView;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.pageIndicator = pageIndicator;
        this.parent = parent;
        this.productDetailsLayout = productDetailsLayout;
        this.quantityContent = quantityContent;
        this.quantityGroup = quantityGroup;
        this.ratingContent = ratingContent;
        this.ratingGroup = ratingGroup;
        this.progressBar = progressBar;
        this.ratingBar = ratingBar;
        this.recyclerView = recyclerView;
        this.ssp = ssp;
        this.bottomSpace = bottomSpace;
        this.tableContainer = tableContainer;
        this.variantPrice = variantPrice;
        this.variantTextFive = variantTextFive;
        this.variantTextFour = variantTextFour;
        this.variantTextOne = variantTextOne;
        this.variantTextSix = variantTextSix;
        this.variantTextThree = variantTextThree;
        this.view4 = view4;
        this.viewPager2 = viewPager2;
    }

    /**
     * Returns mProduct directly, reflecting the last value written to the public field.
     */
    public Product getProduct() {
        return mProduct;
    }

    public ProductScreenViewModel getViewModel() {
        return mViewModel;
    }

    public Variants getVariants() {
        return mVariants;
    }

    /**
     * Left abstract, so the subclass decides how each value is stored and which views it
     * refreshes; the same holds for every setter below.
     */
    public abstract void setPrice(Double price);

    public abstract void setWishlist(BannerClickListener wishlist);

    public abstract void setOffer(OfferItem offer);

    public abstract void setProduct(Product product);

    public abstract void setViewModel(ProductScreenViewModel viewModel);

    public abstract void setQuantity(Integer quantity);

    public abstract void setVariants(Variants variants);
}
