/*
 * Keeps the frame and price button of one gift card value row, so an adapter can bind them without
 * searching the layout again.
 */
package viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * One gift card value: its frame and the price button.
 */
public final class GiftVariantViewHolder extends RecyclerView.ViewHolder {
    public final ViewGroup container;
    public final Button priceButton;

    public GiftVariantViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the row layout lacks an id, so either field can be null.
        this.container = itemView.findViewById(R.id.constraintlayout_gift_card_variants);
        this.priceButton = itemView.findViewById(R.id.button_gift_card_price);
    }

    public final ViewGroup getContainer() {
        return container;
    }

    public final Button getPriceButton() {
        return priceButton;
    }
}
