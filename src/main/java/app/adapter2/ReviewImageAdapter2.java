/*
 * Shows one review's images in a RecyclerView and is used by ReviewAdapter for each card's image
 * strip. Each row inflates the customer review image layout and loads the entry's URL with Glide
 * into image_view_product, with a placeholder. It tags the row with the full list and with its own
 * entry, which also carries the review's name, rating, title and description. It then attaches the
 * shared click listener, so the listener can read the tapped image and the others from the view.
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.review.ImageWithReview;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;
import viewholder.ReviewImageViewHolder;

public final class ReviewImageAdapter2 extends RecyclerView.Adapter<ReviewImageViewHolder> {

    public final ArrayList<ImageWithReview> images;

    public final AppCompatActivity activity;

    public final View.OnClickListener clickListener;

    /**
     * ReviewAdapter builds a new instance with a new list on every bind, so the list is not
     * changed after construction.
     */
    public ReviewImageAdapter2(ArrayList<ImageWithReview> images, AppCompatActivity appCompatActivity, View.OnClickListener onClickListener) {
        this.images = images;
        this.activity = appCompatActivity;
        this.clickListener = onClickListener;
    }

    @Override
    public ReviewImageViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_customers_review_images, viewGroup, false);
        return new ReviewImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewImageViewHolder holder, int position) {
        ArrayList<ImageWithReview> images = this.images;
        ImageWithReview review;
        if (images != null) {
            // Position stays below the list size that getItemCount reports, so get stays in range.
            review = images.get(position);
        } else {
            review = null;
        }
        AppCompatImageView imageView = (AppCompatImageView) holder.itemView.findViewById(R.id.image_view_product);
        if (imageView != null) {
            // Loads are tied to the activity's lifecycle.
            Glide.with(this.activity).load(review != null ? review.getImg() : null).placeholder(R.drawable.ic_placeholder).into(imageView);
        }
        // The full list is set on every bind; the single-entry tag below is set only when an entry
        // exists.
        holder.itemView.setTag(R.string.tag_all_other_customer_review, this.images);
        if (review != null) {
            holder.itemView.setTag(R.string.tag_other_customer_review, review);
        }
        holder.itemView.setOnClickListener(this.clickListener);
    }

    @Override
    public int getItemCount() {
        Integer size = this.images != null ? this.images.size() : null;
        // A null list gives a count of zero, so no rows are created.
        return (size != null && size.intValue() > 0) ? size.intValue() : 0;
    }
}
