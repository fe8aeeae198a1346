/*
 * Binds each customer review in a list to one product-page row: reviewer name and initials on a
 * round badge, a formatted date, a star rating, a title, the first variant with a shade count, an
 * expandable description and a horizontal strip of the review's images. onBindViewHolder reads one
 * CustomerReview per position. It writes empty strings back for missing names, and it shows or
 * hides each view by whether its text is present and not only whitespace. The image strip gets its
 * own ProductReviewImageAdapter, built from the review's image URLs and given the activity and
 * click listener held here. onExpandCollapseClick is wired to the description toggle only after
 * layout shows more than three lines.
 */
package app.adapter2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.product.Variant;
import com.app.sugarcosmetics.entity.review.CustomerReview;
import com.app.sugarcosmetics.entity.review.ImageWithReview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import decoration.ReviewImageItemDecoration;
import kotlin.text.StringsKt;
import viewholder.CustomerReviewViewHolder;

/**
 * Each position maps by index to one review, and a null review list gives no rows at all.
 */
public final class CustomerReviewAdapter extends RecyclerView.Adapter<CustomerReviewViewHolder> {
    /**
     * Rows are read from this list by position; getItemCount treats a null list as empty.
     */
    public ArrayList<CustomerReview> reviews;
    /**
     * Not used by the rows directly; it is passed on to every image-strip adapter created in
     * onBindViewHolder.
     */
    public AppCompatActivity activity;
    /**
     * Handed to each ProductReviewImageAdapter for its image items; the review rows themselves
     * never register it.
     */
    public final View.OnClickListener onClickListener;

    /**
     * Stores the references as given, without copying the list, so later changes the caller makes
     * to it appear on the next count or bind.
     */
    public CustomerReviewAdapter(ArrayList<CustomerReview> reviews, AppCompatActivity appCompatActivity, View.OnClickListener onClickListener) {
        this.reviews = reviews;
        activity = appCompatActivity;
        this.onClickListener = onClickListener;
    }

    // Swaps the "more"/"less" label and expands or collapses the review text
    public static final void onExpandCollapseClick(CustomerReviewViewHolder holder, View view) {
        ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setText(((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).isExpanded() ? holder.itemView.getResources().getString(R.string.more) : holder.itemView.getResources().getString(R.string.less));
        ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).toggle();
    }


    /**
     * The position itself is the view type, so every row has its own type and RecyclerView hands a
     * recycled holder back only to the same position; an image strip already attached to a holder
     * therefore belongs to the same review.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    /**
     * Every row uses this single layout whatever the view type, inflated without attaching it to
     * the parent.
     */
    @Override
    public CustomerReviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_customer_review_and_rating_product_page, viewGroup, false);
        return new CustomerReviewViewHolder(view);
    }

    /**
     * Fills the row for the review at position i, looking each view up again with findViewById on
     * every access.
     */
    @Override
    public void onBindViewHolder(CustomerReviewViewHolder holder, int i) {
        String lastName;
        ArrayList<CustomerReview> arrayList = this.reviews;
        Object shownFirstName = null;
        // A null list gives a null review, and the reads below check for that before touching the
        // review.
        CustomerReview review = arrayList != null ? arrayList.get(i) : null;
        // Missing names become empty strings on the review object itself, so the name line never
        // shows null and the ImageWithReview items built further down carry "" instead of null.
        if ((review != null ? review.getFirst_name() : null) == null && review != null) {
            review.setFirst_name("");
        }
        if ((review != null ? review.getLast_name() : null) == null && review != null) {
            review.setLast_name("");
        }

        TextView userNameView = (TextView) holder.itemView.findViewById(R.
                id.textview_user_name);
        // First and last name are joined with a tab; with an empty last name the text is the first
        // name followed by a tab.
        StringBuilder fullName = new StringBuilder();
        if (review != null) {
            shownFirstName = review.getFirst_name();
        }
        fullName.append(shownFirstName);
        fullName.append('\t');
        fullName.append(review != null ? review.getLast_name() : null);
        userNameView.setText(fullName.toString());
        String firstName;
        // True only when the first name has a character other than whitespace; a name of three
        // spaces gives false and so no first initial.
        Boolean hasFirstName = (review == null || (firstName = review.getFirst_name()) == null) ? null : Boolean.valueOf(StringsKt.trim((CharSequence) firstName).toString().length() > 0);


        // The initial is taken from the untrimmed name, so a name that starts with a space yields
        // a space as its initial.
        String firstInitial = hasFirstName != null && hasFirstName.booleanValue() ? String.valueOf(review != null ? review.getFirst_name().charAt(0) : null) : "";

        boolean hasLastName = review != null && (lastName = review.getLast_name()) != null && StringsKt.trim((CharSequence) lastName).toString().length() > 0;


        String lastInitial = hasLastName ? String.valueOf(review != null ? review.getLast_name().charAt(0) : null) : "";
        TextView shortNameView = (TextView) holder.itemView.findViewById(R.
                id.textview_user_short_name);
        // The badge text is the two initials joined, e.g. first name "ab" and last name "cd" give
        // "ac"; if one name is blank only the other initial appears.
        shortNameView.setText(firstInitial + lastInitial);
        // Circular badge in the brand colour behind the initials. The width is 0 until the view
        // has been laid out.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#fc2779"));
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setGradientRadius(((ImageView) holder.itemView.findViewById(R.
                id.imageview_user_name)).getWidth() / 2);
        ((ImageView) holder.itemView.findViewById(R.
                id.imageview_user_name)).setBackground(gradientDrawable);

        Date createdDate;
        // createdAt must start with a date in the yyyy-MM-dd pattern. Trailing text such as a time
        // part is ignored, and a null or non-matching value leaves the date text empty.
        try {
            createdDate = new SimpleDateFormat("yyyy-MM-dd").parse(review != null ? review.getCreatedAt() : null);
        } catch (Throwable th) {
            // An unreadable date is left out of the row.
            createdDate = null;
        }
        // Formats with the default locale as abbreviated weekday, two-digit day, abbreviated month
        // and four-digit year, separated by spaces.
        SimpleDateFormat displayFormat = new SimpleDateFormat("E dd MMM yyyy");
        String dateFormatted = createdDate != null ? displayFormat.format(createdDate) : "";

        ((TextView) holder.itemView.findViewById(R.id.textview_date)).setText(dateFormatted
        );

        // A present rating is set and made visible; a missing one resets the bar to zero but
        // leaves its visibility as the layout set it.
        if ((review != null ? review.getRating() : null) != null) {
            ((RatingBar) holder.itemView.findViewById(R.
                    id.ratingbar)).setRating(review.getRating());
            ((RatingBar) holder.itemView.findViewById(R.
                    id.ratingbar)).setVisibility(View.VISIBLE);
        } else {
            ((RatingBar) holder.itemView.findViewById(R.
                    id.ratingbar)).setRating(0.0f);
        }
        // A title that is only whitespace is still written to the view but hidden; a null title
        // hides the view without changing its text.
        if ((review != null ? review.getTitle() : null) != null) {
            String title;
            Boolean hasTitle = (review == null || (title = review.getTitle()) == null) ? null : Boolean.valueOf(StringsKt.trim((CharSequence) title).toString().length() > 0);
            if (hasTitle != null && hasTitle.booleanValue()) {
                ((TextView) holder.itemView.findViewById(R.
                        id.textview_review_title)).setText(review.getTitle());
                ((TextView) holder.itemView.findViewById(R.
                        id.textview_review_title)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) holder.itemView.findViewById(R.
                        id.textview_review_title)).setText(review.getTitle());
                ((TextView) holder.itemView.findViewById(R.
                        id.textview_review_title)).setVisibility(View.GONE);
            }
        } else {
            ((TextView) holder.itemView.findViewById(R.
                    id.textview_review_title)).setVisibility(View.GONE);
        }

        ArrayList<Variant> variants;
        // An empty variant list gives no variant; otherwise the first variant's title is
        // shown.
        Variant variant = review != null && (variants = review.getVariant_id()) != null && !variants.isEmpty() ? variants.get(0) : null;
        // A variant whose title is null counts as no variant, and the variant row is hidden below.
        String variantTitle= variant != null ? variant.getVariant_title() : null;
        // The count covers the whole variant list; an empty list gives 0, which cannot add a shade
        // count.
        Integer variantCount = review != null && (variants = review.getVariant_id()) != null ? Integer.valueOf(variants.size()) : null;
        // With three variants whose first title is "Rose" the label becomes "Rose\t3\tShades";
        // with one variant only the title is shown.
        if (variantCount != null && variantCount.intValue() > 1 && variantTitle != null) {
            variantTitle = variantTitle + '\t' + variantCount + "\tShades";
        }
        if (variantTitle != null) {
            String trimmedTitle;
            // Trimming never yields null here, so this is true exactly when the label has a
            // non-whitespace character; the untrimmed label is what gets displayed.
            Boolean hasVariantTitle = (trimmedTitle = StringsKt.trim((CharSequence) variantTitle).toString()) != null ? Boolean.valueOf(trimmedTitle.length() > 0) : null;
            if (hasVariantTitle != null && hasVariantTitle.booleanValue()) {
                ((ConstraintLayout) holder.itemView.findViewById(R.
                        id.layout_variant)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.
                        id.textview_variant_title)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.
                        id.textview_variant_title)).setText(variantTitle);
            } else {
                ((ConstraintLayout) holder.itemView.findViewById(R.
                        id.layout_variant)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.
                        id.textview_variant_title)).setVisibility(View.GONE);
            }
        } else {
            ((ConstraintLayout) holder.itemView.findViewById(R.
                    id.layout_variant)).setVisibility(View.GONE);
            ((TextView) holder.itemView.findViewById(R.
                    id.textview_variant_title)).setVisibility(View.GONE);
        }
        // As with the title, a blank description hides both the text and its expand toggle.
        if ((review != null ? review.getDescription() : null) != null) {
            String description;
            Boolean hasDescription = (review == null || (description = review.getDescription()) == null) ? null : Boolean.valueOf(StringsKt.trim((CharSequence) description).toString().length() > 0);
            if (hasDescription != null && hasDescription.booleanValue()) {
                ((ExpandableTextView) holder.itemView.findViewById(R.
                        id.expandable_text)).setText(review.getDescription());
                ((ExpandableTextView) holder.itemView.findViewById(R.
                        id.expandable_text)).setVisibility(View.VISIBLE);
                // The "more" toggle appears only past three lines, checked once the text has been
                // laid out. The click listener is set again on each bind.
                ((ExpandableTextView) holder.itemView.findViewById(R.
                        id.expandable_text)).post(() -> {
                // Runs after layout, so the line count reflects the text just set; the views are
                // looked up again from the holder when the runnable executes.
                if (((ExpandableTextView) holder.itemView.findViewById(R.
                        id.expandable_text)).getLineCount() > 3) {
                    ((TextView) holder.itemView.findViewById(R.
                            id.expand_collapse)).setVisibility(View.VISIBLE);
                    ((TextView) holder.itemView.findViewById(R.
                            id.expand_collapse)).setText(holder.itemView.getResources().getString(R.string.more));
                    ((ExpandableTextView) holder.itemView.findViewById(R.
                            id.expandable_text)).setInterpolator(new OvershootInterpolator());
                    ((TextView) holder.itemView.findViewById(R.
                            id.expand_collapse)).setOnClickListener(view -> onExpandCollapseClick(holder, view));
                } else {
                    ((TextView) holder.itemView.findViewById(R.
                            id.expand_collapse)).setVisibility(View.GONE);
                }
                });
            } else {
                ((ExpandableTextView) holder.itemView.findViewById(R.
                        id.expandable_text)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.
                        id.expand_collapse)).setVisibility(View.GONE);
            }
        } else {
            ((ExpandableTextView) holder.itemView.findViewById(R.
                    id.expandable_text)).setVisibility(View.GONE);
            ((TextView) holder.itemView.findViewById(R.
                    id.expand_collapse)).setVisibility(View.GONE);
        }
        // The image strip is set up only while the list has no adapter. Layout manager, decoration
        // and adapter are therefore attached once, so decorations do not stack; a list that
        // already has an adapter stays shown.
        ProductReviewImageAdapter imageAdapter = (ProductReviewImageAdapter) ((RecyclerView) holder.itemView.findViewById(R.
                id.recycler_view_review_images)).getAdapter();
        System.out.println((Object) ("Adapter : " + imageAdapter));
        if (imageAdapter == null) {
            ArrayList<ImageWithReview> imagesWithReview = null;
            ArrayList<String> imageURL = review != null ? review.getImageURL() : null;
            if (imageURL != null) {
                // Builds one ImageWithReview per URL, copying the reviewer's names, rating, title
                // and description into each, so the image adapter has the whole review next to
                // every image.
                imagesWithReview = new ArrayList<>(imageURL.size());
                for (String img : imageURL) {

                    imagesWithReview.add(new ImageWithReview(review.getFirst_name(), review.getLast_name(), review.getRating(), img,review.getTitle(),review.getDescription()));

                }
            }
            // A review with no URL list, or an empty one, hides the strip; a new adapter is made
            // only when there is at least one image.
            if (!(imagesWithReview == null || imagesWithReview.isEmpty())) {
                // The image adapter receives the activity and click listener held by this adapter.
                ProductReviewImageAdapter newImageAdapter = new ProductReviewImageAdapter(imagesWithReview, this.activity, this.onClickListener);
                ((RecyclerView) holder.itemView.findViewById(R.
                        id.recycler_view_review_images)).setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                ((RecyclerView) holder.itemView.findViewById(R.
                        id.recycler_view_review_images)).addItemDecoration(new ReviewImageItemDecoration());
                ((RecyclerView) holder.itemView.findViewById(R.
                        id.recycler_view_review_images)).setAdapter(newImageAdapter);
                ((RecyclerView) holder.itemView.findViewById(R.
                        id.recycler_view_review_images)).setVisibility(View.VISIBLE);
            } else {
                ((RecyclerView) holder.itemView.findViewById(R.
                        id.recycler_view_review_images)).setVisibility(View.GONE);
            }
        } else {
            ((RecyclerView) holder.itemView.findViewById(R.
                    id.recycler_view_review_images)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when the list is null.
        ArrayList<CustomerReview> arrayList = this.reviews;
        Integer count = arrayList != null ? Integer.valueOf(arrayList.size()) : null;
        if (count != null) {
            return count.intValue();
        }
        return 0;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter T makes the compiler treat the throw as unchecked; at run
        // time the same throwable object is thrown unchanged.
        throw (T) thrown;
    }
}
