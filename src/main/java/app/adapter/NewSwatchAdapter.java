/*
 * Shows shade swatch images from a list of URLs in a RecyclerView and sends every tap to the
 * swatches activity. Each row's container is tagged with its URL and position so the activity can
 * tell which swatch was picked.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.productscreen.activity.SwatchesShadeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import viewholder.SwatchViewHolder;

import java.util.ArrayList;

public final class NewSwatchAdapter extends RecyclerView.Adapter<SwatchViewHolder>{

    public final ArrayList<String> swatches;
    public final SwatchesShadeActivity activity;

    public NewSwatchAdapter(ArrayList<String> swatches, SwatchesShadeActivity swatchesShadeActivity) {
        this.swatches = swatches;
        this.activity = swatchesShadeActivity;
    }

    @Override
    public SwatchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_new_swatch,viewGroup,false);

        return new SwatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SwatchViewHolder swatchViewHolder, int position) {
        String swatchUrl = null;
        // A null list leaves the URL null, but getItemCount then returns 0, so bind is not called.
        if (this.swatches != null) {
            swatchUrl = this.swatches.get(position);
        }

        // skipMemoryCache makes Glide load again rather than reuse a bitmap held in memory. The
        // placeholder shows until the load finishes.
        RequestBuilder<Drawable> requestBuilder = Glide.with(swatchViewHolder.itemView.getContext())
                .load(swatchUrl)
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_placeholder);

        AppCompatImageView imageView = swatchViewHolder.itemView.findViewById(R.id.new_Swatch_image);
        requestBuilder.into(imageView);

        ((LinearLayoutCompat) swatchViewHolder.itemView.findViewById(R.id.linearLayout_swatch)).setOnClickListener(this.activity);
        swatchViewHolder.itemView.findViewById(R.id.linearLayout_swatch).setTag(R.string.tag_variant_new, swatchUrl);
        // This is the adapter position at bind time, so it matches the list only until items move
        // without a rebind.
        swatchViewHolder.itemView.findViewById(R.id.linearLayout_swatch).setTag(R.string.tag_variant_position, position);
    }

    @Override
    public int getItemCount() {
        ArrayList<String> arrayList = this.swatches;
        return arrayList != null ? arrayList.size() : 0;
    }
}
