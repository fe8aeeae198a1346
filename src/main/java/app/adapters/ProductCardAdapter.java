/*
 * Binds product cards from a list of ContentData into a RecyclerView, each card inflated from
 * adapter_layout_three. For each position, onBindViewHolder loads the image, title, prices and
 * discount, and stores identifying tags on the card and its add-to-cart button for the shared
 * click listener. It also shows a shade count and fills a row of tag chips. The button's state
 * comes from the first variant's inventory compared with outOfStockThreshold: above it,
 * bindCartButton sorts the product by its tags; otherwise showNotifyMeState marks it notify-me.
 * The threshold starts at zero and changes only when the AppUpdateChecker started in the
 * constructor calls onUpdateAvailable with a non-blank remote value.
 */
package app.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.home.Product;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.homeV2.ContentData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import app.analytics.AppUpdateChecker;
import app.adapter.TagsAdapter;
import androidx.appcompat.app.AppCompatActivity;
import app.connectivity.ModelMapper;
import app.decoration.SpacingItemDecoration;
import app.viewholder.ItemViewHolder22;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the update listener, so remote config results land directly in this adapter's
 * threshold field.
 */
public final class ProductCardAdapter extends RecyclerView.Adapter<ItemViewHolder22>
        implements AppUpdateChecker.UpdateListener {

    public final AppCompatActivity activity;
    public ArrayList<ContentData> items;
    /**
     * One listener serves both the whole card and the add-to-cart button; it tells them apart by
     * the view tags set during binding.
     */
    public View.OnClickListener itemClickListener;
    /**
     * Neither value is used for layout here; both are copied unchanged into every card's view tags
     * so the click listener knows which outer section and layout the tap came from.
     */
    public Integer mainItemIndex, layoutType;
    public String sectionTitle;
    public final String decimalSuffix;

    /**
     * Inventory at or below this count is treated as sold out; it stays 0 until onUpdateAvailable
     * assigns a value, so before that only stock of 1 or more counts as available.
     */
    public long outOfStockThreshold;

    public ProductCardAdapter(
            ArrayList<ContentData> contentData,
            AppCompatActivity activity,
            View.OnClickListener itemClickListener,
            Integer mainItemIndex,
            String sectionTitle,
            Integer layoutType) {
        super();

        this.items = contentData;
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        this.mainItemIndex = mainItemIndex;
        this.sectionTitle = sectionTitle;
        this.layoutType = layoutType;
        this.decimalSuffix = ".00";

        final Resources res = activity.getResources();
        if (res != null) {
            res.getDisplayMetrics();
        }

        // Registers this adapter before starting the check, so the listener is in place when
        // onUpdateAvailable or onFailure is invoked.
        AppUpdateChecker.Companion.newBuilder(activity)
                .setUpdateListener(this)
                .buildAndCheck();
    }

    /**
     * Sets the button's product-type tag, which the click listener reads to decide how to add the
     * item. Tags are matched by case-sensitive substring in a fixed order and the first hit wins;
     * a product tagged with both the single-product and the GWP marker gets the single-product
     * type.
     */
    public final void bindCartButton(ContentData contentData, ItemViewHolder22 holder) {
        Product product = contentData != null ? contentData.getProduct_json() : null;
        String tags = product != null ? product.getTags() : null;
        System.out.println((Object) ("Tags : " + tags));
        // With no tag string the button keeps whatever tag and background it already had.
        if (tags == null) {
            return;
        }
        if (StringsKt.contains(
                tags, Constants.Tags.INSTANCE.getSINGLE_PRODUCT(), false)) {
            ((AppCompatButton) holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button))
                    .setTag(R.string.tag_product_type, Constants.Tags.INSTANCE.getSINGLE_PRODUCT());
        } else if (StringsKt.contains(
                tags, Constants.Tags.INSTANCE.getPRODUCT_WITH_SWATCHES(), false)) {
            ((AppCompatButton) holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button))
                    .setTag(R.string.tag_product_type, Constants.Tags.INSTANCE.getPRODUCT_WITH_SWATCHES());
        } else if (StringsKt.contains(
                tags, Constants.Tags.INSTANCE.getGIFT_CARD(), false)) {
            ((AppCompatButton) holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button))
                    .setTag(R.string.tag_product_type, Constants.Tags.INSTANCE.getGIFT_CARD());
        } else if (StringsKt.contains(
                tags, Constants.Tags.INSTANCE.getPRODUCT_WITH_SELECTION(), false)) {
            ((AppCompatButton) holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button))
                    .setTag(R.string.tag_product_type, Constants.Tags.INSTANCE.getPRODUCT_WITH_SELECTION());
        } else if (StringsKt.contains(tags, Constants.Tags.INSTANCE.getGWP(), false)) {
            ((AppCompatButton) holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button))
                    .setTag(R.string.tag_product_type, Constants.Tags.INSTANCE.getGWP());
        } else {
            ((AppCompatButton) holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button))
                    .setVisibility(View.VISIBLE);
            // None of the tag markers matched, so the decision falls back to the variant list.
            List<Variants> variants = (contentData != null
                    && contentData.getProduct_json() != null)
                    ? contentData.getProduct_json().getVariants()
                    : null;
            if (variants != null) {
                // When called from onBindViewHolder, variant 0 has already passed the threshold,
                // so for a single-variant product the early return below fires and the type tag is
                // left unchanged.
                if (contentData != null
                        && contentData.getProduct_json() != null
                        && contentData.getProduct_json().getVariants() != null
                        && contentData.getProduct_json().getVariants().size() == 1) {
                    Variants firstVariant = (contentData.getProduct_json() != null
                            && contentData.getProduct_json().getVariants() != null)
                            ? contentData.getProduct_json().getVariants().get(0)
                            : null;
                    if ((firstVariant != null ? firstVariant.getInventory_quantity() : null) != null) {
                        // Inventory arrives as a number with a fraction; the cast truncates it, so
                        // 2.9 becomes 2 before the comparison.
                        Integer stock = (int) firstVariant.getInventory_quantity().doubleValue();
                        if (stock.intValue() > outOfStockThreshold) {
                            return;
                        }
                    }
                    // Reached only for a single variant with no quantity or with stock at or below
                    // the threshold.
                    showNotifyMeState(holder);
                    return;
                }
            }
            ((AppCompatButton) holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button))
                    .setTag(R.string.tag_product_type, null);
        }
    }

    /**
     * Swaps the button to the disabled drawable and tags it notify-me; visibility is left as it
     * was.
     */
    public final void showNotifyMeState(ItemViewHolder22 holder) {
        ((AppCompatButton) holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button))
                .setBackground(activity.getResources().getDrawable(R.drawable.ic_addproduct_icon_disable_new));
        ((AppCompatButton) holder.itemView.findViewById(R.id.button_add_to_cart_with_plus_button))
                .setTag(R.string.tag_product_type, Constants.Tags.INSTANCE.getNOTIFY_ME());
    }

    @Override
    public void onBindViewHolder(ItemViewHolder22 holder, int position) {
        ArrayList<ContentData> arrayList = this.items;
        // Assumes position is within the list; getItemCount returns 0 for a null list, so no bind
        // happens then.
        ContentData contentData = arrayList != null ? arrayList.get(position) : null;
        Product productData = contentData != null ? contentData.getProduct_json() : null;
        // The corner radius comes from the tweleve_dp dimension; a null image source still goes to
        // Glide, which shows the placeholder.
        RequestBuilder requestBuilder = Glide.with(holder
                .itemView.getContext()).load(productData != null
                        ? (productData.getImage() != null
                                        ? productData.getImage().getSrc()
                                        : null)
                        : null).apply(RequestOptions.bitmapTransform(new RoundedCorners(
                        holder.itemView.getContext()
                                .getResources()
                                .getDimensionPixelSize(R.dimen.tweleve_dp))));
        ((RequestBuilder) ((RequestBuilder) requestBuilder.skipMemoryCache(true)).placeholder(R.drawable.ic_placeholder))
                .into((ImageView) holder.itemView
                        .findViewById(R.id.image_view_promotion));
        ((TextView) holder.itemView
                .findViewById(R.id.text_view_promotion_title))
                .setText(productData != null ? productData.getTitle() : null);
        // Only the first variant drives the displayed prices, discount and stock state.
        ArrayList<Variants> variantList = productData != null ? productData.getVariants() : null;
        Variants variant = variantList != null && !variantList.isEmpty() ? variantList.get(0) : null;

        // The compare price is shown only when present and not blank, and hidden otherwise.
        if (variant != null && variant.getCompare_at_price() != null && !StringsKt.isBlank(variant.getCompare_at_price())) {
            ((TextView) holder.itemView.findViewById(R.id.textview_compare_price))
                    .setText("₹" + (int) Double.parseDouble(variant.getCompare_at_price()));
            ((TextView) holder.itemView.findViewById(R.id.textview_compare_price))
                    .setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_compare_price))
                    .setVisibility(View.GONE);
        }

        // Prices are truncated, not rounded, for display: 499.99 is shown as "₹499". A null price
        // leaves the price view's text and visibility untouched.
        if (variant != null && variant.getPrice() != null) {
            ((TextView) holder.itemView.findViewById(R.id.textview_price))
                    .setText("₹" + (int) variant.getPrice().doubleValue());
            ((TextView) holder.itemView.findViewById(R.id.textview_price))
                    .setVisibility(View.VISIBLE);
        }

        Double price = variant != null ? variant.getPrice() : null;
        String compareAtPriceText = variant != null ? variant.getCompare_at_price() : null;
        ((TextView) holder.itemView.findViewById(R.id.textview_discount))
                .setVisibility(View.GONE);
        // Hidden first and shown only when a discount can be computed, so a card never keeps a
        // badge from earlier data.
        if (price != null && compareAtPriceText != null && !StringsKt.isBlank(compareAtPriceText)) {
            double compareAtPrice = Double.parseDouble(compareAtPriceText);
            // A zero compare price would divide by zero below, so no badge is shown then.
            if (compareAtPrice > (double) 0.0F) {
                // Example: compare "500" and price 400 gives (500 - 400) * 100 / 500 = 20, shown
                // as "(20% Off)"; 33.4 would round to 33.
                double discountPercentage = (Double.parseDouble(compareAtPriceText) - price) * (double) 100
                        / Double.parseDouble(compareAtPriceText);
                ((TextView) holder.itemView.findViewById(R.id.textview_discount))
                        .setText("(" + MathKt.roundToInt(discountPercentage) + "% Off)");
                ((TextView) holder.itemView.findViewById(R.id.textview_discount))
                        .setVisibility(View.VISIBLE);
            }
        }

        holder.itemView.setOnClickListener((View.OnClickListener) this.itemClickListener);
        // These tags carry the item, its handle, title, layout type, position, section index and
        // section title to the shared click listener.
        holder.itemView
                .setTag(R.string.tag_adapter_layout_three, contentData);
        holder.itemView.setTag(R.string.tag_handle, productData != null
                        ? productData.getHandle()
                        : null);
        holder.itemView.setTag(R.string.tag_product_name, productData != null
                        ? productData.getTitle()
                        : null);
        holder.itemView
                .setTag(R.string.tag_layout_type, this.layoutType);
        holder.itemView
                .setTag(R.string.tag_index, position);
        holder.itemView
                .setTag(R.string.tag_main_item_view_index, this.mainItemIndex);
        holder.itemView
                .setTag(R.string.tag_section_title, this.sectionTitle);

        // A multi-variant product shows the shade icon, the "N Shades" label and the shades row;
        // otherwise the icon and row become INVISIBLE, which keeps their space so cards stay
        // aligned.
        if (variantList != null) {
            if (variantList.size() > 1) {
                ImageView imageViewShades =
                        (ImageView) holder.itemView.findViewById(R.id.image_view_shades);
                if (imageViewShades != null) {
                    imageViewShades.setVisibility(View.VISIBLE);
                }

                TextView shadeCountText =
                        (TextView) holder.itemView.findViewById(R.id.textview_shade_count);
                if (shadeCountText != null) {
                    shadeCountText.setText(variantList.size() + " Shades");
                }

                // Looks up the same shade-count view again to make it visible after its text was
                // set.
                TextView shadeCountView =
                        (TextView) holder.itemView.findViewById(R.id.textview_shade_count);
                if (shadeCountView != null) {
                    shadeCountView.setVisibility(View.VISIBLE);
                }

                ((LinearLayout) holder.itemView.findViewById(R.id.linear_layout_shades))
                        .setVisibility(View.VISIBLE);
            } else {
                // A single variant has no shades to offer, so the indicator is hidden.
                ImageView imageViewShades =
                        (ImageView) holder.itemView.findViewById(R.id.image_view_shades);
                if (imageViewShades != null) {
                    imageViewShades.setVisibility(View.INVISIBLE);
                }

                ((LinearLayout) holder.itemView.findViewById(R.id.linear_layout_shades))
                        .setVisibility(View.INVISIBLE);
            }
        } else {
            // With no variant list at all the shade indicator is hidden the same way as for one
            // variant.
            ImageView imageViewShades = (ImageView) holder.itemView.findViewById(R.id.image_view_shades);
            if (imageViewShades != null) {
                imageViewShades.setVisibility(View.INVISIBLE);
            }

            ((LinearLayout) holder.itemView.findViewById(R.id.linear_layout_shades))
                    .setVisibility(View.INVISIBLE);
        }

        ((AppCompatButton) holder.itemView
                .findViewById(R.id.button_add_to_cart_with_plus_button))
                .setTag(R.string.tag_adapter_layout_three, contentData);
        ((AppCompatButton) holder.itemView
                .findViewById(R.id.button_add_to_cart_with_plus_button))
                .setOnClickListener((View.OnClickListener) this.itemClickListener);
        // a product the button cannot add is opened by this handle
        ((AppCompatButton) holder.itemView
                .findViewById(R.id.button_add_to_cart_with_plus_button))
                .setTag(R.string.tag_handle, productData != null ? productData.getHandle() : null);
        // # SOLD-OUT CHECK
        if (variantList != null && variantList.size() >= 1) {
            // # GET VARIANTS
            Variants variants = variantList.get(0);
            // # GET INVENTORY QUANTITY
            if (variants.getInventory_quantity() != null) {
                // # COMPARE INVENTORY & CONFIG
                int stock = (int) variants.getInventory_quantity().doubleValue();
                if (stock > outOfStockThreshold) {
                    bindCartButton(contentData, holder);
                } else {
                    showNotifyMeState(holder);
                }
            } else {
                showNotifyMeState(holder);
            }
        } else {
            showNotifyMeState(holder);
        }

        (
                (AppCompatButton) holder.itemView
                        .findViewById(R.id.button_add_to_cart_with_plus_button
                        )
        )
                .setTag(R.string.tag_handle, productData != null ? productData.getHandle() : null);
        // Tags are split on commas without trimming, so "a, b" yields "a" and " b".
        String tags = (contentData != null && contentData.getProduct_json() != null)
                ? contentData.getProduct_json().getTags()
                : null;
        List tagList = tags != null
                ? new ArrayList<>(StringsKt.split(tags, new String[]{","}, false, 0))
                : null;

        ArrayList<String> tagArrayList;

        // The split result is always wrapped in a new ArrayList, so this branch is taken whenever
        // tags were present.
        if (tagList instanceof ArrayList) {
            tagArrayList = (ArrayList<String>) tagList;
        } else {
            tagArrayList = null;
        }

        // The raw tags pass through ModelMapper.toTagLabels, and only its result is shown as
        // chips.
        ArrayList<String> modifiedTagList = ModelMapper.INSTANCE.toTagLabels(tagArrayList);
        tagList = modifiedTagList != null ? (List) new ArrayList<>(modifiedTagList) : null;
        if (tagList instanceof ArrayList) {
            tagArrayList = (ArrayList<String>) tagList;
        } else {
            tagArrayList = null;
        }

        // A null or empty mapped list hides the chip row entirely.
        boolean isTagListEmpty = (tagArrayList == null || tagArrayList.isEmpty());
        if (!isTagListEmpty) {
            (
                    (RecyclerView) holder.itemView
                            .findViewById(R.id.recycler_view_tags)
            )
                    .setVisibility(View.VISIBLE);
            // The adapter and spacing decoration are attached only on the first bind of this
            // holder, so decorations do not stack on later binds; after that the existing
            // TagsAdapter stays attached.
            if ((
                    (RecyclerView) holder.itemView
                            .findViewById(R.id.recycler_view_tags)
            )
                    .getAdapter() == null) {
                (
                        (RecyclerView) holder.itemView
                                .findViewById(R.id.recycler_view_tags)
                )
                        .setAdapter((RecyclerView.Adapter) (new TagsAdapter(tagArrayList)));
                RecyclerView tagsRecyclerView =
                        (RecyclerView) holder.itemView.findViewById(R.id.recycler_view_tags);
                if (tagsRecyclerView != null) {
                    tagsRecyclerView.addItemDecoration((RecyclerView.ItemDecoration) (new SpacingItemDecoration()));
                }
            }
        } else {
            (
                    (RecyclerView) holder.itemView
                            .findViewById(R.id.recycler_view_tags)
            )
                    .setVisibility(View.GONE);
        }
    }

    /**
     * Reads the out-of-stock key from remote config and replaces the threshold only when its text
     * is non-blank; a blank or missing value keeps the current threshold.
     */
    @Override
    public void onUpdateAvailable(FirebaseRemoteConfig firebaseRemoteConfig) {
        FirebaseRemoteConfigValue quantity =
                firebaseRemoteConfig.getValue(
                        Constants.FirebaseRemoteConfig.INSTANCE.getKEY_OUT_OF_STOCK()
                );
        if (quantity.asString() != null) {
            String quantityText = quantity.asString();
            if (StringsKt.trim((CharSequence) quantityText).toString().length() > 0) {
                // Cards bound earlier keep their state; the new threshold applies from the next
                // bind onward.
                this.outOfStockThreshold = quantity.asLong();
            }
        }
    }

    /**
     * On failure the threshold simply stays at its current value.
     */
    @Override
    public void onFailure() {
    }

    /**
     * viewType is ignored; every position inflates the same layout.
     */
    @Override
    public ItemViewHolder22 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_layout_three, parent, false);
        return new ItemViewHolder22(view);
    }

    @Override
    public int getItemCount() {
        ArrayList<ContentData> list = this.items;
        return list != null ? list.size() : 0;
    }

    // Every position gets its own view type.
    @Override
    public int getItemViewType(int position) {
        // Because each position is its own type, RecyclerView recycles a holder only for that same
        // position, which also keeps each tag chip adapter tied to a single product.
        return position;
    }
}
