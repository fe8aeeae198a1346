/*
 * Renders promotion cards for a list of ContentData items, each wrapping a product whose first
 * variant supplies the prices, discount and stock state. onBindViewHolder loads the rounded image
 * with Glide and fills in title, prices and discount. It shows a shade count when there are
 * several variants, then sets the add-to-cart button: showNotifyMeState when the first variant is
 * missing or out of stock, otherwise updateCartButton, which types the button from the product's
 * comma-separated tag string. Card and button share one click listener and carry view tags
 * identifying the item and its section. The tags also feed a nested TagsAdapter list.
 */
package app.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.home.Product;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.homeV2.ContentData;
import com.bumptech.glide.Glide;

import app.connectivity.ModelMapper;
import app.viewholder.ItemViewHolder26;
import app.adapter.TagsAdapter;
import androidx.appcompat.app.AppCompatActivity;
import app.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;

public final class PromotionAdapter extends RecyclerView.Adapter<ItemViewHolder26> {

    public ArrayList<ContentData> contentList;
    public final AppCompatActivity activity;
    public View.OnClickListener clickListener;
    /**
     * The same mainItemViewIndex, sectionTitle and layoutType apply to every card; bind copies
     * them into view tags.
     */
    public final Integer mainItemViewIndex;
    public final String sectionTitle;
    public final Integer layoutType;
    public final String decimalSuffix = ".00";

    /**
     * A variant counts as in stock only when its quantity is above this value; as an int field it
     * starts at 0, so a quantity of 1 is in stock and 0 is not.
     */
    public int inventoryThreshold;

    public PromotionAdapter(ArrayList<ContentData> contentList, AppCompatActivity activity, View.OnClickListener clickListener, Integer mainItemViewIndex, String sectionTitle, Integer layoutType) {
        super();
        this.contentList = contentList;
        this.activity = activity;
        this.clickListener = clickListener;
        this.mainItemViewIndex = mainItemViewIndex;
        this.sectionTitle = sectionTitle;
        this.layoutType = layoutType;
        Resources resources = activity.getResources();
        if (resources != null) {
            resources.getDisplayMetrics();
        }

    }

    /*
   Update the add-to-cart / notify-me button from the product tags
   */

    public final void updateCartButton(ContentData contentsData, ItemViewHolder26 holder) {

        // productTags stays null when there is no product, and then the method leaves the button
        // untouched.
        String productTags = null;
        if (contentsData.getProduct_json() != null) {

            productTags = (contentsData.getProduct_json().getTags());
        }

        System.out.println("Tags : " + productTags);
        if (productTags != null) {
            // Matching is by substring in this fixed order, so the first listed tag found wins; a
            // tag string containing both the single-product and GWP tags is typed as single
            // product.
            if (productTags.contains(Constants.Tags.INSTANCE.getSINGLE_PRODUCT())) {
                holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button_layout_seven).setTag(R.string.tag_product_type, Constants.Tags.INSTANCE.getSINGLE_PRODUCT());
            } else if (productTags.contains(Constants.Tags.INSTANCE.getPRODUCT_WITH_SWATCHES())) {
                holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button_layout_seven).setTag(R.string.tag_product_type, Constants.Tags.INSTANCE.getPRODUCT_WITH_SWATCHES());
            } else if (productTags.contains(Constants.Tags.INSTANCE.getGIFT_CARD())) {
                holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button_layout_seven).setTag(R.string.tag_product_type, Constants.Tags.INSTANCE.getGIFT_CARD());
            } else if (productTags.contains(Constants.Tags.INSTANCE.getPRODUCT_WITH_SELECTION())) {
                holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button_layout_seven).setTag(R.string.tag_product_type, Constants.Tags.INSTANCE.getPRODUCT_WITH_SELECTION());
            } else if (productTags.contains(Constants.Tags.INSTANCE.getGWP())) {
                holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button_layout_seven).setTag(R.string.tag_product_type, Constants.Tags.INSTANCE.getGWP());
            } else {
                // No known tag: the button is hidden, and a single-variant product has its stock
                // checked again, so an out-of-stock one still gets the notify-me tag and
                // background.
                holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button_layout_seven).setVisibility(View.GONE);

                ArrayList<Variants> variantList = contentsData.getProduct_json() != null ? contentsData.getProduct_json().getVariants() : null;
                if (variantList != null && variantList.size() == 1) {
                    Variants variant = variantList.get(0);
                    if (variant != null && variant.getInventory_quantity() != null && variant.getInventory_quantity().intValue() > inventoryThreshold) {
                        // in stock: the button keeps its current tag
                        return;
                    }
                    //show notify me
                    showNotifyMeState(holder);
                } else {
                    // With zero or several variants the type tag is cleared to null.
                    holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button_layout_seven).setTag(R.string.tag_product_type, null);

                }

            }

        }
    }

    /**
     * Marks the button as notify-me: the disabled drawable becomes its background and NOTIFY_ME
     * its type tag.
     */
    public final void showNotifyMeState(ItemViewHolder26 holder) {
        holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button_layout_seven).setBackground(activity.getResources().getDrawable(R.drawable.ic_addproduct_icon_disable_new));
        holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button_layout_seven).setTag(R.string.tag_product_type, Constants.Tags.INSTANCE.getNOTIFY_ME());

    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder26 holderGooglePlayLike, int position) {
        // A null list makes getItemCount return 0, so bind is not normally reached then; the null
        // guards below still allow the item, product and variants to be missing.
        ContentData contentsData = (contentList != null) ? contentList.get(position) : null;

        Product product = (contentsData != null) ? contentsData.getProduct_json() : null;

        Glide.with(holderGooglePlayLike.itemView.getContext())
                .load(product != null && product.getImage() != null ? product.getImage().getSrc() : null)
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners((holderGooglePlayLike.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.tweleve_dp)))))
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_placeholder)
                .into(((AppCompatImageView) holderGooglePlayLike.itemView.findViewById(R.id.image_view_promotion)));

        (((TextView) holderGooglePlayLike.itemView.findViewById(R.id.text_view_promotion_title))).setText(product != null ? product.getTitle() : null);
        // The card and, further down, its add-to-cart button use the same listener, which receives
        // only the clicked View.
        holderGooglePlayLike.itemView.setOnClickListener(clickListener);

        ArrayList<Variants> variantList = product != null ? product.getVariants() : null;
        // Only the first variant drives prices, discount and stock; an empty or null list leaves
        // it null.
        Variants variants = variantList != null && !variantList.isEmpty() ? variantList.get(0) : null;

        // The compare-at price is a String, parsed to double and truncated to int: "499.99" shows
        // as ₹499, and a non-numeric string throws NumberFormatException.
        if (variants != null && variants.getCompare_at_price() != null) {

            ((TextView) holderGooglePlayLike.itemView.findViewById(R.id.textview_compare_price)).setText("₹" + (variants.getCompare_at_price() != null ? (int) Double.parseDouble(variants.getCompare_at_price()) : null));
            ((TextView) holderGooglePlayLike.itemView.findViewById(R.id.textview_compare_price)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holderGooglePlayLike.itemView.findViewById(R.id.textview_compare_price)).setVisibility(View.GONE);
        }
        // The price is a Double truncated by intValue, so 399.9 shows as ₹399.
        if (variants != null && variants.getPrice() != null) {
            ((TextView) holderGooglePlayLike.itemView.findViewById(R.id.textview_price)).setText("₹" + (variants.getPrice() != null ? variants.getPrice().intValue() : null));
            ((TextView) holderGooglePlayLike.itemView.findViewById(R.id.textview_price)).setVisibility(View.VISIBLE);

        }

        Double price = variants != null ? variants.getPrice() : null;
        String compareAtPrice = variants != null ? variants.getCompare_at_price() : null;

        // A discount needs both prices and a positive compare-at price, which also keeps the
        // division below from dividing by zero.
        if (price != null && compareAtPrice != null && Double.parseDouble(compareAtPrice) > 0) {

            // Percent saved against the compare-at price: compare 500 and price 400 give (500 -
            // 400) * 100 / 500 = 20, shown as "(20% Off)" after roundToInt.
            double discountToDecrease = (((Double.parseDouble(compareAtPrice)) - price) * 100) / Double.parseDouble(compareAtPrice);

            ((TextView) holderGooglePlayLike.itemView.findViewById(R.id.textview_discount)).setText("(" + (MathKt.roundToInt(discountToDecrease)) + "% Off)");
            ((TextView) holderGooglePlayLike.itemView.findViewById(R.id.textview_discount)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holderGooglePlayLike.itemView.findViewById(R.id.textview_discount)).setVisibility(View.GONE);
        }

        if (variantList != null) {
            // More than one variant counts as shades: 5 variants show "5 Shades" with the icon and
            // row visible. One variant, or a null list, sets them INVISIBLE, which keeps their
            // layout space.
            if (variantList.size() > 1) {

                AppCompatImageView shadesImage = (AppCompatImageView) holderGooglePlayLike.itemView.findViewById(R.id.image_view_shades);
                if (shadesImage != null) {
                    shadesImage.setVisibility(View.VISIBLE);
                }
                TextView shadeCountView = (TextView) holderGooglePlayLike.itemView.findViewById(R.id.textview_shade_count);
                if (shadeCountView != null) {
                    shadeCountView.setText(String.valueOf(variantList.size() + " Shades"));
                    shadeCountView.setVisibility(View.VISIBLE);
                }
                ((LinearLayout) holderGooglePlayLike.itemView.findViewById(R.id.linear_layout_shades)).setVisibility(View.VISIBLE);

            } else {

                AppCompatImageView shadesImage = (AppCompatImageView) holderGooglePlayLike.itemView.findViewById(R.id.image_view_shades);
                if (shadesImage != null) {
                    shadesImage.setVisibility(View.INVISIBLE);
                }
                ((LinearLayout) holderGooglePlayLike.itemView.findViewById(R.id.linear_layout_shades)).setVisibility(View.INVISIBLE);


            }
        } else {


            AppCompatImageView shadesImage = (AppCompatImageView) holderGooglePlayLike.itemView.findViewById(R.id.image_view_shades);
            if (shadesImage != null) {
                shadesImage.setVisibility(View.INVISIBLE);
            }
            ((LinearLayout) holderGooglePlayLike.itemView.findViewById(R.id.linear_layout_shades)).setVisibility(View.INVISIBLE);
        }



        // These tags give the shared listener the content item, title, layout type, position in
        // this list, the enclosing section's index and title, and the product handle.
        holderGooglePlayLike.itemView.setTag(R.string.tag_adapter_layout_seven_like_google_play, contentsData);
        holderGooglePlayLike.itemView.setTag(R.string.tag_product_name, product != null ? product.getTitle() : null);
        holderGooglePlayLike.itemView.setTag(R.string.tag_layout_type, layoutType);
        holderGooglePlayLike.itemView.setTag(R.string.tag_index, position);
        holderGooglePlayLike.itemView.setTag(R.string.tag_main_item_view_index_new, mainItemViewIndex);
        holderGooglePlayLike.itemView.setTag(R.string.tag_section_title, sectionTitle);
        holderGooglePlayLike.itemView.setTag(R.string.tag_handle, product != null ? product.getHandle() : null);


        // The button carries the content item under a different tag key than the card; its handle
        // tag is set after the stock check.
        holderGooglePlayLike.itemView.findViewById(R.id.button_add_to_cart_with_plus_button_layout_seven).setTag(R.string.tag_adapter_layout_three, contentsData);
        holderGooglePlayLike.itemView.findViewById(R.id.button_add_to_cart_with_plus_button_layout_seven).setOnClickListener(clickListener);

        // Stock is judged on the first variant only. With the threshold at 0, a quantity of 3 goes
        // through updateCartButton for a type tag, while a quantity of 0, a null quantity or no
        // variants makes the button notify-me.
        if (variantList != null && variantList.size() >= 1) {
            Variants selectedVariant = variantList.get(0);
            if (selectedVariant.getInventory_quantity() != null && selectedVariant.getInventory_quantity().intValue() > inventoryThreshold) {
                updateCartButton(contentsData, holderGooglePlayLike);
            } else {
                showNotifyMeState(holderGooglePlayLike);
            }
        } else {
            showNotifyMeState(holderGooglePlayLike);
        }

        ((AppCompatButton) holderGooglePlayLike.itemView.findViewById(R.id.button_add_to_cart_with_plus_button_layout_seven)).setTag(R.string.tag_handle, product != null ? product.getHandle() : null);

        // Tags are split on commas and mapped to labels by ModelMapper.toTagLabels. The nested
        // list is shown only when that yields a non-empty list; otherwise it is GONE.
        String tags = contentsData != null && contentsData.getProduct_json() != null ? contentsData.getProduct_json().getTags() : null;
        // a limit of -1 keeps trailing empty entries
        ArrayList<String> tagList = tags != null ? new ArrayList<>(Arrays.asList(tags.split(",", -1))) : null;
        ArrayList<String> tagLabels = ModelMapper.INSTANCE.toTagLabels(tagList);
        List<String> tagLabelList = tagLabels != null && !tagLabels.isEmpty() ? new ArrayList<>(tagLabels) : null;
        // tagLabelList is built as an ArrayList, so this cast differs from it only when it is
        // null.
        ArrayList<String> tagItemList = tagLabelList instanceof ArrayList ? (ArrayList<String>) tagLabelList : null;
        if (tagItemList != null) {
            holderGooglePlayLike.itemView.findViewById(R.id.recycler_view_bestseller_tags).setVisibility(View.VISIBLE);
            // The TagsAdapter and spacing decoration are attached only when the nested list has no
            // adapter, so the decoration is added once per holder. Because getItemViewType gives
            // every position its own type, a holder is reused only at the position it was created
            // for.
            if (((RecyclerView) holderGooglePlayLike.itemView.findViewById(R.id.recycler_view_bestseller_tags)).getAdapter() == null) {
                ((RecyclerView) holderGooglePlayLike.itemView.findViewById(R.id.recycler_view_bestseller_tags)).setAdapter(new TagsAdapter(tagItemList));
                RecyclerView recyclerView = holderGooglePlayLike.itemView.findViewById(R.id.recycler_view_bestseller_tags);
                if (recyclerView != null) {
                    recyclerView.addItemDecoration(new SpacingItemDecoration());
                }
            }
        } else {
            holderGooglePlayLike.itemView.findViewById(R.id.recycler_view_bestseller_tags).setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder26 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used; every card inflates the same layout.
        return new ItemViewHolder26(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_seven_google_play,
                parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        Integer size = contentList != null ? contentList.size() : null;
        return size != null ? size : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView pools holders
        // per position and does not move one card's views to another position.
        return position;
    }
}
