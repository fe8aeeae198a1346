/*
 * Pages through full-size photos, one URL per position, loading each with Glide into the large
 * image view of its cell. The view holder finds that image view once, when the cell is created. A
 * null photo list gives zero items, so binding is never reached.
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.bumptech.glide.Glide;

import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

public final class PhotoSliderAdapter extends RecyclerView.Adapter<PhotoSliderAdapter.SliderImageViewHolder> {

    public List<String> photos;
    public AppCompatActivity activity;

    public PhotoSliderAdapter(List<String> photos, AppCompatActivity photoSliderActivity) {
        this.photos = photos;
        this.activity = photoSliderActivity;
    }

    @Override
    public SliderImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_slider_photo, parent, false);
        return new SliderImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderImageViewHolder holder, int position) {
        // The null check is only a guard: with a null list the count is zero and this method is
        // not called.
        String url = photos != null ? photos.get(position) : null;
        // Glide is tied to the cell's own context rather than the stored activity.
        Glide.with(holder.itemView.getContext())
                .load(url)
                .skipMemoryCache(true)
                .into((ImageView) holder.itemView.findViewById(R.id.image_view_slider_large));
    }

    @Override
    public int getItemCount() {
        if (photos != null)
            return photos.size();
        else return 0;
    }

    /**
     * Keeps the large image view found at creation, using the same id that binding loads into.
     */
    public static final class SliderImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public SliderImageViewHolder(View view) {
            super(view);
            imageView = itemView.findViewById(R.id.image_view_slider_large);
        }
    }
}
