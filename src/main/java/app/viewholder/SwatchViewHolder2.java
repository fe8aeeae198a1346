/*
 * Looks up the four child views of a swatch row once, when the holder is built, so binding reads
 * fields instead of searching the row on each bind. The getters return the public fields'
 * references, and getSwatchView and getTitleView are second names for itemLayout and titleText.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * One shade swatch: the tappable cell, its colour image, the out-of-stock mark and its name.
 */
public final class SwatchViewHolder2 extends RecyclerView.ViewHolder {
    public final View itemLayout;
    public final ImageView swatchImage;
    public final View outOfStockView;
    public final TextView titleText;

    public SwatchViewHolder2(View itemView) {
        super(itemView);
        // findViewById gives null for an id the inflated row lacks, so a field ends up null rather
        // than failing here if another layout is passed in.
        this.itemLayout = itemView.findViewById(R.id.layout_swatch);
        this.swatchImage = itemView.findViewById(R.id.image_view_swatch);
        this.outOfStockView = itemView.findViewById(R.id.view_swatch_out_of_stock);
        this.titleText = itemView.findViewById(R.id.textview_swatch_title);
    }

    public final View getItemLayout() {
        return itemLayout;
    }

    public final ImageView getSwatchImage() {
        return swatchImage;
    }

    public final View getOutOfStockView() {
        return outOfStockView;
    }

    public final TextView getTitleText() {
        return titleText;
    }

    public final View getSwatchView() {
        return itemLayout;
    }

    public final TextView getTitleView() {
        return titleText;
    }
}
