/*
 * Binds a list of image reviews into a RecyclerView, one image cell per entry, loading each
 * entry's image with Glide behind a placeholder. Each cell is tagged with its review so that the
 * single shared click listener can tell which review was tapped. A null list counts as empty, so
 * no cells are created.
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

import holder.ImageReviewViewHolder;
import androidx.appcompat.app.AppCompatActivity;

public final class ImageReviewAdapter extends RecyclerView.Adapter<ImageReviewViewHolder> {
    public final ArrayList<ImageWithReview> reviews;
    public final AppCompatActivity activity;
    public final View.OnClickListener clickListener;

    public ImageReviewAdapter(ArrayList<ImageWithReview> reviews, AppCompatActivity appCompatActivity, View.OnClickListener clickListener) {
        this.reviews = reviews;
        this.activity = appCompatActivity;
        this.clickListener = clickListener;
    }

    public final ArrayList<ImageWithReview> getReviews() {
        return reviews;
    }

    @Override
    public void onBindViewHolder(ImageReviewViewHolder holder, int position) {
        // The null branch only matters if binding runs with no list, which getItemCount prevents
        // by reporting zero.
        ImageWithReview review;
        if (reviews != null)
            review = reviews.get(position);
        else review = null;
        final AppCompatImageView imageView = holder.itemView.findViewById(R.id.image_view_product);
        // If the layout lacks this id, the image load is skipped, but the tag and the listener are
        // still set below.
        if (imageView != null)
            Glide.with(activity)
                    .load(review != null ? review.getImg() : null)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(imageView);
        // The tag is keyed by a string resource id, so a listener can read the review back with
        // getTag under the same key. A null review stores a null tag.
        holder.itemView.setTag(R.string.tag_customer_review,
                review);
        // Every cell gets the same listener instance, so the tag is the only thing that tells
        // cells apart.
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public ImageReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_review_images, parent, false);
        return new ImageReviewViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list maps to zero. Because a list size is never negative, a list of three gives 3
        // and an empty list gives 0.
        final Integer size = reviews != null ? reviews.size() : null;
        return size != null && size > 0 ? size : 0;
    }
}
