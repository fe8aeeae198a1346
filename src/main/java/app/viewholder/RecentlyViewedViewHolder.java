/*
 * Resolves the four text views of a product card once, in the constructor, and exposes them as
 * final fields and getters. Binding code can then set title, price, compare price and discount
 * without searching the view tree again.
 */
package app.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * A product card of the similar and recently viewed rows: title, price, struck-through compare price and discount.
 */
public final class RecentlyViewedViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView priceView;
    public final TextView compareAtPriceView;
    public final TextView discountView;

    public RecentlyViewedViewHolder(View itemView) {
        super(itemView);
        // An id missing from the inflated layout leaves its field null for the holder's lifetime,
        // since the fields are final.
        this.titleView = itemView.findViewById(R.id.textview_product_title);
        this.priceView = itemView.findViewById(R.id.textview_product_price);
        this.compareAtPriceView = itemView.findViewById(R.id.textview_product_compare_price);
        this.discountView = itemView.findViewById(R.id.textview_product_discount);
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final TextView getPriceView() {
        return priceView;
    }

    public final TextView getCompareAtPriceView() {
        return compareAtPriceView;
    }

    public final TextView getDiscountView() {
        return discountView;
    }
}
