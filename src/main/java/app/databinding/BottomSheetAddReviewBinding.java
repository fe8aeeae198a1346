/*
 * Holds the twenty-four views of the add-review sheet for a concrete generated subclass, which
 * passes them into the constructor in a fixed order. The class adds no variables, setters or
 * getters. The subclass therefore still has to supply every abstract ViewDataBinding method
 * itself, such as executeBindings and setVariable. Callers reach the views only through the public
 * final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the review sheet (bottom_sheet_add_review). The layout declares no variables: the
 * review dialogs fill its views themselves.
 */
public abstract class BottomSheetAddReviewBinding extends ViewDataBinding {
    /**
     * There are two submit views: buttonSubmitReview is an AppCompatButton and buttonSubmitReview1
     * a plain TextView, so a click handler set on one does not fire for the other.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton buttonSubmitReview;
    @NonNull
    public final android.widget.TextView buttonSubmitReview1;
    /**
     * Description and title inputs share a type and are passed description first, so swapped
     * arguments compile and leave each field naming the other view.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editTextReviewDescription;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editTextReviewTitle;
    /**
     * Two ImageViews (add photo, write a review) and two AppCompatImageViews (product, variant
     * colour) arrive in the order ImageView, AppCompat, AppCompat, ImageView. Since
     * AppCompatImageView extends ImageView, an AppCompat view passed into either ImageView slot
     * still compiles.
     */
    @NonNull
    public final android.widget.ImageView imageViewAddPhoto;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewProduct;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewVariantColor;
    @NonNull
    public final android.widget.ImageView imageViewWriteAReview;
    /**
     * Three ConstraintLayout sections, passed in the order add photo, product, write review.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutAddPhoto;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutProduct;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutWriteReview;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final android.widget.RatingBar ratingBar;
    /**
     * This class attaches no adapter to the review images list.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewReviewImages;
    /**
     * The two input layouts are passed description first, matching the two edit texts above.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textinputDescription;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textinputReviewTitle;
    /**
     * Eight TextViews, buttonSubmitReview1 included, arrive as a run with no type difference
     * between them. AppCompatButton also extends TextView, so even buttonSubmitReview could land
     * in one of these slots.
     */
    @NonNull
    public final android.widget.TextView textviewLabelAddPhotos;
    @NonNull
    public final android.widget.TextView textRatingMessage;
    @NonNull
    public final android.widget.TextView textviewLabelWriteAReview;
    @NonNull
    public final android.widget.TextView textViewPrice;
    @NonNull
    public final android.widget.TextView textViewProductTitle;
    @NonNull
    public final android.widget.TextView textViewQuantity;
    @NonNull
    public final android.widget.TextView textViewVariantTitle;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Parameters follow declaration order, so the assignments below can be checked line by line
     * against the field list.
     */
    public BottomSheetAddReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton buttonSubmitReview
        , android.widget.TextView buttonSubmitReview1
        , com.google.android.material.textfield.TextInputEditText editTextReviewDescription
        , com.google.android.material.textfield.TextInputEditText editTextReviewTitle
        , android.widget.ImageView imageViewAddPhoto
        , androidx.appcompat.widget.AppCompatImageView imageViewProduct
        , androidx.appcompat.widget.AppCompatImageView imageViewVariantColor
        , android.widget.ImageView imageViewWriteAReview
        , androidx.constraintlayout.widget.ConstraintLayout layoutAddPhoto
        , androidx.constraintlayout.widget.ConstraintLayout layoutProduct
        , androidx.constraintlayout.widget.ConstraintLayout layoutWriteReview
        , androidx.core.widget.NestedScrollView nestedScrollView
        , android.widget.RatingBar ratingBar
        , androidx.recyclerview.widget.RecyclerView recyclerViewReviewImages
        , com.google.android.material.textfield.TextInputLayout textinputDescription
        , com.google.android.material.textfield.TextInputLayout textinputReviewTitle
        , android.widget.TextView textviewLabelAddPhotos
        , android.widget.TextView textRatingMessage
        , android.widget.TextView textviewLabelWriteAReview
        , android.widget.TextView textViewPrice
        , android.widget.TextView textViewProductTitle
        , android.widget.TextView textViewQuantity
        , android.widget.TextView textViewVariantTitle
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        // Forwards the component and local field count; the subclass chooses the count, which
        // bounds the observable slots it may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSubmitReview = buttonSubmitReview;
        this.buttonSubmitReview1 = buttonSubmitReview1;
        this.editTextReviewDescription = editTextReviewDescription;
        this.editTextReviewTitle = editTextReviewTitle;
        this.imageViewAddPhoto = imageViewAddPhoto;
        this.imageViewProduct = imageViewProduct;
        this.imageViewVariantColor = imageViewVariantColor;
        this.imageViewWriteAReview = imageViewWriteAReview;
        this.layoutAddPhoto = layoutAddPhoto;
        this.layoutProduct = layoutProduct;
        this.layoutWriteReview = layoutWriteReview;
        this.nestedScrollView = nestedScrollView;
        this.ratingBar = ratingBar;
        this.recyclerViewReviewImages = recyclerViewReviewImages;
        this.textinputDescription = textinputDescription;
        this.textinputReviewTitle = textinputReviewTitle;
        this.textviewLabelAddPhotos = textviewLabelAddPhotos;
        this.textRatingMessage = textRatingMessage;
        this.textviewLabelWriteAReview = textviewLabelWriteAReview;
        this.textViewPrice = textViewPrice;
        this.textViewProductTitle = textViewProductTitle;
        this.textViewQuantity = textViewQuantity;
        this.textViewVariantTitle = textViewVariantTitle;
        this.toolbar = toolbar;
    }
}
