/*
 * Binds a paged list of collection results to a RecyclerView, where each result is either a static
 * image tile or a product card. getItemViewType returns the position, so onCreateViewHolder can
 * look up that row's item and choose a layout: a tile layout when the item has a tile, the product
 * layout otherwise. onBindViewHolder sizes the main image and hands off to bindProductView or
 * bindTileView. bindProductView fills in prices, discount, shade count, tags and rating, then
 * chooses the action button through bindCartButton, bindSingleVariantButton and
 * isPreOrderAvailable, comparing stock against a threshold fetched from Firebase Remote Config.
 * Clicks go to the activity, which reads the data stored as view tags during binding;
 * setBulkBuyFlag must be called before binding for the bulk-buy checkbox to show.
 */
package app.collection.adapter

import app.session2.ProductType
import android.annotation.SuppressLint
import android.icu.text.SimpleDateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.TooltipCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TagsAdapter as TagAdapter
import app.analytics.AppUpdateChecker
import app.connectivity.ModelMapper
import app.decoration.SpacingItemDecoration as ItemSpacingDecoration
import app.image.ImageLoader
import org.jetbrains.anko.textColor
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.collections.CollectionActivityV2
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.home.Variants
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The activity is the target for every click, checked-change and image-loader callback wired
 * below, and it also receives the remote-config update check. List diffs go through
 * ResultDiffCallback.ITEM_CALLBACK.
 */
class CollectionAdapter(private val activity: CollectionActivityV2) :
    PagedListAdapter<Result, RecyclerView.ViewHolder>(ResultDiffCallback.ITEM_CALLBACK), AppUpdateChecker.UpdateListener {
    /**
     * The bulk-buy checkbox is shown only when this exactly equals "YES" (case-sensitive, see
     * bindProductView); null hides it. outOfStockThreshold stays 0 until remote config supplies a
     * value, and a variant counts as in stock only when its inventory is strictly greater than it,
     * so with a threshold of 5, a quantity of 5 is treated as sold out.
     */
    private var bulkBuyFlag: String? = null
    private var outOfStockThreshold: Long = 0
    private val priceSuffix = ".00"

    /**
     * The check starts as soon as the adapter is built, so onUpdateAvailable can arrive after rows
     * are already bound; nothing here rebinds them, so the new threshold only affects rows bound
     * later.
     */
    init {
        AppUpdateChecker.Builder(activity).setUpdateListener(this).buildAndCheck()
    }

    /**
     * A blank remote value keeps the previous threshold; any other value is read with asLong and
     * replaces it.
     */
    override fun onUpdateAvailable(firebaseRemoteConfig: FirebaseRemoteConfig) {
        firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK).let { configValue ->
            if(configValue.asString()!=null){
            if(configValue.asString().trim().isNotEmpty()){
                outOfStockThreshold = configValue.asLong()
            }
            }

        }
    }

    /**
     * Sets the label, background, text colour and visibility of the shared action button from
     * sugar_type. A null type (including a null product) and gwpType hide it with INVISIBLE, which
     * keeps its layout space. The swatch, gift-card and selection types always show a
     * type-specific label. Any other type shows "shop now" unless the product has exactly one
     * variant with a null or too-low quantity, in which case it shows "notify me" with a different
     * background and colour.
     */
    fun bindCartButton(product: Product?, holder: SimpleViewHolder, result: Result?) {
        when (product?.sugar_type) {
            null -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                    View.INVISIBLE
            }
            ProductType.singleProductType -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                    holder.itemView.resources.getDrawable(
                        R.drawable.drawable_rounded_corner_collection
                    )
                holder.itemView.findViewById<TextView>(R.id.button).textColor = holder.itemView.resources.getColor(R.color.colorWhite)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).text =
                    holder.itemView.resources.getString(R.string.title_add_to_cart_collection)
                // For a single product the button appears only if some price is known and
                // positive. Example: product_price 0 and compare_at_price "499.00" gives 499.0, so
                // the button is visible; product_price 0 with a blank compare_at_price hides it.
                val listPrice = result?.product_price
                val compareAtPrice = product?.variants?.getOrNull(0)?.compare_at_price?.takeIf { price ->
                    price.trim().isNotEmpty()
                }?.let {
                    price ->
                    price.toDouble()
                }
                if ((listPrice != null && listPrice > 0) || (compareAtPrice != null && compareAtPrice > 0)) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.button)
                        .visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.button)
                        .visibility = View.INVISIBLE
                }
            }
            ProductType.productWithSwatchesType -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                    holder.itemView.resources.getDrawable(
                        R.drawable.drawable_rounded_corner_collection
                    )
                holder.itemView.findViewById<TextView>(R.id.button).textColor = holder.itemView.resources.getColor(R.color.colorWhite)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).text =
                    holder.itemView.resources.getString(R.string.title_select_shade_collection)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility = View.VISIBLE
            }
            ProductType.giftCardType -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                    holder.itemView.resources.getDrawable(
                        R.drawable.drawable_rounded_corner_collection
                    )
                holder.itemView.findViewById<TextView>(R.id.button).textColor = holder.itemView.resources.getColor(R.color.colorWhite)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).text =
                    holder.itemView.resources.getString(R.string.title_select_value_collection)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility = View.VISIBLE

            }
            ProductType.productWithSelectionType -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                    holder.itemView.resources.getDrawable(
                        R.drawable.drawable_rounded_corner_collection
                    )
                holder.itemView.findViewById<TextView>(R.id.button).textColor = holder.itemView.resources.getColor(R.color.colorWhite)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).text =
                    holder.itemView.resources.getString(R.string.title_choose_product_collection)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility = View.VISIBLE
            }
            ProductType.gwpType -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                    View.INVISIBLE
            }
            else -> {
                // Products with several variants, or none, skip the stock check and always get
                // "shop now". Only a lone variant is compared with outOfStockThreshold.
                if (product?.variants != null && product.variants?.size == 1) {
                    if (product.variants?.get(0)?.inventory_quantity != null && (product.variants?.get(0)?.inventory_quantity?.toInt() ?: 0) > outOfStockThreshold) {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                            holder.itemView.resources.getDrawable(
                                R.drawable.drawable_rounded_corner_collection
                            )
                        holder.itemView.findViewById<TextView>(R.id.button).textColor = holder.itemView.resources.getColor(R.color.colorWhite)
                        holder.itemView.findViewById<AppCompatTextView>(R.id.button).text =
                            holder.itemView.resources.getString(R.string.title_shop_now_collection)
                        holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                            View.VISIBLE

                    } else {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                            holder.itemView.resources.getDrawable(
                                R.drawable.drawable_rounded_corner_notify_collection
                            )
                        holder.itemView.findViewById<TextView>(R.id.button).textColor = holder.itemView.resources.getColor(R.color.price_color)
                        holder.itemView.findViewById<AppCompatTextView>(R.id.button).text =
                            holder.itemView.resources.getString(R.string.title_notify_me)
                        holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility = View.VISIBLE

                    }
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                        holder.itemView.resources.getDrawable(
                            R.drawable.drawable_rounded_corner_collection
                        )
                    holder.itemView.findViewById<TextView>(R.id.button).textColor = holder.itemView.resources.getColor(R.color.colorWhite)
                    holder.itemView.findViewById<AppCompatTextView>(R.id.button).text =
                        holder.itemView.resources.getString(R.string.title_shop_now_collection)
                    holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                        View.VISIBLE
                }
            }
        }
    }

    /**
     * Handles a product with exactly one variant whose quantity is null or at or below
     * outOfStockThreshold. In every other case it returns without changing the button, so the
     * button keeps whatever state it already had. For the selection type with a dispatch date it
     * shows "choose product"; otherwise it shows "notify me" with the notify drawable and a dark
     * primary text colour.
     */
    fun bindSingleVariantButton(
        product: Product?,
        holder: SimpleViewHolder,
        variants: Variants
    ) {
        if (product?.variants?.isNotEmpty() == true && product.variants?.size == 1) {
            if(variants.inventory_quantity ==null || (variants.inventory_quantity?.toInt() ?: 0) <= outOfStockThreshold){
            // The early return keeps the selection-type label from being overwritten by the
            // "notify me" styling below.
            if (product.sugar_type == ProductType.productWithSelectionType && variants.dispatch_date.isNullOrEmpty().not()) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                    holder.itemView.resources.getDrawable(
                        R.drawable.drawable_rounded_corner_collection
                    )
                holder.itemView.findViewById<TextView>(R.id.button).textColor = holder.itemView.resources.getColor(R.color.colorWhite)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).text =
                    holder.itemView.resources.getString(R.string.title_choose_product_collection)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility = View.VISIBLE
                return
            }
            holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                holder.itemView.resources.getDrawable(
                    R.drawable.drawable_notify_me
                )
            holder.itemView.findViewById<TextView>(R.id.button).textColor = holder.itemView.resources.getColor(`in`.juspay.hypersdk.R.color.colorPrimaryDark)
            holder.itemView.findViewById<AppCompatTextView>(R.id.button).text =
                holder.itemView.resources.getString(R.string.title_notify_me)
            holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility = View.VISIBLE
        }}
    }

    /**
     * true gives the filled red icon; false or null gives the outline icon. The activity's click
     * handler finds the product and result through the tags that bindProductView sets on this
     * view.
     */
    fun bindWishListButton(wishList: Boolean?, holder: SimpleViewHolder) {
        if (wishList == true) {
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
                .setImageResource(
                    R.drawable.ic_wish_list_vone_red
                )
        } else {

            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
                .setImageResource(
                    R.drawable.ic_wish_list_vone
                )
        }
        holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
            .setOnClickListener(activity)

    }

    /**
     * Takes effect only on the next bind, because the checkbox visibility is read in
     * bindProductView.
     */
    fun setBulkBuyFlag(bulkBuyFlag: String?) {
        this.bulkBuyFlag = bulkBuyFlag
    }

    /**
     * Binds one product row. Everything that depends on the result is skipped when the result is
     * null, but the bulk-buy checkbox at the end is still wired, with a null tag and an unchecked
     * state. The price strings are concatenated directly, which is why the lint warning is
     * suppressed.
     */
    @SuppressLint("SetTextI18n")
    fun bindProductView(holder: SimpleViewHolder, result: Result?, position: Int?) {
        if (result != null) {
        // A null product_json skips the whole card section, but the rating block below still runs
        // for the result.
        result.product_json?.let { product ->
            // Ui upper part Collection Section
            if (product.image != null) {
                    // The corner radius comes from the twelve-dp dimension. skipMemoryCache keeps
                    // the decoded bitmap out of Glide's memory cache, so each bind loads it again.
                    Glide.with(holder.itemView.context).load(product.image?.src)
                        .placeholder(R.drawable.ic_placeholder)
                        .skipMemoryCache(true)
                        .apply(
                            RequestOptions.bitmapTransform(RoundedCorners(
                                holder.itemView.context.resources.getDimensionPixelSize(
                                    R.dimen.tweleve_dp
                                )
                            ))
                        )
                        .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_collection))
                ImageLoader.Builder(activity)
                    .target(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_collection))
                    .apply {
                        lifecycle(activity)
                        listener(activity)
                        callbacks(activity)
                    }
                    .load()

            }

            holder.itemView.findViewById<TextView>(R.id.textview_title_collection).text =
                product.title
            // The price is shown as a whole number after the rupee sign, using toInt, so 449 is
            // displayed as "₹449". A null price removes the view with GONE.
            if (result.product_price != null) {
                holder.itemView.findViewById<TextView>(R.id.textview_price_collection).text =
                    "₹" + result.product_price?.toInt()
                holder.itemView.findViewById<TextView>(R.id.textview_price_collection).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.textview_price_collection).visibility =
                    View.GONE
            }
            if (product.variants?.getOrNull(0)?.compare_at_price.isNullOrBlank().not()) {
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price_collection).text =
                    "₹" + product.variants?.get(0)?.compare_at_price?.toDouble()?.toInt()
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price_collection).visibility =
                    View.VISIBLE

                // The discount is (compare − price) × 100 / compare, rounded. Example: compare
                // "599.00" and price 449 give 150 × 100 / 599 ≈ 25.04, shown as "(25% Off)".
                if (product.variants?.get(0)?.compare_at_price?.trim()?.isNotEmpty() == true && result.product_price != null) {
                    val discountPercentage = ((product.variants?.get(0)?.compare_at_price?.toDouble()
                        ?: 0.0) - (result.product_price ?: 0)) * 100 / (product.variants?.get(
                        0
                    )?.compare_at_price?.toDouble() ?: 0.0)
                    // A price of 0 hides the discount instead of showing 100%. A compare price of
                    // "0" divides by zero, and the resulting non-finite value also hides it.
                    if (result.product_price == null || result.product_price == 0 || !discountPercentage.isFinite()) {
                        holder.itemView.findViewById<TextView>(R.id.textview_discount_collection).visibility =
                            View.GONE
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.textview_discount_collection)
                            .text = "(" + discountPercentage.roundToInt() + "% Off)"
                        holder.itemView.findViewById<TextView>(R.id.textview_discount_collection).visibility =
                            View.VISIBLE
                    }
                } else {
                    holder.itemView.findViewById<TextView>(R.id.textview_discount_collection).visibility =
                        View.GONE
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price_collection).visibility =
                    View.GONE
                holder.itemView.findViewById<TextView>(R.id.textview_discount_collection).visibility =
                    View.GONE
            }
            //Upper part UI ends

            if (product.variants?.size != null) {
                // With more than one variant, the count is shown as "N shades" next to an icon.
                // The tooltip says "Options" when the tags contain the gift-card tag and "Shades"
                // otherwise. With one variant or a null list the icon is made INVISIBLE.
                if (product.variants!!.size > 1) {
                    if (product.tags?.contains(Constants.Tags.GIFT_CARD) == true) {
                        TooltipCompat.setTooltipText(
                            holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count),
                            product.variants!!.size.toString() + " Options"
                        )
                        holder.itemView.findViewById<TextView>(R.id.textview_shade_count_collection).text =
                            product.variants!!.size.toString() + " shades"
                        holder.itemView.findViewById<TextView>(R.id.textview_shade_count_collection).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility =
                            View.VISIBLE
                    } else {
                        holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility =
                            View.VISIBLE
                        TooltipCompat.setTooltipText(
                            holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count),
                            product.variants!!.size.toString() + " Shades"
                        )
                        holder.itemView.findViewById<TextView>(R.id.textview_shade_count_collection).text =
                            product.variants!!.size.toString() + " shades"
                        holder.itemView.findViewById<TextView>(R.id.textview_shade_count_collection).visibility =
                            View.VISIBLE
                    }
                } else {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility =
                        View.INVISIBLE
                }
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility =
                    View.INVISIBLE
            }
            if (product.variants?.size != null) {
                if (product.variants!!.size > 1) {
                }
            }
            //Setting the tag:
            holder.itemView.setTag(R.string.tag_collection, result)
            holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_collection)
                .setTag(R.string.tag_collection, result)
            holder.itemView.findViewById<AppCompatTextView>(R.id.button)
                .setTag(R.string.tag_collection, result)
            holder.itemView.findViewById<AppCompatTextView>(R.id.button)
                .setOnClickListener(activity)
            holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder)
                .setTag(R.string.tag_collection_preOrder, result)
            holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder)
                .setOnClickListener(activity)
            // The raw tags string is split on commas and mapped to display labels. The list may
            // gain a SOLD_OUT entry further down, which is why it is a var.
            val tags = product.tags
            val sugarType = product.sugar_type
            // Null tags give a null list. In that case no tag row is shown unless the sold-out
            // branch below creates a list.
            var list = ModelMapper.toTagLabels(tags?.split(",")?.toCollection(ArrayList()))
                ?.toCollection(ArrayList())

            // Only the first variant drives stock and pre-order handling.
            val selectedVariants = product.variants?.getOrNull(0)

            // The branches are checked in order. Several variants, or none, go to bindCartButton,
            // and so does a single variant with stock above the threshold. A single-product type
            // with a current dispatch date shows the pre-order button and hides the wishlist icon.
            // The swatch, selection and gift-card types with a current dispatch date go to
            // bindSingleVariantButton. Anything left adds a SOLD_OUT tag and also goes to
            // bindSingleVariantButton. Because of short-circuiting, isPreOrderAvailable runs only
            // after the type and non-empty dispatch-date checks pass.
            if (selectedVariants == null || product.variants.isNullOrEmpty() || product.variants?.size != 1) {
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_collection).visibility =
                    View.INVISIBLE

                bindCartButton(product, holder, result)
            } else if (selectedVariants.inventory_quantity != null && (selectedVariants.inventory_quantity?.toInt()
                    ?: 0) > outOfStockThreshold){
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_collection).visibility =
                    View.INVISIBLE

                bindCartButton(product, holder, result)
            }
            else if (sugarType == ProductType.singleProductType && !selectedVariants.dispatch_date.isNullOrEmpty() && isPreOrderAvailable(selectedVariants, holder)) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).visibility =
                    View.GONE
            } else if (sugarType == ProductType.productWithSwatchesType && !selectedVariants.dispatch_date.isNullOrEmpty() && isPreOrderAvailable(selectedVariants, holder)) {

                bindSingleVariantButton(product, holder, selectedVariants)
            } else if (sugarType == ProductType.productWithSelectionType && !selectedVariants.dispatch_date.isNullOrEmpty() && isPreOrderAvailable(selectedVariants, holder)) {

                bindSingleVariantButton(product, holder, selectedVariants)
            } else if (sugarType == ProductType.giftCardType && !selectedVariants.dispatch_date.isNullOrEmpty() && isPreOrderAvailable(selectedVariants, holder)) {

                bindSingleVariantButton(product, holder, selectedVariants)
            } else {
                // The list can be null when the product has no tags, so one is created here so the
                // sold-out label still has somewhere to go.
                if (list == null) {
                    list = ArrayList()
                }
                list.add(Constants.TagsForUi.SOLD_OUT)
                bindSingleVariantButton(product, holder, selectedVariants)
            }
            // The check looks for the substring "VTO" anywhere in the raw tags string, not for an
            // exact tag.
            if (tags?.contains("VTO") == true) {
                holder.itemView.findViewById<ImageView>(R.id.btn_vto_try_on).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.btn_vto_try_on)
                    .setOnClickListener(activity)
            }

            //Tag adapter:
            if (list != null) {
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).visibility =
                    View.VISIBLE
                // The tag adapter and its spacing decoration are attached only when the
                // RecyclerView has no adapter yet. This keeps decorations from piling up on
                // repeated binds, but it also means a holder keeps the first list it was given.
                if (holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter == null) {
                    holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter =
                        TagAdapter(list)
                    holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags)
                        ?.addItemDecoration(ItemSpacingDecoration())
                }
            } else {
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).visibility =
                    View.GONE
            }

            // The wishlist icon carries both the product and the result, under separate keys, for
            // the activity's click handler.
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
                .setTag(R.string.tag_wish_list, product)
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
                .setTag(R.string.tag_collection, result)

            holder.itemView.findViewById<ImageView>(R.id.btn_vto_try_on)
                .setTag(R.string.tag_collection, result)

            bindWishListButton(result.isWishlisted, holder)
        }
        // The average is formatted to one decimal with the default locale, and the count is added
        // after a tab, so 4.46 with 120 ratings becomes "4.5\t(120)". A null average hides the
        // layout with INVISIBLE and removes the text with GONE. A null rating makes both
        // INVISIBLE.
        result.rating?.let { rating ->
            if (rating.average != null) {
                holder.itemView.findViewById<TextView>(R.id.textViewProductRating).text =
                    String.format("%.1f", rating.average)
                holder.itemView.findViewById<TextView>(R.id.textViewProductRating).visibility =
                    View.VISIBLE
                if (rating.count != null) {
                    holder.itemView.findViewById<TextView>(R.id.textViewProductRating)
                        .append("\t(${rating.count})")
                }
                holder.itemView.findViewById<LinearLayout>(R.id.rating_layout_collection).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.rating_layout_collection).visibility =
                    View.INVISIBLE
                holder.itemView.findViewById<TextView>(R.id.textViewProductRating).visibility =
                    View.GONE
            }
        } ?: run {
            holder.itemView.findViewById<TextView>(R.id.textViewProductRating).visibility =
                View.INVISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.rating_layout_collection).visibility =
                View.INVISIBLE

        }
        }

        //Checkbox click listner & tag:
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_bulk_buy)
            .setOnCheckedChangeListener(activity)
        // The tag is the current result, or null when the row has no data yet.
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_bulk_buy)
            .setTag(R.string.tag_bulk_buy, result)
        holder.itemView.setOnClickListener(activity)
        // equals with ignoreCase false matches only "YES" exactly. A null flag gives false, so the
        // checkbox is removed with GONE.
        if (bulkBuyFlag.equals("YES", false)) {
            holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_bulk_buy).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_bulk_buy).visibility =
                View.GONE
        }
        // The listener is attached before this assignment. Setting isChecked to a different state
        // therefore calls the activity's checked-change handler during binding, with this row's
        // tag.
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_bulk_buy).isChecked =
            result?.isSelected?:false
    }

    /**
     * Loads the tile image and stores its image_href under the static-page key, which the activity
     * reads when the tile is clicked. A null result or a null tile leaves the holder unbound.
     */
    fun bindTileView(holder: SimpleViewHolder2, result: Result?, position: Int?) {
        result?.let { data ->
            data.tile?.let { tiles ->
                Glide.with(holder.itemView.context)
                    .load(tiles.image_url)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(holder.itemView.findViewById<AppCompatImageView>(R.id.imageview))

                holder.itemView.setOnClickListener(activity)
                holder.itemView.setTag(R.string.tag_adapter_static_page, tiles.image_href)

            }

        }

    }

    /**
     * Keeps only the part of dispatch_date before "T" and compares it as text with today's date in
     * yyyy-MM-dd form. Both strings have the same fixed-width layout, so text order matches date
     * order. Today counts as available. When it returns true it also sets the pre-order button
     * text to "PRE-ORDER" with dispatch_label on a second line. Callers check for a non-empty
     * dispatch date before calling it.
     */
    fun isPreOrderAvailable(selectedVariants: Variants?, holder: SimpleViewHolder): Boolean {
        val dispatchDate = selectedVariants?.dispatch_date.toString().split("T")[0]
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val currentDate = sdf.format(Date()).split(" ")[0]
        if (dispatchDate.compareTo(currentDate) >= 0) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder).text =
                "PRE-ORDER \n" + selectedVariants?.dispatch_label
            return true
        }
        return false

    }

    /**
     * The item can be null while the paged list is still loading, and both bind methods accept
     * that.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Image height is a fixed fraction of the screen width
        val height = holder.itemView.context?.resources?.displayMetrics?.let { metrics ->
            (0.58914727f * metrics.widthPixels).toInt()
        }
        // On a screen 1080 px wide, the height is 0.58914727 × 1080 ≈ 636.27, truncated to 636. It
        // is looked up in every holder, whatever layout that holder was inflated from.
        height?.let {
            holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_collection).layoutParams.height =
                it
        }

        when(holder){
            is SimpleViewHolder -> bindProductView(holder, item, position)
            is SimpleViewHolder2 -> bindTileView(holder, item, position)
        }

    }

    /**
     * Because getItemViewType returns the position, viewType is the row index here, so this reads
     * the item at that index. An item without a tile, or one that is still null while loading,
     * gets the product layout; an item with a tile gets the static-page layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = currentList?.get(viewType)
        return when(item?.tile){
            null -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_collection_v3,parent,false)
                SimpleViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_static_page,parent,false)
                SimpleViewHolder2(view)
            }
        }
    }

    /**
     * Giving every position its own view type means a holder is only reused for the same position,
     * which lets onCreateViewHolder pick the layout from the item itself.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * A failed check leaves outOfStockThreshold at its current value, which is 0 unless an earlier
     * update set it.
     */
    override fun onFailure() {
    }
}
