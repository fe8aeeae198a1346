/*
 * Declares the view references and bound variables shared by the product screen binding. A
 * subclass supplies every view through the long constructor, which assigns each one once to a
 * public final field. The six bound variables live in public mutable fields that the abstract
 * setters fill. Product, variants and view model have getters; price, click handler and quantity
 * have none, so only subclasses read them.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import listener.BannerClickListener;

/**
 * Extends ViewDataBinding, so dirty tracking, rebind scheduling and contained-binding handling
 * come from the library and from the subclass, not from this class.
 */
public abstract class ProductScreenBinding extends ViewDataBinding {
    /**
     * View fields are final and set only in the constructor, so they stay fixed for the life of
     * the binding. Each holds exactly what the subclass passed in, null included, because nothing
     * is checked.
     */
    public final AppCompatImageView buttonRate;
    public final TextView buttonSubmit;
    public final CardView cardDescription;
    /**
     * The four photo cards share one type and differ only by suffix. ProductScreenBindingImpl
     * fills them, in order, from the slots of the four image cards in its id table.
     */
    public final CardView cardCustomerPhoto;
    public final CardView cardCustomerPhoto2;
    public final CardView cardCustomerPhoto3;
    public final CardView cardCustomerPhoto4;
    public final CardView cardOffers;
    public final CardView cardPincode;
    public final CardView cardReview;
    public final CardView cardSummary;
    public final CardView cardYoutube;
    /**
     * Holds a nested binding for an included layout, not a plain view. ProductScreenBindingImpl
     * forwards its view model into it, invalidates it together with itself and counts its pending
     * bindings as its own.
     */
    public final AbstractProductScreenBinding contentGiftCardRecipient;
    public final TextInputEditText couponInput;
    /**
     * The guidelines are declared left then right, but the constructor takes the right one first.
     * A caller that passes them in field order swaps them.
     */
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final HorizontalScrollView photosScrollView;
    public final View imageOverlay;
    public final AppCompatImageView imageView2;
    public final AppCompatImageView imageView3;
    public final AppCompatImageView imageView4;
    public final LinearLayout imageviewBrand;
    public final View itemDivider;
    public final View itemDivider1;
    public final LinearLayout layoutCustomerPhotos;
    public final ConstraintLayout layoutDelivery;
    public final ConstraintLayout layoutDeliveryNew;
    public final ConstraintLayout layoutDescription;
    public final ConstraintLayout layoutOfferTitle;
    public final RecyclerView layoutOffersRecycler;
    public final LinearLayout layoutRating;
    public final RelativeLayout layoutRatingCount;
    public final ConstraintLayout layoutRecentlyViewed;
    public final ConstraintLayout layoutReviewHeader;
    public final ConstraintLayout layoutReviewImageHeader;
    public final ConstraintLayout layoutSimilarProducts;
    public final ConstraintLayout layoutVariants;
    public final ConstraintLayout myLayout;
    public final NestedScrollView nestedScrollview1;
    public final ConstraintLayout parentLayout;
    /**
     * The progress bars are declared, and taken by the constructor, from five down to one, so each
     * argument lands in the field with the same number.
     */
    public final ProgressBar progressBar5;
    public final ProgressBar progressBar4;
    public final ProgressBar progressBar3;
    public final ProgressBar progressBar2;
    public final ProgressBar progressBar1;
    /**
     * ProductScreenBindingImpl passes the slot mapped from rating_bar_2 as ratingBar and the slot
     * mapped from rating_bar as ratingBar2.
     */
    public final RatingBar ratingBar;
    public final RatingBar ratingBar2;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerViewCouponCode;
    public final RecyclerView recyclerViewReviewImages;
    public final RecyclerView recyclerViewSampleImages;
    public final RecyclerView recyclerViewSimilar;
    public final RecyclerView recyclerViewViewed;
    public final RecyclerView recyclerviewVariants;
    public final AppCompatImageView reviewImageView1;
    public final TextView textDeliveryDetail;
    public final TextView textDeliveryMsg;
    public final TextInputLayout textInputLayout;
    public final TextView textView;
    public final TextView textViewAlsoWatch;
    public final TextView textViewAverageRating;
    public final TextView textViewCustomerReview;
    public final TextView textViewImageCount;
    public final TextView textViewInstructions;
    /**
     * Typed as WebView, not TextView, so callers must use WebView methods on it.
     */
    public final WebView textViewLongDescription;
    public final TextView textViewProductRatingLabel;
    public final TextView textViewRatingOne;
    public final TextView textViewRatingThree;
    public final TextView textViewRatingTwo;
    public final TextView textViewReviewHeader;
    public final TextView textViewReviewTag;
    public final TextView textViewReviewTitle;
    public final TextView textViewViewedHeader;
    public final TextView textViewReviewsCount;
    public final TextView textViewSimilarTitle;
    public final TextView textViewTotalRating;
    public final TextView textViewWriteReview;
    public final TextView tvCustomerPhotoLabel;
    public final TextView tvPhotoViewAll;
    public final TextView tvPincodeStatus;
    public final TextView tvPincodehint;
    public final TextView tvReviewName;
    public final YouTubePlayerView youtubePlayerView;
    /**
     * The six bound variables are public and writable, but assigning one directly skips what its
     * setter does. ProductScreenBindingImpl's setters also set dirty bits and request a rebind for
     * price, click handler, product and view model.
     */
    public Double mPrice;
    public BannerClickListener mClickHandler;
    public Product mProduct;
    public ProductScreenViewModel mViewModel;
    public Integer mQuantity;
    public Variants mVariants;

    /**
     * The first three arguments go to ViewDataBinding, and _localFieldCount sizes its table of
     * observed fields; ProductScreenBindingImpl passes 1. The remaining arguments are matched by
     * position, not by name, so this parameter order is the contract every subclass must follow.
     */
    public ProductScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppCompatImageView buttonRate, TextView buttonSubmit, CardView cardDescription,
                                   CardView cardCustomerPhoto,
                                   CardView cardCustomerPhoto2, CardView cardCustomerPhoto3, CardView cardCustomerPhoto4,
                                   CardView cardOffers, CardView cardPincode, CardView cardReview,
                                   CardView cardSummary, CardView cardYoutube, AbstractProductScreenBinding contentGiftCardRecipient,
                                   TextInputEditText couponInput, Guideline guidelineRight, Guideline guidelineLeft,
                                   HorizontalScrollView photosScrollView, View imageOverlay, AppCompatImageView imageView2,
                                   AppCompatImageView imageView3, AppCompatImageView imageView4, LinearLayout imageviewBrand,
                                   View itemDivider, View itemDivider1, LinearLayout layoutCustomerPhotos,
                                   ConstraintLayout layoutDelivery, ConstraintLayout layoutDeliveryNew,
                                   ConstraintLayout layoutDescription, ConstraintLayout layoutOfferTitle,
                                   RecyclerView layoutOffersRecycler, LinearLayout layoutRating,
                                   RelativeLayout layoutRatingCount, ConstraintLayout layoutRecentlyViewed,
                                   ConstraintLayout layoutReviewHeader, ConstraintLayout layoutReviewImageHeader,
                                   ConstraintLayout layoutSimilarProducts, ConstraintLayout layoutVariants,
                                   ConstraintLayout myLayout, NestedScrollView nestedScrollview1, ConstraintLayout parentLayout,
                                   ProgressBar progressBar5, ProgressBar progressBar4, ProgressBar progressBar3,
                                   ProgressBar progressBar2, ProgressBar progressBar1, RatingBar ratingBar,
                                   RatingBar ratingBar2, RecyclerView recyclerView, RecyclerView recyclerViewCouponCode,
                                   RecyclerView recyclerViewReviewImages, RecyclerView recyclerViewSampleImages,
                                   RecyclerView recyclerViewSimilar, RecyclerView recyclerViewViewed,
                                   RecyclerView recyclerviewVariants, AppCompatImageView reviewImageView1,
                                   TextView textDeliveryDetail, TextView textDeliveryMsg, TextInputLayout textInputLayout,
                                   TextView textView, TextView textViewAlsoWatch, TextView textViewAverageRating,
                                   TextView textViewCustomerReview, TextView textViewImageCount, TextView textViewInstructions,
                                   WebView textViewLongDescription, TextView textViewProductRatingLabel,
                                   TextView textViewRatingOne, TextView textViewRatingThree, TextView textViewRatingTwo,
                                   TextView textViewReviewHeader, TextView textViewReviewTag, TextView textViewReviewTitle,
                                   TextView textViewViewedHeader, TextView textViewReviewsCount, TextView textViewSimilarTitle,
                                   TextView textViewTotalRating, TextView textViewWriteReview, TextView tvCustomerPhotoLabel,
                                   TextView tvPhotoViewAll, TextView tvPincodeStatus, TextView tvPincodehint,
                                   TextView tvReviewName, YouTubePlayerView youtubePlayerView) {
        // Runs before any field is assigned, so nothing the superclass does during construction
        // can see these views.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain one-to-one assignments: no view is checked, wrapped or replaced.
        this.buttonRate = buttonRate;
        this.buttonSubmit = buttonSubmit;
        this.cardDescription = cardDescription;
        this.cardCustomerPhoto = cardCustomerPhoto;
        this.cardCustomerPhoto2 = cardCustomerPhoto2;
        this.cardCustomerPhoto3 = cardCustomerPhoto3;
        this.cardCustomerPhoto4 = cardCustomerPhoto4;
        this.cardOffers = cardOffers;
        this.cardPincode = cardPincode;
        this.cardReview = cardReview;
        this.cardSummary = cardSummary;
        this.cardYoutube = cardYoutube;
        this.contentGiftCardRecipient = contentGiftCardRecipient;
        this.couponInput = couponInput;
        // Right is assigned before left, following the parameter order.
        this.guidelineRight = guidelineRight;
        this.guidelineLeft = guidelineLeft;
        this.photosScrollView = photosScrollView;
        this.imageOverlay = imageOverlay;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageviewBrand = imageviewBrand;
        this.itemDivider = itemDivider;
        this.itemDivider1 = itemDivider1;
        this.layoutCustomerPhotos = layoutCustomerPhotos;
        this.layoutDelivery = layoutDelivery;
        this.layoutDeliveryNew = layoutDeliveryNew;
        this.layoutDescription = layoutDescription;
        this.layoutOfferTitle = layoutOfferTitle;
        this.layoutOffersRecycler = layoutOffersRecycler;
        this.layoutRating = layoutRating;
        this.layoutRatingCount = layoutRatingCount;
        this.layoutRecentlyViewed = layoutRecentlyViewed;
        this.layoutReviewHeader = layoutReviewHeader;
        this.layoutReviewImageHeader = layoutReviewImageHeader;
        this.layoutSimilarProducts = layoutSimilarProducts;
        this.layoutVariants = layoutVariants;
        this.myLayout = myLayout;
        this.nestedScrollview1 = nestedScrollview1;
        this.parentLayout = parentLayout;
        this.progressBar5 = progressBar5;
        this.progressBar4 = progressBar4;
        this.progressBar3 = progressBar3;
        this.progressBar2 = progressBar2;
        this.progressBar1 = progressBar1;
        this.ratingBar = ratingBar;
        this.ratingBar2 = ratingBar2;
        this.recyclerView = recyclerView;
        this.recyclerViewCouponCode = recyclerViewCouponCode;
        this.recyclerViewReviewImages = recyclerViewReviewImages;
        this.recyclerViewSampleImages = recyclerViewSampleImages;
        this.recyclerViewSimilar = recyclerViewSimilar;
        this.recyclerViewViewed = recyclerViewViewed;
        this.recyclerviewVariants = recyclerviewVariants;
        this.reviewImageView1 = reviewImageView1;
        this.textDeliveryDetail = textDeliveryDetail;
        this.textDeliveryMsg = textDeliveryMsg;
        this.textInputLayout = textInputLayout;
        this.textView = textView;
        this.textViewAlsoWatch = textViewAlsoWatch;
        this.textViewAverageRating = textViewAverageRating;
        this.textViewCustomerReview = textViewCustomerReview;
        this.textViewImageCount = textViewImageCount;
        this.textViewInstructions = textViewInstructions;
        this.textViewLongDescription = textViewLongDescription;
        this.textViewProductRatingLabel = textViewProductRatingLabel;
        this.textViewRatingOne = textViewRatingOne;
        this.textViewRatingThree = textViewRatingThree;
        this.textViewRatingTwo = textViewRatingTwo;
        this.textViewReviewHeader = textViewReviewHeader;
        this.textViewReviewTag = textViewReviewTag;
        this.textViewReviewTitle = textViewReviewTitle;
        this.textViewViewedHeader = textViewViewedHeader;
        this.textViewReviewsCount = textViewReviewsCount;
        this.textViewSimilarTitle = textViewSimilarTitle;
        this.textViewTotalRating = textViewTotalRating;
        this.textViewWriteReview = textViewWriteReview;
        this.tvCustomerPhotoLabel = tvCustomerPhotoLabel;
        this.tvPhotoViewAll = tvPhotoViewAll;
        this.tvPincodeStatus = tvPincodeStatus;
        this.tvPincodehint = tvPincodehint;
        this.tvReviewName = tvReviewName;
        this.youtubePlayerView = youtubePlayerView;
    }

    /**
     * Setters are abstract so each implementation decides whether a new value triggers a rebind.
     * ProductScreenBindingImpl does so for price, click handler, product and view model, but only
     * stores quantity and variants.
     */
    public abstract void setPrice(Double price);

    public abstract void setClickHandler(BannerClickListener clickHandler);

    public abstract void setProduct(Product product);

    public abstract void setViewModel(ProductScreenViewModel viewModel);

    public abstract void setQuantity(Integer quantity);

    public abstract void setVariants(Variants variants);

    /**
     * Returns the stored reference as it is, null until the matching setter has run.
     */
    public Product getProduct() {
        return mProduct;
    }

    public Variants getVariants() {
        return mVariants;
    }

    /**
     * Returns whatever setViewModel last stored; ProductScreenBindingImpl also pushes that value
     * into the included binding on rebind.
     */
    public ProductScreenViewModel getViewModel() {
        return mViewModel;
    }
}
