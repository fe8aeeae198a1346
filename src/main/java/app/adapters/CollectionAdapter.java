/*
 * Binds a list of content entries, each wrapping a product, into rows with an image and one action
 * button. The button's background, text color, label and visibility depend on the product's tags
 * and stock. The constructor starts a remote-config check, and the out-of-stock threshold arrives
 * later through onUpdateAvailable; until then it is 0. onBindViewHolder sends a single-variant
 * product with missing or low stock to showOutOfStockButton and every other product to
 * updateButtonState. Each row then stores its data as view tags and hands clicks on the row and
 * the button to one shared listener.
 */
package app.adapters;

import android.widget.ImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.home.Product;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.homeV2.ContentData;
import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AppUpdateChecker;
import app.analytics.AppUpdateChecker.UpdateListener;
import app.viewholder.ItemViewHolder29;
import app.connectivity.ModelMapper;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

/**
 * Extends the plain RecyclerView.Adapter with no diffing, so changes to contentItems show only
 * after the owner calls a notify method; UpdateListener lets the remote-config check report back
 * here.
 */
public final class CollectionAdapter extends RecyclerView.Adapter<ItemViewHolder29> implements UpdateListener {

    /**
     * Read by position in onBindViewHolder and sized in getItemCount; null is treated as an empty
     * list.
     */
    public ArrayList<ContentData> contentItems;
    // Stock at or below this count is shown as out of stock; read from remote config
    public long outOfStockThreshold;

    /**
     * Set as the listener of both each row and its button, so one handler receives both kinds of
     * click and must tell them apart by the clicked view.
     */
    public View.OnClickListener clickListener;

    /**
     * layoutType, mainItemViewIndex and sectionTitle are only copied onto each row as view tags in
     * onBindViewHolder; the adapter never branches on them.
     */
    public Integer layoutType;
    public Integer mainItemViewIndex;
    public String sectionTitle;

    public CollectionAdapter(ArrayList<ContentData> contentItems , @NonNull AppCompatActivity activity , View.OnClickListener clickListener, Integer mainItemViewIndex, String sectionTitle, Integer layoutType) {
        super();
        this.contentItems = contentItems;
        this.clickListener = clickListener;
        this.mainItemViewIndex = mainItemViewIndex;
        this.sectionTitle = sectionTitle;
        this.layoutType = layoutType;
        // The threshold changes only when onUpdateAvailable runs, and nothing here asks for a
        // rebind, so rows bound earlier keep the state computed with the previous value.
        AppUpdateChecker.Companion.newBuilder(activity).setUpdateListener(this).buildAndCheck();
    }

    @Override
    @NonNull
    public ItemViewHolder29 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType; attachToRoot is false because
        // RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_layout_nine, parent, false);
        return new ItemViewHolder29(v);
    }

    /**
     * Gives the button the notify-me look: out-of-stock background, dark primary text color,
     * notify-me label, visible. Nothing changes unless the product has exactly one variant. The
     * stock test against outOfStockThreshold is repeated here, so an in-stock variant leaves the
     * button as it was. variant must be non-null whenever the product has one variant.
     */
    public final void showOutOfStockButton(Product product, ItemViewHolder29 holder, Variants variant) {
        System.out.println("Out of stock");

        Integer quantity;
        if (product != null && product.getVariants() != null &&
                product != null && product.getVariants() != null && product.getVariants().size() == 1) {

            if (variant.getInventory_quantity() != null) {
                Integer inventory_quantity = variant.getInventory_quantity();
                quantity = inventory_quantity != null ? (int) inventory_quantity.doubleValue() : null;
                // Unboxes quantity and compares it with the long threshold: with threshold 3, a
                // quantity of 3 takes the notify-me branch and 4 changes nothing.
                if (quantity > outOfStockThreshold) {

                } else {
                    holder.itemView.findViewById(R.id.button).setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection_out_of_stock));
                    AppCompatButton view = holder.itemView.findViewById(R.id.button);
                    org.jetbrains.anko.Sdk27PropertiesKt.setTextColor(view, holder.itemView.getResources().getColor(in.juspay.hypersdk.R.color.colorPrimaryDark));
                    ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(holder.itemView.getResources().getString(R.string.title_notify_me));
                    (holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);
                }
            } else {
                // A variant with no inventory count is treated as out of stock.
                holder.itemView.findViewById(R.id.button).setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection_out_of_stock));
                AppCompatButton view = holder.itemView.findViewById(R.id.button);
                org.jetbrains.anko.Sdk27PropertiesKt.setTextColor(view, holder.itemView.getResources().getColor(in.juspay.hypersdk.R.color.colorPrimaryDark));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(holder.itemView.getResources().getString(R.string.title_notify_me));
                (holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Chooses the button style from the product's tags. Each check is a case-sensitive substring
     * test on the whole tag string, and the first match wins in this order: single product,
     * swatches, gift card, selection, gift with purchase. A product tagged both single product and
     * swatches gets the add-to-cart style. A null product or null tags give an invisible button
     * that still keeps its space.
     */
    public final void updateButtonState(Product product, ItemViewHolder29 holder) {
        String tags = product != null ? product.getTags() : null;
        if (tags != null) {

            if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getSINGLE_PRODUCT(), false)) {
                // Each branch sets background, text color, label and visibility, because the row's
                // view may be recycled from another product and would otherwise keep its previous
                // look.
                holder.itemView.findViewById(R.id.button).setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_rounded_corner_layout_nine));
                AppCompatButton view = holder.itemView.findViewById(R.id.button);
                org.jetbrains.anko.Sdk27PropertiesKt.setTextColor(view, holder.itemView.getResources().getColor(R.color.colorWhite));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(holder.itemView.getResources().getString(R.string.title_add_to_cart_collection));

                // Only the first variant's compare-at price decides whether the add-to-cart button
                // shows.
                Variants firstVariant = product != null && product.getVariants() != null && !product.getVariants().isEmpty() ? product.getVariants().get(0) : null;
                String compare_at_price = firstVariant != null ? firstVariant.getCompare_at_price() : null;
                Double acPriceDouble = null;

                // A compare-at price such as 499.00 shows the button, while null, blank or zero
                // hides it. A non-numeric string makes Double.parseDouble throw
                // NumberFormatException.
                if (compare_at_price != null && !StringsKt.trim(compare_at_price).toString().isEmpty()) {
                    acPriceDouble = Double.parseDouble(compare_at_price);
                }

                if (acPriceDouble != null && acPriceDouble > 0) {
                    (holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);
                } else {
                    (holder.itemView.findViewById(R.id.button)).setVisibility(View.INVISIBLE);
                }

            } else if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getPRODUCT_WITH_SWATCHES(), false)) {
                holder.itemView.findViewById(R.id.button).setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_rounded_corner_layout_nine));
                AppCompatButton view = holder.itemView.findViewById(R.id.button);
                org.jetbrains.anko.Sdk27PropertiesKt.setTextColor(view, holder.itemView.getResources().getColor(R.color.colorBlack));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(holder.itemView.getResources().getString(R.string.title_select_shade_collection));
                (holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);

            } else if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getGIFT_CARD(), false)) {
                holder.itemView.findViewById(R.id.button).setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_rounded_corner_layout_nine));
                AppCompatButton view = holder.itemView.findViewById(R.id.button);
                org.jetbrains.anko.Sdk27PropertiesKt.setTextColor(view, holder.itemView.getResources().getColor(R.color.colorWhite));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(holder.itemView.getResources().getString(R.string.title_select_value_collection));
                (holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);

            } else if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getPRODUCT_WITH_SELECTION(), false)) {
                holder.itemView.findViewById(R.id.button).setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_rounded_corner_layout_nine));
                AppCompatButton view = holder.itemView.findViewById(R.id.button);
                org.jetbrains.anko.Sdk27PropertiesKt.setTextColor(view, holder.itemView.getResources().getColor(R.color.colorWhite));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(holder.itemView.getResources().getString(R.string.title_choose_product_collection));
                (holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);

            } else if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getGWP(), false)) {
                (holder.itemView.findViewById(R.id.button)).setVisibility(View.INVISIBLE);

            } else if ((product != null ? product.getVariants() : null) != null && product != null && product.getVariants() != null && product.getVariants().size() == 1) {

                // Reached only when no tag matched and the product has exactly one variant, so
                // index 0 is that variant.
                Variants variant = (product != null ? product.getVariants() : null).get(0);

                Integer quantity;
                if (variant != null && variant.getInventory_quantity() != null ) {
                    Integer inventory_quantity = variant.getInventory_quantity();
                    quantity = inventory_quantity != null ? (int) inventory_quantity.doubleValue() : null;
                    // Above the threshold shows shop now; at or below shows notify me. With
                    // threshold 0, a stock of 1 counts as in stock and 0 does not.
                    if (quantity > outOfStockThreshold) {

                        holder.itemView.findViewById(R.id.button).setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_rounded_corner_layout_nine));
                        AppCompatButton view = holder.itemView.findViewById(R.id.button);
                        org.jetbrains.anko.Sdk27PropertiesKt.setTextColor(view, holder.itemView.getResources().getColor(R.color.colorWhite));
                        ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(holder.itemView.getResources().getString(R.string.title_shop_now_collection));
                        (holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);

                    } else {

                        holder.itemView.findViewById(R.id.button).setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection_out_of_stock));
                        AppCompatButton view = holder.itemView.findViewById(R.id.button);
                        org.jetbrains.anko.Sdk27PropertiesKt.setTextColor(view, holder.itemView.getResources().getColor(in.juspay.hypersdk.R.color.colorPrimaryDark));
                        ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(holder.itemView.getResources().getString(R.string.title_notify_me));
                        (holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);

                    }
                } else {

                    // A missing inventory count is handled the same as stock at or below the
                    // threshold.
                    holder.itemView.findViewById(R.id.button).setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_button_collection_out_of_stock));
                    AppCompatButton view = holder.itemView.findViewById(R.id.button);
                    org.jetbrains.anko.Sdk27PropertiesKt.setTextColor(view, holder.itemView.getResources().getColor(in.juspay.hypersdk.R.color.colorPrimaryDark));
                    ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(holder.itemView.getResources().getString(R.string.title_notify_me));
                    (holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);

                }
            } else {

                // Products that match no tag rule and have zero or several variants get the
                // default shop-now style without any stock check.
                holder.itemView.findViewById(R.id.button).setBackground(holder.itemView.getResources().getDrawable(R.drawable.drawable_rounded_corner_layout_nine));
                AppCompatButton view = holder.itemView.findViewById(R.id.button);
                org.jetbrains.anko.Sdk27PropertiesKt.setTextColor(view, holder.itemView.getResources().getColor(R.color.colorWhite));
                ((AppCompatButton) holder.itemView.findViewById(R.id.button)).setText(holder.itemView.getResources().getString(R.string.title_shop_now_collection));
                (holder.itemView.findViewById(R.id.button)).setVisibility(View.VISIBLE);

            }

        } else {
            (holder.itemView.findViewById(R.id.button)).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A blank value leaves the current threshold in place.
     */
    @Override
    public void onUpdateAvailable(@NonNull FirebaseRemoteConfig firebaseRemoteConfig) {
        FirebaseRemoteConfigValue quantity = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.INSTANCE.getKEY_OUT_OF_STOCK());
        if (quantity.asString() != null && !StringsKt.trim(quantity.asString()).toString().isEmpty()) {
            outOfStockThreshold = quantity.asLong();
        }
    }

    /**
     * A failed check keeps the current threshold, so rows go on being judged against it, which is
     * 0 if no value has ever arrived.
     */
    @Override
    public void onFailure() {
    }

    /**
     * Binds one row: loads the image, builds a tag label list, picks the stock path or the tag
     * path for the button, then attaches click handling and view tags. With threshold 2, a
     * single-variant product with stock 2 gets the sold-out label and notify me even if it carries
     * a gift-card tag. The stock test runs before updateButtonState looks at tags, so a stock of 3
     * reaches the tag rules.
     */
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder29 holder, int position) {

        ContentData entity = contentItems != null ? contentItems.get(position) : null;
        Product product = entity != null ? entity.getProduct_json() : null;

        // Skips the memory cache, so a rebound row fetches its image again rather than from
        // memory; the placeholder shows while loading.
        Glide.with(holder.itemView.getContext())
                .load(product != null && product.getImage() != null ? product.getImage().getSrc() : null)
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_placeholder)
                .into((ImageView) holder.itemView.findViewById(R.id.imageview));

        ArrayList<Variants> variants = product != null ? product.getVariants() : null;

        // Only the first variant is checked for stock; the single-variant test below makes it the
        // only one.
        Variants variant = variants != null && !variants.isEmpty() ? variants.get(0) : null;

        ArrayList<String> tagList;
        String tagsString = product != null ? product.getTags() : null;
        List splitTags;
        if (tagsString != null) {
            // Splits on commas with no limit, so a,b,c gives three entries. Entries are not
            // trimmed, so any space after a comma is kept. A result that is not an ArrayList is
            // passed on as null.
            List items = StringsKt.split(tagsString, new String[]{","}, false, 0);
            splitTags = items instanceof ArrayList ? (ArrayList<String>) items : null;
        } else {
            splitTags = null;
        }
        // Maps the raw tags to labels, then copies them. When either step yields something other
        // than an ArrayList, tagList ends up null, and the sold-out branches start a new list.
        tagList = ModelMapper.INSTANCE.toTagLabels((ArrayList<String>) splitTags);
        List tagLabelList = null;
        if (tagList != null) {
            tagLabelList = CollectionsKt.toList(tagList);
        }
        tagList = tagLabelList instanceof ArrayList ? (ArrayList<String>) tagLabelList : null;

        System.out.println("Variant " + (product != null && product.getVariants() != null ? product.getVariants().size() : null));

        // Single-variant products at or below the threshold get the sold-out label and the notify button
        Integer quantity;
        // Products with no variants, or several, skip the stock test and go straight to
        // updateButtonState.
        if (variant != null && product != null && product.getVariants() != null) {
            if (product != null && product.getVariants() != null && product.getVariants().size() == 1) {
                if (variant.getInventory_quantity() != null) {
                    Integer inventory_quantity = variant.getInventory_quantity();
                    quantity = inventory_quantity != null ? (int) inventory_quantity.doubleValue() : null;
                    if (quantity > outOfStockThreshold) {
                        updateButtonState(product, holder);
                    } else {
                        if (tagList == null) {
                            tagList = new ArrayList<>();
                        }
                        // SOLD_OUT is appended to the label list before the button switches to
                        // notify me.
                        tagList.add(Constants.TagsForUi.INSTANCE.getSOLD_OUT());
                        showOutOfStockButton(product, holder, variant);
                    }
                } else {
                    if (tagList == null) {
                        tagList = new ArrayList<>();
                    }
                    tagList.add(Constants.TagsForUi.INSTANCE.getSOLD_OUT());
                    showOutOfStockButton(product, holder, variant);
                }
            } else {
                updateButtonState(product, holder);
            }
        } else {
            updateButtonState(product, holder);
        }

        // Only the button carries the product; the row carries the content entry and the fields
        // set below.
        holder.itemView.findViewById(R.id.button).setTag(R.string.tag_collection,product);
        holder.itemView.findViewById(R.id.button).setOnClickListener(clickListener);
        holder.itemView.setOnClickListener(clickListener);

        // These tags are rewritten on every bind, so a recycled row never keeps a previous entry
        // or title. The index is the position at bind time and goes stale if items move without a
        // rebind.
        holder.itemView.setTag(R.string.tag_adapter_layout_nine, entity);
        holder.itemView.setTag(R.string.tag_product_name, product != null ? product.getTitle() : null);
        holder.itemView.setTag(R.string.tag_layout_type, layoutType);
        holder.itemView.setTag(R.string.tag_index, position);
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemViewIndex);
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle);
        holder.itemView.setTag(R.string.tag_handle, product != null ? product.getHandle() : null);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked for an item from a
        // null list.
        return contentItems != null ? contentItems.size() : 0;
    }
}
