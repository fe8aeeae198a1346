/*
 * Lists cart products in a RecyclerView, showing each one's image, title, first variant's title
 * and price, and quantity. getItemCount treats a null list as empty, so a null list produces no
 * rows to bind. Binding tolerates null entries by passing null text to the views.
 */
package app.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Product;
import com.bumptech.glide.Glide;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public final class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    /**
     * Glide requests start with this activity, which ties image loads to its lifecycle.
     */
    public final AppCompatActivity activity;
    /**
     * list of products
     */
    public final ArrayList<Product> products;

    public ProductAdapter(AppCompatActivity activity, ArrayList<Product> products) {
        this.activity = activity;
        // Stored as given; the adapter reads it on every count and bind, so later changes to the
        // list are seen.
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return (products != null) ? products.size() : 0;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_cart_choose_address_screen, parent,
                false);
        return new ProductViewHolder(view);
    }

    /**
     * Example: a product with quantity 2 whose first variant costs 499 shows Rs. 499 and Qty: 2.
     * String concatenation turns a missing variant or product into the text null, as in Rs. null.
     * The image is center-cropped and skips the memory cache.
     */
    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // select product from products list
        Product product = products != null ? products.get(position) : null;

        // Set image into the imageview
        Glide.with(activity).load(product != null && product.getImage() != null ? product.getImage().getSrc() : null).centerCrop().skipMemoryCache(true).placeholder(R.drawable.ic_placeholder)
                .into((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_product));

        // select first variant of the product, if any
        Variants variants = products != null && products.get(position) != null && products.get(position).getVariants() != null
                ? products.get(position).getVariants().get(0) : null;
        // Bind product and variant values to views
        ((TextView) holder.itemView.findViewById(R.id.textview_product_title)).setText(product != null?product.getTitle():null);
        ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setText(variants != null?variants.getTitle():null);
        ((TextView) holder.itemView.findViewById(R.id.textview_variant_price)).setText("Rs. " + (variants != null?variants.getPrice():null));
        ((TextView) holder.itemView.findViewById(R.id.textview_quantity)).setText("Qty: " + (product != null?product.getQuantity():null));

    }

}
