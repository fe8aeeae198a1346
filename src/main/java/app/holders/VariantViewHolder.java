/*
 * Looks up the five child views of a variant cell once, when the holder is created. It exposes
 * them as public final fields and matching getters, so the adapter can fill them on each bind
 * without repeating findViewById calls.
 */
package app.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * One variant cell of the product screen: its swatch, the out-of-stock mark and the sold-out / pre-order label.
 */
public final class VariantViewHolder extends RecyclerView.ViewHolder {
    public final View itemLayout;
    public final ImageView swatchImage;
    public final View outOfStockView;
    public final TextView soldOutLabel;
    public final TextView preOrderLabel;

    public VariantViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the inflated layout lacks an id. That null then stays in
        // the final field for the holder's whole lifetime.
        this.itemLayout = itemView.findViewById(R.id.container_variant);
        this.swatchImage = itemView.findViewById(R.id.image_view_swatch);
        this.outOfStockView = itemView.findViewById(R.id.view_swatch_out_of_stock);
        this.soldOutLabel = itemView.findViewById(R.id.textview_sold_out);
        this.preOrderLabel = itemView.findViewById(R.id.textview_pre_order);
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

    public final TextView getSoldOutLabel() {
        return soldOutLabel;
    }

    public final TextView getPreOrderLabel() {
        return preOrderLabel;
    }
}
