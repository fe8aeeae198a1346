/*
 * Shows a list of photo URLs as rounded thumbnails with a placeholder in a RecyclerView and sends
 * every tap to one shared click listener. Each bound image view carries both the whole list and
 * its own URL as view tags, so the listener can tell which photo was tapped without a reference
 * back to the adapter.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public final class AllPhotosAdapter extends RecyclerView.Adapter<AllPhotosAdapter.PhotoViewHolder> {

    public final List<String> photos;
    public View.OnClickListener clickListener;

    public AllPhotosAdapter(List<String> photos, View.OnClickListener clickListener) {
        this.photos = photos;
        this.clickListener = clickListener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_all_photos, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so RecyclerView does not call this method while
        // the list is null.
        String photo = photos != null ? photos.get(position) : null ;
        // The corner radius is the eight_dp dimension converted to pixels. skipMemoryCache makes
        // scrolling back load the image again rather than reuse a bitmap held in memory.
        Glide.with(holder.itemView.getContext())
                .load(photo)
                .apply(RequestOptions.bitmapTransform(
                        new RoundedCorners(holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.eight_dp))
                ))
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_placeholder)
                .into((AppCompatImageView) holder.itemView.findViewById(R.id.imageView_all_photo));

        holder.itemView.findViewById(R.id.imageView_all_photo).setTag(R.string.tag_all_photos, photos);
        // When the URL is null the single-photo tag is not written, so a recycled view keeps the
        // URL tag from its previous row.
        if (photo != null) {
            holder.itemView.findViewById(R.id.imageView_all_photo).setTag(R.string.tag_single_photo, photo);
        }

        holder.itemView.findViewById(R.id.imageView_all_photo).setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return (photos != null) ? photos.size() : 0;
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public PhotoViewHolder(View view) {
            super(view);
            View photoView = this.itemView.findViewById(R.id.imageView_all_photo);
            this.imageView = (ImageView) photoView;
        }
    }
}
