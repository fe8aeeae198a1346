/*
 * Shows gift-with-purchase products in rows with image, title, variant title, price, an
 * out-of-stock label and a quantity picker locked at one. The same adapter serves two screens.
 * With cartFragment set, the delete icon reports to the cart. With a dialog set through
 * setClickListener, a radio button appears, marks the product whose id equals selectedId, and
 * reports picks to the dialog. ListAdapter diffs the rows with ProductDiffCallback, so new lists
 * go through submitList, and the out-of-stock threshold arrives from remote config after
 * construction, staying 0 until then.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment;
import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.travijuu.numberpicker.library.NumberPicker;

import java.util.ArrayList;
import java.util.Objects;

import app.analytics.AppUpdateChecker;
import app.analytics.AppUpdateChecker.UpdateListener;
import app.viewholder.ItemViewHolder10;
import kotlin.text.StringsKt;

/**
 * A list adapter that shows the GWP products on the cart screen.
 **/
public final class GwpProductAdapter extends ListAdapter<Product, ItemViewHolder10> implements UpdateListener {
    // Stock at or below this count is shown as out of stock; read from remote config
    public long outOfStockThreshold;
    /**
     * Receives delete-icon clicks, and the clicked product sits on the icon under
     * tag_clicked_gwp_product. If it is not set through setCartFragment before rows bind, the icon
     * gets a null listener.
     */
    public CartFragment cartFragment;

    /**
     * Passes the id-and-contents callback to ListAdapter, then starts the remote-config check that
     * sets outOfStockThreshold through onUpdateAvailable.
     */
    public GwpProductAdapter(@NonNull AppCompatActivity appCompatActivity) {
        super(new ProductDiffCallback());
        new AppUpdateChecker.Builder(appCompatActivity).setUpdateListener(this).buildAndCheck();
    }

    @Override
    public void onUpdateAvailable(@NonNull FirebaseRemoteConfig firebaseRemoteConfig) {
        FirebaseRemoteConfigValue quantity = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.INSTANCE.getKEY_OUT_OF_STOCK());

        // Blank values keep the current threshold.
        if (quantity.asString() != null && !StringsKt.trim(quantity.asString()).toString().isEmpty()) {
            outOfStockThreshold = quantity.asLong();
        }
    }

    @Override
    public void onFailure() {
    }

    /**
     * Compares products by their id.
     */
    public static final class ProductDiffCallback extends DiffUtil.ItemCallback<Product> {

        /**
         * Rows count as the same item when their ids match, including when both ids are null.
         */
        @Override
        public boolean areItemsTheSame(@NonNull Product oldItem, @NonNull Product newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId());
        }

        /**
         * Contents are compared as whole products, so a list update that keeps the id but changes
         * the title, price or stock redraws the row.
         */
        @Override
        public boolean areContentsTheSame(@NonNull Product oldItem, @NonNull Product newItem) {
            return Objects.equals(oldItem, newItem);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder10 holder, int position) {
        // getItem reads from the list last applied by submitList; product must be non-null, since
        // its fields are read without a check.
        Product product = getItem(position);

        Integer quantity;

        Glide.with(holder.itemView.getContext())
                .load(product.getImage() != null ? product.getImage().getSrc() : null)
                .placeholder(R.drawable.ic_placeholder)
                .into(holder.itemView.<android.widget.ImageView>findViewById(R.id.image_view_product));

        ArrayList<Variants> variants = product.getVariants();

        Variants variant = variants != null && !variants.isEmpty() ? variants.get(0) : null;

        TextView title = holder.itemView.findViewById(R.id.textview_product_title);
        title.setText(product.getTitle());

        // The variant title is hidden when it is null or exactly Default Title, compared
        // case-sensitively.
        if ((variant != null && variant.getTitle() != null) && !StringsKt.equals(variant != null ? variant.getTitle() : null, "Default Title", false)) {
            ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setText(variant != null ? variant.getTitle() : null);
            ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_variant_title)).setVisibility(View.GONE);
        }

        ((TextView) holder.itemView.findViewById(R.id.textview_variant_price)).setText("Rs. " + (variant != null ? variant.getPrice() : null));

        // The delete icon carries its product for cartFragment's click handler.
        holder.itemView.findViewById(R.id.image_view_gwp_delete).setTag(R.string.tag_clicked_gwp_product, product);
        holder.itemView.findViewById(R.id.image_view_gwp_delete).setOnClickListener(cartFragment);
        // In the gift chooser (GwpProductDialog) the row and its radio button report to the
        // dialog; the radio carries the product and shows the picked one.
        View check = holder.itemView.findViewById(R.id.checkbox_product);
        // Visible only in the dialog use; a cart row hides it and gets no row click listener from
        // this adapter.
        check.setVisibility(clickListener != null ? View.VISIBLE : View.GONE);
        if (clickListener != null) {
            check.setTag(R.string.tag_clicked_gwp_bottom_sheet_product, product);
            ((android.widget.CompoundButton) check).setChecked(Objects.equals(product.getId(), selectedId));
            check.setOnClickListener(clickListener);
            holder.itemView.setOnClickListener(clickListener);
        }


        // With threshold 2, a stock of 2 shows the label and a stock of 3 hides it; a missing
        // count shows it. With no variant the label is not touched.
        if (variant != null) {
            if (variant.getInventory_quantity() != null ) {
                Integer inventory_quantity = variant.getInventory_quantity();
                quantity = inventory_quantity != null ? (int) inventory_quantity.doubleValue() : null;
                if (quantity > outOfStockThreshold) {
                    ((TextView) holder.itemView.findViewById(R.id.textview_out_of_stock)).setVisibility(View.GONE);
                } else {
                    ((TextView) holder.itemView.findViewById(R.id.textview_out_of_stock)).setText("Out of stock");
                    ((TextView) holder.itemView.findViewById(R.id.textview_out_of_stock)).setVisibility(View.VISIBLE);
                }
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textview_out_of_stock)).setText("Out of stock");
                ((TextView) holder.itemView.findViewById(R.id.textview_out_of_stock)).setVisibility(View.VISIBLE);
            }
        }

        ((NumberPicker) holder.itemView.findViewById(R.id.number_picker_gwp)).setMin(1);
        ((NumberPicker) holder.itemView.findViewById(R.id.number_picker_gwp)).setMax(1);
        ((NumberPicker) holder.itemView.findViewById(R.id.number_picker_gwp)).setActionEnabled(com.travijuu.numberpicker.library.Enums.ActionEnum.INCREMENT,false);
        ((NumberPicker) holder.itemView.findViewById(R.id.number_picker_gwp)).setActionEnabled(com.travijuu.numberpicker.library.Enums.ActionEnum.DECREMENT,false);

        // The picker is fixed at 1 with both actions disabled, and its buttons are drawn with
        // light icons.
        holder.itemView.findViewById(R.id.decrement).setBackgroundResource(R.drawable.ic_remove_light);
        holder.itemView.findViewById(R.id.increment).setBackgroundResource(R.drawable.ic_plus_light);
    }

    @NonNull
    @Override
    public ItemViewHolder10 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cart_screen_gwp_product, parent, false);
        return new ItemViewHolder10(view);
    }

    /**
     * Must run before rows bind for the delete icon to report clicks.
     */
    public final void setCartFragment(@NonNull CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }


    // The gift-with-purchase dialog's use: the offered products, the one picked, and the dialog
    // that hears the picks.
    public Long selectedId;

    /**
     * Receives both radio and row clicks; while null, the radio stays hidden.
     */
    public app.dialogs.GwpProductDialog clickListener;

    /**
     * Submits the offered products at construction, while the listener and selection come later
     * from the setters and take effect on each row's next bind.
     */
    public GwpProductAdapter(@NonNull AppCompatActivity appCompatActivity, ArrayList<Product> products) {
        this(appCompatActivity);
        submitList(products);
    }

    /**
     * Changing the selection does not redraw rows by itself; the checked radio updates on the next
     * bind.
     */
    public final void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * A non-null dialog switches rows to the chooser look on their next bind.
     */
    public final void setClickListener(app.dialogs.GwpProductDialog clickListener) {
        this.clickListener = clickListener;
    }
}
