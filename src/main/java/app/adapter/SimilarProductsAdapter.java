/*
 * Binds a list of similar products into cards that show title, image, current price, compare-at
 * price and a computed discount, plus an add-to-cart button whose label depends on the product's
 * type code. onBindViewHolder fills each card and tags the wish-list and add-to-cart views with
 * the product and position, so the one click listener passed in can tell which card was pressed.
 * It then calls setAddToCartButton. A tap on the card itself goes to openSimilarProduct, which
 * logs the click to two analytics trackers using the adapter's source name and id. It then opens a
 * new product screen for that product and finishes the current one.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.product.Image;
import com.app.sugarcosmetics.entity.product.SimilarProduct;
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import org.jetbrains.anko.Sdk27PropertiesKt;

import kotlin.math.MathKt;

import app.viewholder.RecentlyViewedViewHolder;

import java.util.ArrayList;

public final class SimilarProductsAdapter extends RecyclerView.Adapter<RecentlyViewedViewHolder> {

    public final ProductScreenActivity activity;
    /**
     * May be null; getItemCount then reports 0 and no row is bound. Positions index straight into
     * it, so its size must match the count RecyclerView last received.
     */
    public final ArrayList<SimilarProduct> products;
    /**
     * Receives clicks on the wish-list icon and the add-to-cart button. It is also set on the
     * whole card, but each bind replaces it there.
     */
    public View.OnClickListener clickListener;
    /**
     * sourceName and sourceId are passed unchanged to both analytics calls in openSimilarProduct.
     */
    public String sourceName;
    public String sourceId;
    public SimilarProductsAdapter(ProductScreenActivity activity, ArrayList<SimilarProduct> products, View.OnClickListener clickListener, String sourceName, String sourceId) {
        super();
        this.activity = activity;
        this.products = products;
        this.clickListener = clickListener;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
    }

    // Tracks the click and replaces the current product screen with the tapped product
    public static final void openSimilarProduct(SimilarProductsAdapter adapter, int position, SimilarProduct product, View view) {
        // Both trackers get the same arguments; a null product sends a null title and a null
        // variant title.
        AnalyticsTracker.INSTANCE.trackSimilarProductClick(adapter.activity, adapter.sourceId, adapter.sourceName, position,
                product != null ? product.getTitle() : null, product != null ? product.getVariant_title() : null);
        AnalyticsTracker2.INSTANCE.logSimilarProductClick(adapter.activity, adapter.sourceId, adapter.sourceName, position,
                product != null ? product.getTitle() : null, product != null ? product.getVariant_title() : null);
        Intent intent = new Intent(adapter.activity, ProductScreenActivity.class);
        Bundle bundle = new Bundle();
        // The handle goes under the key from Constants and the product id under "id". With a null
        // product, String.valueOf turns the id into the text "null".
        bundle.putString(Constants.Bundle.INSTANCE.getHandle(), product != null ? product.getHandle() : null);
        bundle.putString("id", String.valueOf(product != null ? product.getProduct_id() : null));
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
        // Finishing this activity lets the new product screen take its place, so it does not stack
        // on top of it and Back does not return to the previous product.
        adapter.activity.finish();
    }

    @Override
    public void onBindViewHolder(RecentlyViewedViewHolder holder, int position) {
        // Stays null when the row has no product.
        String imageUrl = null;
        {
            ArrayList<SimilarProduct> list = this.products;
            // get throws if position is outside the list.
            SimilarProduct product = list != null ? list.get(position) : null;
            {
                String price = product != null ? product.getProduct_price() : null;
                String compareAtPrice = product != null ? product.getCompare_at_price() : null;

                holder.getTitleView().setText(product != null ? product.getTitle() : null);
                // Without a compare-at price, this view's text is cleared on this bind.
                if (compareAtPrice != null) {
                    TextView compareAtPriceView = holder.getCompareAtPriceView();
                    StringBuilder compareAtPriceBuilder = new StringBuilder();
                    // The prefix character is given by its numeric code, and the price line below
                    // uses the same one.
                    compareAtPriceBuilder.append((char) 8377);
                    String compareAtPriceText;
                    // The string is parsed as a double and truncated to an int, so "599.99" shows
                    // as 599. A non-numeric string throws NumberFormatException.
                    compareAtPriceBuilder.append((product == null || (compareAtPriceText = product.getCompare_at_price()) == null) ? null : Integer.valueOf((int) Double.parseDouble(compareAtPriceText)));
                    compareAtPriceView.setText(compareAtPriceBuilder.toString());
                } else {
                    holder.getCompareAtPriceView().setText("");
                }
                TextView priceView = holder.getPriceView();
                StringBuilder priceBuilder = new StringBuilder();
                priceBuilder.append((char) 8377);
                String priceText;
                // Unlike the compare-at branch, this always runs. A missing product or price
                // appends null, so the text becomes the prefix followed by the word null.
                priceBuilder.append((product == null || (priceText = product.getProduct_price()) == null) ? null : Integer.valueOf((int) Double.parseDouble(priceText)));
                priceView.setText(priceBuilder.toString());
                // The discount shows only when both prices exist and the compare-at price is above
                // zero. The zero check also keeps the division below from dividing by zero.
                if ((product != null ? product.getCompare_at_price() : null) != null && price != null && compareAtPrice != null && Double.parseDouble(compareAtPrice) > 0.0d) {
                    // Example: compare-at 500 and price 400 give (500 - 400) * 100 / 500 = 20,
                    // shown as "(20% Off)". A price above the compare-at price gives a negative
                    // percentage.
                    double discountPercent = (((Double.parseDouble(compareAtPrice) - Double.parseDouble(price)) * 100) / Double.parseDouble(compareAtPrice));
                    holder.getDiscountView().setText("(" + MathKt.roundToInt(discountPercent) + "% Off)");
                    holder.getDiscountView().setVisibility(View.VISIBLE);
                } else {
                    // GONE, unlike INVISIBLE, frees the space the label would take in its layout.
                    holder.getDiscountView().setVisibility(View.GONE);
                }
                // The anonymous listener set below replaces this one on the card, so card taps end
                // in openSimilarProduct.
                holder.itemView.setOnClickListener(this.clickListener);
                holder.itemView.findViewById(R.id.image_view_wish_list).setOnClickListener(this.clickListener);
                holder.itemView.findViewById(R.id.button_similar_product_add_to_cart).setOnClickListener(this.clickListener);
                // The product and position are stored under resource-id keys so the click listener
                // can read them back from the clicked view. Views are reused, so each bind
                // rewrites these tags.
                holder.itemView.findViewById(R.id.image_view_wish_list).setTag(R.string.tag_similar_product_wish_list, product);
                holder.itemView.findViewById(R.id.button_similar_product_add_to_cart).setTag(R.string.tag_similar_product_add_to_cart, product);
                holder.itemView.findViewById(R.id.button_similar_product_add_to_cart).setTag(R.string.position_similar, Integer.valueOf(position));
                RequestManager requestManager = Glide.with(holder.itemView.getContext());
                if (product != null) {
                    imageUrl = product.getImage();
                }
                // Corners are rounded by the eight_dp dimension in pixels. The memory cache is
                // skipped, so each bind fetches again from Glide's disk cache or the source, and
                // the placeholder shows until the image arrives.
                requestManager.load(imageUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.eight_dp)))).skipMemoryCache(true).placeholder(R.drawable.ic_placeholder).into((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_collection));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                // position and product are captured at bind time; the next bind of
                                // this holder sets a new listener.
                                openSimilarProduct(SimilarProductsAdapter.this, position, product, v);
                            }
                        });
                        // Runs last so the button's label and visibility match this row's product.
                        setAddToCartButton(product, holder);
                return;
            }
        }
    }

    @Override
    public RecentlyViewedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself while the parent still supplies
        // layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_similar_products,parent,false);
        return new RecentlyViewedViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        ArrayList<SimilarProduct> list = this.products;
        return list != null ? list.size() : 0;
    }

    /**
     * Sets the add-to-cart button by the product's type code. Codes 0, 1, 2 and 3 each get white
     * text, their own label string and VISIBLE. A null code, including a null product, hides the
     * button with INVISIBLE, which keeps its space. Any other number leaves the button as its last
     * bind set it.
     */
    public final void setAddToCartButton(SimilarProduct product, RecentlyViewedViewHolder holder) {
        {
            Integer sugarType = product != null ? product.getSugar_type() : null;
            {
                if (sugarType != null) {
                    // Type 0 sets colour and label and shows the button.
                    if (sugarType.intValue() == 0) {
                        AppCompatTextView button = (AppCompatTextView) holder.itemView.findViewById(R.id.button_similar_product_add_to_cart);
                        Sdk27PropertiesKt.setTextColor(button, holder.itemView.getResources().getColor(R.color.colorWhite));
                        ((AppCompatTextView) holder.itemView.findViewById(R.id.button_similar_product_add_to_cart)).setText(holder.itemView.getResources().getString(R.string.title_add_to_cart_collection));
                        ((AppCompatTextView) holder.itemView.findViewById(R.id.button_similar_product_add_to_cart)).setVisibility(View.VISIBLE);
                    } else if (sugarType.intValue() == 1) {
                        // Type 1 gets the select-shade label.
                        AppCompatTextView button = (AppCompatTextView) holder.itemView.findViewById(R.id.button_similar_product_add_to_cart);
                        Sdk27PropertiesKt.setTextColor(button, holder.itemView.getResources().getColor(R.color.colorWhite));
                        ((AppCompatTextView) holder.itemView.findViewById(R.id.button_similar_product_add_to_cart)).setText(holder.itemView.getResources().getString(R.string.title_select_shade_collection));
                        ((AppCompatTextView) holder.itemView.findViewById(R.id.button_similar_product_add_to_cart)).setVisibility(View.VISIBLE);
                    } else if (sugarType.intValue() == 3) {
                        // Type 3 gets the select-value label. Each branch tests a single value, so
                        // its place before type 2 does not change the result.
                        AppCompatTextView button = (AppCompatTextView) holder.itemView.findViewById(R.id.button_similar_product_add_to_cart);
                        Sdk27PropertiesKt.setTextColor(button, holder.itemView.getResources().getColor(R.color.colorWhite));
                        ((AppCompatTextView) holder.itemView.findViewById(R.id.button_similar_product_add_to_cart)).setText(holder.itemView.getResources().getString(R.string.title_select_value_collection));
                        ((AppCompatTextView) holder.itemView.findViewById(R.id.button_similar_product_add_to_cart)).setVisibility(View.VISIBLE);
                    } else if (sugarType.intValue() == 2) {
                        // Type 2 gets the choose-product label.
                        AppCompatTextView button = (AppCompatTextView) holder.itemView.findViewById(R.id.button_similar_product_add_to_cart);
                        Sdk27PropertiesKt.setTextColor(button, holder.itemView.getResources().getColor(R.color.colorWhite));
                        ((AppCompatTextView) holder.itemView.findViewById(R.id.button_similar_product_add_to_cart)).setText(holder.itemView.getResources().getString(R.string.title_choose_product_collection));
                        ((AppCompatTextView) holder.itemView.findViewById(R.id.button_similar_product_add_to_cart)).setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    ((AppCompatTextView) holder.itemView.findViewById(R.id.button_similar_product_add_to_cart)).setVisibility(View.INVISIBLE);
                    return;
                }
            }
        }
        return;
    }


}
