/*
 * Binds recently viewed products into cards showing the title, whole-rupee prices, a rounded
 * discount percentage, a rounded-corner image and a cart button whose label follows the product's
 * sugar type. The wish-list and cart views share one caller-supplied listener and carry the
 * product as a tag; the cart view also carries the row position. A tap on the card logs the click
 * to two analytics trackers and opens ProductScreenActivity for that product. When a screen id is
 * given, analytics report "Product Screen" and the card tap finishes the current activity after
 * starting the new one.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct;
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity;
import com.bumptech.glide.Glide;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.viewholder.RecentlyViewedViewHolder;

import java.util.List;
import kotlin.math.MathKt;

public final class RecentlyViewedAdapter extends RecyclerView.Adapter<RecentlyViewedViewHolder> {

    /**
     * Read on every bind and count, and a null list gives no rows.
     */
    public final List<RecentlyViewedProduct> products;
    /**
     * Typed as an activity because the card tap both starts an activity from it and may finish it.
     */
    public final androidx.appcompat.app.AppCompatActivity context;
    public View.OnClickListener listener;
    public String sectionTitle;
    public String screenId;

    /**
     * In this form the section title and screen id stay null, so card taps are reported as "Home
     * Screen" and the activity is never finished.
     */
    public RecentlyViewedAdapter(androidx.appcompat.app.AppCompatActivity context, List<RecentlyViewedProduct> products,
                                 View.OnClickListener listener) {

        this.context = context;
        this.products = products;
        this.listener = listener;
        sectionTitle = null;
        screenId = null;

    }

    /**
     * A non-null screenId switches analytics to "Product Screen" and makes a card tap finish the
     * current activity.
     */
    public RecentlyViewedAdapter(androidx.appcompat.app.AppCompatActivity context, List<RecentlyViewedProduct> products,
                                 View.OnClickListener listener, String sectionTitle,
                                 String screenId) {

        this.context = context;
        this.products = products;
        this.listener = listener;
        this.sectionTitle = sectionTitle;
        this.screenId = screenId;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecentlyViewedViewHolder holder, int position) {
        RecentlyViewedProduct product = (products != null) ? products.get(position) : null;
        String sellingPrice = (product != null) ? product.getProduct_price() : null;
        String mrp = (product != null) ? product.getCompare_at_price() : null;


        holder.getTitleView().setText(product != null ? product.getTitle() : null);
        // Prices are parsed as doubles and the int cast truncates toward zero, so "499.99" shows
        // as ₹499. A null compare-at price clears the text, so a recycled row does not keep an old
        // amount.
        if (mrp != null) {
            String compareAtPrice = product != null ? product.getCompare_at_price() : null;
            Integer comparedAmount = compareAtPrice != null ? (int) Double.parseDouble(compareAtPrice) : null;
            holder.getCompareAtPriceView().setText("₹" + comparedAmount);// Compared Amount
        } else {
            holder.getCompareAtPriceView().setText("");
        }
        String productPrice = product != null ? product.getProduct_price() : null;
        Integer price = productPrice != null ? (int) Double.parseDouble(productPrice) : null;
        holder.getPriceView().setText("₹" + price);// Selling Price
        // The mrp > 0 check prevents division by zero. With mrp 500 and selling price 400, d = 100
        // × 100 = 10000 and offPercentage = 10000 / 500 = 20.0, which goes to MathKt.roundToInt.
        if ((product != null ? product.getCompare_at_price() : null) != null && sellingPrice != null && mrp != null
                && Double.parseDouble(mrp) > 0) {
            Double d = (Double.parseDouble(mrp) - Double.parseDouble(sellingPrice)) * 100;
            Double offPercentage = d / Double.parseDouble(mrp);
            // roundToInt rounds to the nearest whole number. For example, mrp 999 with price 799
            // gives 20.02 and shows "(20% Off)", and a selling price above mrp gives a negative
            // percentage.
            holder.getDiscountView().setText("(" + MathKt.roundToInt(offPercentage) + "% Off)");
            holder.getDiscountView().setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same size whether or not a
            // discount shows.
            holder.getDiscountView().setVisibility(View.INVISIBLE);
        }
        // The lambda set further down replaces this listener, so a card tap runs that lambda. The
        // shared listener ends up only on the wish-list and cart views.
        holder.itemView.setOnClickListener(listener);
        holder.itemView.findViewById(R.id.image_view_recently_viewed_wish_list)
                .setOnClickListener(listener);
        holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart)
                .setOnClickListener(listener);
        // These tags let the shared listener tell which product was tapped, and on the cart view
        // which row. The cart view uses separate keys so it can hold both values.
        holder.itemView.findViewById(R.id.image_view_recently_viewed_wish_list)
                .setTag(R.string.tag_recently_viewed_wish_list, product);
        holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart)
                .setTag(R.string.tag_recently_viewed_add_to_cart, product);
        holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart)
                .setTag(R.string.position_recently, position);
        // skipMemoryCache(true) keeps decoded images out of Glide's memory cache, so each bind
        // loads the image again. Corners are rounded by the eight_dp dimension, and the
        // placeholder shows until loading completes.
        Glide.with(holder.itemView.getContext())
                .load((product != null) ? product.getImage() : null)
                .skipMemoryCache(true)
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(holder.itemView.getContext()
                        .getResources().getDimensionPixelSize(R.dimen.eight_dp))))

                .placeholder(R.drawable.ic_placeholder)
                .into((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_collection));

        // Both trackers receive the same arguments. The screen label depends on whether screenId
        // is set, and position is the adapter position captured when this row was bound.
        holder.itemView.setOnClickListener(view -> {
            {
                AnalyticsTracker2.INSTANCE.trackRecentlyViewedProductClick(
                        context,
                        (screenId != null) ? "Product Screen" : "Home Screen",
                        screenId,
                        sectionTitle,
                        position,
                        product != null ? product.getTitle() : null,
                        product != null ? product.getVariant_title() : null);

                AnalyticsTracker.INSTANCE.logRecentlyViewedProductClick(context,
                        (screenId != null) ? "Product Screen" : "Home Screen",
                        screenId,
                        sectionTitle,
                        position,
                        product != null ? product.getTitle() : null,
                        product != null ? product.getVariant_title() : null
                );
            }

            Intent intent = new Intent(context, ProductScreenActivity.class);

            Bundle bundle = new Bundle();
            // The handle goes under the shared Constants key, and the product id, turned into a
            // string, goes under "id".
            bundle.putString(Constants.Bundle.INSTANCE.getHandle(), product != null ? product.getHandle() : null);

            bundle.putString("id", String.valueOf(product != null ? product.getProduct_id() : null));

            intent.putExtras(bundle);
            context.startActivity(intent);

            // Finishing after startActivity takes the current product screen off the back stack,
            // so opening products from here replaces the screen instead of stacking another.
            if (screenId != null) {
                System.out.println("Is This Working");
               context.finish();
            }
        });

        bindCartButton(product,holder);


    }

    /**
     * Sets the cart button label from the product's sugar type: 0 add to cart, 1 select shade, 2
     * choose product, 3 select value. These types make the button visible, and any other
     * number changes nothing. A null type hides the button but keeps its space.
     */
    @SuppressLint("ResourceAsColor")
    public void bindCartButton(RecentlyViewedProduct product , RecentlyViewedViewHolder holder) {
        Integer sugarType = (product != null) ? product.getSugar_type() : null;
        // Because rows are recycled, a type other than 0 to 3 keeps the label, color and
        // visibility from whatever product the view showed last.
        if (sugarType != null) {
            if (sugarType == 0) {
                // Every visible branch sets the same white text color, and only the label string
                // differs.
                org.jetbrains.anko.Sdk27PropertiesKt.setTextColor((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart), holder.itemView.getResources().getColor(R.color.colorWhite));
                ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart)).setText(holder.itemView.getResources().getString(R.string.title_add_to_cart_collection));
                holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart).setVisibility(View.VISIBLE);
            } else if (sugarType == 1) {
                org.jetbrains.anko.Sdk27PropertiesKt.setTextColor((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart), holder.itemView.getResources().getColor(R.color.colorWhite));
                ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart)).setText(holder.itemView.getResources().getString(R.string.title_select_shade_collection));
                holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart).setVisibility(View.VISIBLE);
            } else if (sugarType == 3) {
                org.jetbrains.anko.Sdk27PropertiesKt.setTextColor((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart), holder.itemView.getResources().getColor(R.color.colorWhite));
                ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart)).setText(holder.itemView.getResources().getString(R.string.title_select_value_collection));
                holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart).setVisibility(View.VISIBLE);
            } else if (sugarType == 2) {
                org.jetbrains.anko.Sdk27PropertiesKt.setTextColor((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart), holder.itemView.getResources().getColor(R.color.colorWhite));
                ((AppCompatTextView) holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart)).setText(holder.itemView.getResources().getString(R.string.title_choose_product_collection));
                holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart).setVisibility(View.VISIBLE);
            }
        } else {
            holder.itemView.findViewById(R.id.button_recently_viewed_add_to_cart).setVisibility(View.INVISIBLE);
        }

    }


    @NonNull
    @Override
    public RecentlyViewedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new RecentlyViewedViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_recently_viewed_products, parent, false));
    }


    @Override
    public int getItemCount() {
        return (products != null) ? products.size() : 0;
    }

}
