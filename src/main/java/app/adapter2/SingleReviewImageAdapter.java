/*
 * Binds each ImageWithReview to a page showing one large image together with the review it came
 * from: reviewer name and initials badge, rating, title and an expandable description.
 * onBindViewHolder loads the image with Glide through the stored activity and fills the text
 * views. It writes fallbacks (a zero rating, an empty title) in place of hiding those views. The
 * description toggle is wired through onExpandCollapseClick once layout shows more than three
 * lines.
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
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.review.ImageWithReview;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kotlin.text.StringsKt;
import viewholder.SingleReviewViewHolder;

/**
 * Rows come from the reviews list by position; a null list gives zero rows.
 */
public final class SingleReviewImageAdapter extends RecyclerView.Adapter<SingleReviewViewHolder> {
    public AppCompatActivity activity;
    public ArrayList<ImageWithReview> reviews;

    /**
     * Keeps the caller's list and activity as given; the activity serves as the owner of each
     * Glide request.
     */
    public SingleReviewImageAdapter(ArrayList<ImageWithReview> reviews, AppCompatActivity photoSliderActivity) {
        this.reviews = reviews;
        activity = photoSliderActivity;
    }

    // Swaps the "more"/"less" label and expands or collapses the review text
    public static final void onExpandCollapseClick(SingleReviewViewHolder holder, View view) {
        ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setText(((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).isExpanded() ? holder.itemView.getResources().getString(R.string.more) : holder.itemView.getResources().getString(R.string.less));
        ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).toggle();
    }


    @Override
    public SingleReviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_customer_review_for_single_image, viewGroup, false);
        return new SingleReviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SingleReviewViewHolder holder, int position) {
        ArrayList<ImageWithReview> arrayList = this.reviews;
        ImageWithReview review = arrayList != null ? arrayList.get(position) : null;
        Float rating = null;
        ((TextView) holder.itemView.findViewById(R.id.textview_user_name)).setText((review != null ? review.getFirst_name() : null) + '\t' + (review != null ? review.getLast_name() : null));
        String firstName = review != null ? review.getFirst_name() : null;
        // Initials and the badge are set only when both names contain a non-whitespace character;
        // otherwise this bind leaves the short-name view and badge untouched.
        if (firstName != null) {
            String trimmedFirstName = StringsKt.trim((CharSequence) firstName).toString();
            String lastName = (review != null ? review.getLast_name() : null);
            String trimmedLastName = lastName != null ? StringsKt.trim((CharSequence) lastName).toString() : null;
            if (trimmedFirstName != null && trimmedFirstName.length() > 0) {
                if (trimmedLastName != null && trimmedLastName.length() > 0) {
                    ((TextView) holder.itemView.findViewById(R.id.textview_user_name)).setText((review != null ? review.getFirst_name() : null) + '\t' + (review != null ? review.getLast_name() : null));
                    // Both names are known to be non-null here, so the initials are their first
                    // characters, e.g. "ab" and "cd" give "ac".
                    Character firstInitial = (review != null ? review.getFirst_name() : null) != null ? review.getFirst_name().charAt(0) : null;
                    Character lastInitial = review != null ? review.getLast_name().charAt(0) : null;
                    if (firstInitial != null) {
                        ((TextView) holder.itemView.findViewById(R.id.textview_user_short_name)).setText("" + firstInitial + lastInitial);
                    }
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor("#fc2779"));
                    // The width is 0 until the view has been laid out.
                    gradientDrawable.setShape(GradientDrawable.OVAL);
                    gradientDrawable.setGradientRadius(((ImageView) holder.itemView.findViewById(R.id.imageview_user_name)).getWidth() / 2);
                    ((ImageView) holder.itemView.findViewById(R.id.imageview_user_name)).setBackground(gradientDrawable);
                }
            }
        }
        // The rating bar is cleared when no rating is present.
        if ((review != null ? review.getRating() : null) != null) {
            if (review != null) {
                rating = review.getRating();
            }

            ((RatingBar) holder.itemView.findViewById(R.id.ratingbar)).setRating(rating);
        } else {
            ((RatingBar) holder.itemView.findViewById(R.id.ratingbar)).setRating(0f);
        }
        // Loads the review's image URL into the large image view, with the request bound to the
        // activity's lifecycle.
        Glide.with(activity).load(review != null ? review.getImg() : null).into((ImageView) holder.itemView.findViewById(R.id.image_view_large));
        String title = review != null ? review.getTitle() : null;
        // A null title clears the title view's text.
        if (title != null) {
            ((TextView) holder.itemView.findViewById(R.id.textview_review_title)).setText(review != null ? review.getTitle() : null);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_review_title)).setText("");
        }
        // Unlike the other review adapter, a non-null description is shown even when it is only
        // whitespace; only null hides it and its toggle.
        String description = review != null ? review.getDescription() : null;
        if (description != null) {
            ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).setVisibility(View.VISIBLE);
            ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).setText(review != null ? review.getDescription() : null);
            // The "more" toggle appears only past three lines, checked once the text is laid out,
            // and its listener is set again on each bind.
            holder.itemView.findViewById(R.id.expandable_text).post(() -> {
                if (((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).getLineCount() > 3) {
                    ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setVisibility(View.VISIBLE);
                    ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setText(holder.itemView.getResources().getString(R.string.more));
                    ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).setInterpolator(new OvershootInterpolator());
                    ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setOnClickListener(v -> onExpandCollapseClick(holder, v));
                    // This return ends only the posted runnable, skipping the line that hides the
                    // toggle.
                    return;
                }
                ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setVisibility(View.GONE);
            });
            // Ends the bind here, so the hiding steps below run only for a null description.
            return;
        }
        ((ExpandableTextView) holder.itemView.findViewById(R.id.expandable_text)).setVisibility(View.GONE);
        ((TextView) holder.itemView.findViewById(R.id.expand_collapse)).setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 for a null list.
        ArrayList<ImageWithReview> arrayList = this.reviews;
        Integer count = arrayList != null ? Integer.valueOf(arrayList.size()) : null;
        if (count != null) {
            return count.intValue();
        }
        return 0;
    }
}
