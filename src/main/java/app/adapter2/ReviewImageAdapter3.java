/*
 * Shows a list of review images, one per row, each loaded from its URL into the row's image view
 * through Glide, using the stored activity.
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.review.ImageWithReview;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import viewholder.ReviewImageViewHolder2;

/**
 * Each ImageWithReview contributes only its image URL here; the review text it carries is not
 * displayed by this adapter.
 */
public final class ReviewImageAdapter3 extends RecyclerView.Adapter<ReviewImageViewHolder2> {
    public ArrayList<ImageWithReview> images;
    public AppCompatActivity activity;

    public ReviewImageAdapter3(ArrayList<ImageWithReview> images, AppCompatActivity appCompatActivity) {
        this.images = images;
        activity = appCompatActivity;
    }


    @Override
    public ReviewImageViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_review_images_product_page, viewGroup, false);
        return new ReviewImageViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(ReviewImageViewHolder2 holder, int position) {
        ArrayList<ImageWithReview> arrayList = this.images;
        // Glide ties the load to the activity's lifecycle; a null entry in the list passes a null
        // model to load.
        Glide.with(this.activity).load((arrayList != null ? arrayList.get(position) : null) != null ? this.images.get(position).getImg() : null).into((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_product));
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the image list.
        return this.images.size();
    }
}
