/*
 * Binds wishlist items into list rows, filling in the image, title, prices, discount, shade count,
 * tag chips and one action button per row. Every stock test shares one out-of-stock threshold. The
 * update checker started in init reads it from Firebase Remote Config, and it stays 0 until a
 * value is stored. onBindViewHolder first resets the pre-order view and heart icon. Then, for a
 * single-variant item, it calls bindButtonLabel when the item is in stock and updateStockButton
 * when it is at or below the threshold; the latter may call setPreOrderLabel to compare the
 * dispatch date with today. Each clickable view in a row carries the item as a view tag and
 * reports clicks to the hosting activity.
 */
package wishlist

import app.session2.ProductType
import android.icu.text.SimpleDateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TagsAdapter as TagAdapter
import app.analytics.AppUpdateChecker
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist_v2.Variants
import com.app.sugarcosmetics.wishlist.WishListActivity
import com.bumptech.glide.Glide
import app.connectivity.ModelMapper
import app.decoration.SpacingItemDecoration as ItemSpacingDecoration
import app.image.ImageLoader
import com.bumptech.glide.request.RequestOptions
import kotlin.math.roundToInt
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import org.jetbrains.anko.textColor
import java.util.Date
import java.util.Locale
import `in`.juspay.hypersdk.R as JuspayR

/**
 * Submitted lists are diffed with WishListDiff.ITEM_CALLBACK, so only rows that callback reports
 * as changed are rebound; the activity also serves as the context for the update checker and the
 * image loader.
 */
class WishListAdapter(val activity: WishListActivity) :
    ListAdapter<GetWishListResponseBody, WishListViewHolder>(WishListDiff.ITEM_CALLBACK),
    AppUpdateChecker.UpdateListener {

    /**
     * A variant counts as in stock only when its inventory_quantity is strictly greater than this
     * value: with the default 0 a quantity of 1 is in stock and 0 is not, and with 5 a quantity of
     * 5 is out of stock.
     */
    private var outOfStockLimit = 0L

    private val priceSuffix = ".00"

    /**
     * This adapter registers itself as the checker's listener, so results reach onUpdateAvailable
     * or onFailure below.
     */
    init {
        AppUpdateChecker.Builder(activity).setUpdateListener(this).buildAndCheck()
    }

    /**
     * Returning the position makes each row its own view type, so a recycled holder is only
     * rebound to the position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The limit is replaced only when the remote value's string form is non-blank; an empty or
     * missing value keeps the current limit. Rows already bound are not rebound here, so they see
     * the new limit only on their next bind.
     */
    override fun onUpdateAvailable(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val remoteConfigValue = firebaseRemoteConfig
            .getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (remoteConfigValue.asString()?.trim()?.isNotEmpty() == true)
            outOfStockLimit = remoteConfigValue.asLong()
    }

    /**
     * A failed check leaves outOfStockLimit at its current value.
     */
    override fun onFailure() {}

    /**
     * Styles button_tags by sugar_type. The four product types get the filled collection
     * background, white text and a type-specific label. gwpType and a null sugar_type hide the
     * button with INVISIBLE, which keeps its space. Any other type falls to a stock test when
     * there is a single variant, and items with several or no variants get Shop now.
     * onBindViewHolder calls this for in-stock single-variant items and for every item without
     * exactly one variant.
     */
    fun bindButtonLabel(wishListItem: GetWishListResponseBody, holder: WishListViewHolder) {

        println("Tags 1 : ${wishListItem.sugar_type}")

        if (wishListItem.sugar_type != null) {
            when (wishListItem.sugar_type) {
                ProductType.singleProductType -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                        .background = holder.itemView.resources
                        .getDrawable(R.drawable.drawable_rounded_corner_collection)

                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                        .textColor = holder.itemView.resources.getColor(R.color.colorWhite)

                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text =
                        holder.itemView.resources
                            .getString(R.string.title_add_to_cart_collection)


                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility =
                        View.VISIBLE
                }
                ProductType.productWithSwatchesType -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                        .background = holder.itemView.resources
                        .getDrawable(R.drawable.drawable_rounded_corner_collection)

                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                        .textColor = holder.itemView.resources.getColor(R.color.colorWhite)

                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text =
                        holder.itemView.resources
                            .getString(R.string.title_select_shade_collection)


                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility =
                        View.VISIBLE

                }
                ProductType.giftCardType -> {

                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                        .background = holder.itemView.resources
                        .getDrawable(R.drawable.drawable_rounded_corner_collection)

                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                        .textColor = holder.itemView.resources.getColor(R.color.colorWhite)

                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text =
                        holder.itemView.resources
                            .getString(R.string.title_select_value_collection)


                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility =
                        View.VISIBLE
                }
                ProductType.productWithSelectionType -> {

                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                        .background = holder.itemView.resources
                        .getDrawable(R.drawable.drawable_rounded_corner_collection)

                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                        .textColor = holder.itemView.resources.getColor(R.color.colorWhite)

                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text =
                        holder.itemView.resources
                            .getString(R.string.title_choose_product_collection)


                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility =
                        View.VISIBLE
                }
                ProductType.gwpType -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                        .visibility = View.INVISIBLE
                }
                else -> {

                    // Only a single variant is checked against the limit, and variants[0] is valid
                    // because the size is 1 here. With outOfStockLimit 0: quantity 3 gives Shop
                    // now; quantity 0 with no dispatch date gives Notify me; quantity 0 with a
                    // dispatch date leaves the button as it was, for updateStockButton to set.
                    if (wishListItem.variants != null && wishListItem.variants.size == 1
                    ) {

                        val inventoryQty = wishListItem.variants[0].inventory_quantity

                        // A null quantity counts as out of stock. onBindViewHolder reaches this
                        // branch only for in-stock single variants, so from there only the Shop
                        // now path runs.
                        if (inventoryQty != null && inventoryQty.toInt() > outOfStockLimit) {

                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                                .background = holder.itemView.resources
                                .getDrawable(R.drawable.drawable_rounded_corner_collection)

                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                                .textColor = holder.itemView.resources.getColor(R.color.colorWhite)

                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text =
                                holder.itemView.resources
                                    .getString(R.string.title_shop_now_collection)


                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility =
                                View.VISIBLE
                        } else {

                            if (wishListItem.variants[0].dispatch_date.isNullOrEmpty()) {

                                // Out of stock
                                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                                    .background = holder.itemView.resources
                                    .getDrawable(R.drawable.drawable_rounded_corner_collection_out_of_stock)

                                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                                    .textColor = holder.itemView.resources.getColor(JuspayR.color.colorPrimaryDark)

                                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                                    .text =
                                    holder.itemView.resources
                                        .getString(R.string.title_notify_me)


                                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility =
                                    View.VISIBLE

                            }
                        }

                    } else {

                        // Items with zero or several variants, or null variants, are not
                        // stock-checked here and always get Shop now.
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                            .background = holder.itemView.resources
                            .getDrawable(R.drawable.drawable_rounded_corner_collection)

                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                            .textColor = holder.itemView.resources.getColor(R.color.colorWhite)

                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text =
                            holder.itemView.resources
                                .getString(R.string.title_shop_now_collection)


                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility =
                            View.VISIBLE
                    }
                }
            }

        } else {
            // A missing sugar_type hides the button without touching its label or style.
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                .visibility = View.INVISIBLE
        }
    }

    /**
     * Acts only on an item whose one variant is at or below the stock limit, with a null quantity
     * counting as out of stock; any other item is left unchanged. With a dispatch date, the result
     * depends on sugar_type: singleProductType may swap the heart icon for the pre-order view, the
     * swatch and selection types get their usual labels, and other types change nothing. Without a
     * dispatch date the button becomes Notify me.
     */
    fun updateStockButton(
        wishListItem: GetWishListResponseBody?,
        holder: WishListViewHolder,
        wishListVariantItem: Variants
    ) {
        if (wishListItem != null && wishListItem.variants != null) {

            // The !! runs only when the left side of || has found a non-null quantity.
            if (wishListItem.variants.size == 1
                && (wishListVariantItem.inventory_quantity == null || wishListVariantItem.inventory_quantity!!.toInt() <= outOfStockLimit)
            ) {

                if (!wishListVariantItem.dispatch_date.isNullOrEmpty()) {

                    when (wishListItem.sugar_type) {

                        ProductType.singleProductType -> {

                            // setPreOrderLabel comes last in the && chain, so it writes its label
                            // only after the type and dispatch-date checks pass; when it returns
                            // false because the date is before today, nothing in the row changes
                            // here.
                            if (wishListItem.sugar_type == ProductType.singleProductType
                                && !wishListVariantItem.dispatch_date.isNullOrEmpty()
                                && setPreOrderLabel(wishListVariantItem, holder)
                            ) {
                                // The pre-order view is shown and image_view_wish_list is hidden
                                // with GONE, so no gap remains; button_tags is not touched in this
                                // case.
                                holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder_wishlist)
                                    .visibility = View.VISIBLE
                                holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
                                    .visibility = View.GONE
                            }
                        }
                        ProductType.productWithSwatchesType -> {
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                                .background = holder.itemView.resources
                                .getDrawable(R.drawable.drawable_rounded_corner_collection)

                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                                .textColor = holder.itemView.resources.getColor(R.color.colorWhite)

                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text =
                                holder.itemView.resources
                                    .getString(R.string.title_select_shade_collection)


                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility =
                                View.VISIBLE
                        }
                        ProductType.productWithSelectionType -> {

                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                                .background = holder.itemView.resources
                                .getDrawable(R.drawable.drawable_rounded_corner_collection)

                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                                .textColor = holder.itemView.resources.getColor(R.color.colorWhite)

                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text =
                                holder.itemView.resources
                                    .getString(R.string.title_choose_product_collection)


                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility =
                                View.VISIBLE
                        }

                    }
                } else {

                    // Out of stock with no dispatch date gets the same out-of-stock look and
                    // Notify me label as in bindButtonLabel.
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                        .background = holder.itemView.resources
                        .getDrawable(R.drawable.drawable_rounded_corner_collection_out_of_stock)

                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                        .textColor = holder.itemView.resources.getColor(JuspayR.color.colorPrimaryDark)

                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text =
                        holder.itemView.resources
                            .getString(R.string.title_notify_me)


                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility =
                        View.VISIBLE


                }

            }

        }
    }

    /**
     * Every row inflates the same layout whatever the viewType; passing false leaves attaching the
     * view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishListViewHolder {
        return WishListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_wishlist, parent, false)
        )
    }

    /**
     * Binds in a fixed order: tags and listeners, image, title, prices and discount, shade count,
     * view resets, tag labels, then the stock-dependent button. The pre-order view and heart icon
     * are reset before the stock step because that step may change them.
     */
    override fun onBindViewHolder(holder: WishListViewHolder, position: Int) {

        val wishListItem = getItem(position)

        // The item is stored under tag_wish_list_item on the row, the image and the button before
        // the null check, so a null item overwrites any earlier item's tag with null.
        holder.itemView.setTag(R.string.tag_wish_list_item, wishListItem)
        holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_wishlist).setTag(
            R.string.tag_wish_list_item,
            wishListItem
        )
        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
            .setTag(R.string.tag_wish_list_item, wishListItem)

        // The activity receives clicks from the row, button_tags, the pre-order view and the heart
        // icon, and each of these carries the item under its own tag key.
        holder.itemView.setOnClickListener(this.activity)

        // A null item returns here, leaving the row's other views as the previous bind set them.
        if (wishListItem == null) return

        wishListItem.image?.apply {

            // Glide rounds the corners by the eight_dp dimension in pixels, shows ic_placeholder
            // while loading and bypasses the memory cache.
            Glide.with(holder.itemView.context).load(this.src)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_wishlist)
                                .resources.getDimensionPixelSize(R.dimen.eight_dp)
                        )
                    )
                )
                .placeholder(R.drawable.ic_placeholder)
                .skipMemoryCache(true).into(
                    holder.itemView
                        .findViewById<AppCompatImageView>(R.id.image_view_wishlist)
                )

            val imageLoaderBuilder = ImageLoader.Builder(this@WishListAdapter.activity)
                .target(
                    holder.itemView
                        .findViewById<AppCompatImageView>(R.id.image_view_wishlist)
                )
            imageLoaderBuilder.skipCache(this@WishListAdapter.activity)
            imageLoaderBuilder.nullRequests(this@WishListAdapter.activity)
            imageLoaderBuilder.onError(this@WishListAdapter.activity)
            imageLoaderBuilder.build()
        }

        // The title is set first, not appended, so the variant suffix below never stacks across
        // rebinds.
        holder.itemView.findViewById<TextView>(R.id.textview_title_wishlist).text =
            wishListItem.title

        // Only the first variant drives the variant title, prices, discount and stock state;
        // getOrNull gives null for an empty list.
        val wishListVariantItem: Variants? = wishListItem.variants?.getOrNull(0)

        // A variant titled exactly "Default Title" is not appended; otherwise a product "Kajal"
        // with variant "Black" reads "Kajal - Black".
        if (wishListVariantItem?.title != null && !wishListVariantItem.title.equals("Default Title")) {
            holder.itemView.findViewById<TextView>(R.id.textview_title_wishlist).append(
                " - ${wishListVariantItem.title}"
            )
        }

        // The price is cut to a whole number by truncation, so "499.99" shows as ₹499, and a null
        // price hides the view.
        if (wishListVariantItem?.price?.toString() != null) {
            holder.itemView.findViewById<TextView>(R.id.textview_price_wishlist).text =
                "₹" + wishListVariantItem.price?.toDouble()?.toInt()
            holder.itemView.findViewById<TextView>(R.id.textview_price_wishlist).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.textview_price_wishlist).visibility =
                View.GONE
        }

        // The compare price and discount appear only when compare_at_price is non-blank; otherwise
        // both views are hidden.
        if (wishListVariantItem?.compare_at_price != null && !wishListVariantItem?.compare_at_price.isNullOrBlank()) {
            holder.itemView.findViewById<TextView>(R.id.textview_compare_price_wishlist).text =
                "₹" +
                (wishListVariantItem.compare_at_price!!.toDouble())
                    .toInt()
            holder.itemView.findViewById<TextView>(R.id.textview_compare_price_wishlist).visibility =
                View.VISIBLE


            // The discount is computed from this truncated price, not the exact one.
            val price = (wishListVariantItem.price?.toDouble()?.toInt())
            // Blank compare prices were already excluded above, so only a missing price reaches
            // the else branch here.
            if (wishListVariantItem.compare_at_price!!.trim()
                    .isNotEmpty() && price != null
            ) {

                val difference = (wishListVariantItem.compare_at_price!!.toDouble())
                    .minus(price)

                // A zero price hides the discount instead of showing 100% off, and a zero compare
                // price hides it instead of dividing by zero.
                if (price != 0 && wishListVariantItem.compare_at_price!!.toDouble() != 0.0) {

                    // Example: compare_at_price "999.00" and price "699.50" give a price of 699
                    // and a difference of 300.0; 300.0 * 100 / 999.0 = 30.03, which roundToInt
                    // shows as "(30% Off)".
                    val discountPercentage = difference * 100 / (wishListVariantItem.compare_at_price!!.toDouble())

                    holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).text =
                        "(" + discountPercentage.roundToInt() + "% Off)"
                    holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).visibility =
                        View.VISIBLE
                } else {

                    holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).visibility =
                        View.GONE
                }

            } else {

                holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).visibility =
                    View.GONE
            }
        } else {

            holder.itemView.findViewById<TextView>(R.id.textview_compare_price_wishlist).visibility =
                View.GONE

            holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).visibility =
                View.GONE
        }

        // With more than one variant the count is shown as Options or Shades. One variant, no
        // variants or null variants make the shades row INVISIBLE, which keeps its space.
        wishListItem.variants?.let {

            if (it.size > 1) {

                if (wishListItem.tags != null) {
                    // contains is a substring test on the raw comma-separated tags string, so
                    // GIFT_CARD matches anywhere in it, not only as a whole tag.
                    if (wishListItem.tags.contains(Constants.Tags.GIFT_CARD)) {
                        holder.itemView.findViewById<TextView>(R.id.textview_shade_count).text =
                            "${it.size} Options"
                    } else {

                        holder.itemView.findViewById<TextView>(R.id.textview_shade_count).text =
                            "${it.size} Shades"
                    }
                } else {
                    holder.itemView.findViewById<TextView>(R.id.textview_shade_count).text =
                        "${it.size} Shades"
                }

                holder.itemView.findViewById<ConstraintLayout>(R.id.linear_layout_shades).visibility =
                    View.VISIBLE
            } else {

                holder.itemView.findViewById<ConstraintLayout>(R.id.linear_layout_shades).visibility =
                    View.INVISIBLE
            }
        } ?: kotlin.run {
            holder.itemView.findViewById<ConstraintLayout>(R.id.linear_layout_shades).visibility =
                View.INVISIBLE
        }

        // A second key, tag_collection, carries the same item on the row, the heart icon and the
        // button.
        holder.itemView.setTag(R.string.tag_collection, wishListItem)
        holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
            .setTag(R.string.tag_collection, wishListItem)
        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
            .setTag(R.string.tag_collection, wishListItem)

        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
            .setOnClickListener(this.activity)

        // The pre-order view carries the item under its own key, tag_wishlist_preOrder.
        holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder_wishlist)
            .setTag(R.string.tag_wishlist_preOrder, wishListItem)

        holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder_wishlist)
            .setOnClickListener(this.activity)
        // Every bind hides the pre-order view and shows the heart icon. updateStockButton may flip
        // both for a single-product pre-order, so without this reset a rebind with an item that no
        // longer qualifies would keep the pre-order state.
        holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder_wishlist)
            .visibility = View.GONE
        holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
            .visibility = View.VISIBLE


        // The comma-separated tags go through ModelMapper.toTagLabels and are copied into a new
        // ArrayList, which must be mutable so SOLD_OUT can be appended below; a null tags string
        // passes null to the mapper.
        var tags: ArrayList<String>? = ModelMapper.toTagLabels(
            wishListItem.tags?.split(",")?.toCollection(ArrayList())
        )?.toCollection(ArrayList())

        // Only an item with exactly one variant gets the stock test; every other item goes
        // straight to bindButtonLabel with the out-of-stock text hidden.
        if (wishListVariantItem != null && wishListItem.variants != null &&
            wishListItem.variants.size == 1
        ) {
            // In stock means a known quantity above outOfStockLimit, the same test bindButtonLabel
            // uses.
            if (wishListVariantItem.inventory_quantity != null &&
                wishListVariantItem.inventory_quantity!!.toInt() > outOfStockLimit
            ) {

                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_wishlist).visibility =
                    View.INVISIBLE

                bindButtonLabel(wishListItem, holder)
            } else {
                /**
                 * Whether the inventory count of the product is at or below the out-of-stock limit
                 * */
                println(
                    "Product : ${wishListItem.title}\t${wishListVariantItem.inventory_quantity}" == null ||
                            wishListVariantItem.inventory_quantity?.toInt()
                                ?.let { it <= outOfStockLimit } ?: true
                )

                // With a dispatch date, no SOLD_OUT chip is added and updateStockButton handles
                // the pre-order or type labels. Without one, SOLD_OUT is appended, creating the
                // list if the mapper returned null, and updateStockButton sets Notify me. With
                // limit 0, quantity 0 and an empty dispatch_date give a SOLD_OUT chip and a Notify
                // me button.
                if (!wishListVariantItem.dispatch_date.isNullOrEmpty())
                    updateStockButton(wishListItem, holder, wishListVariantItem)
                else {
                    if (tags == null)
                        tags = arrayListOf()

                    tags.add(Constants.TagsForUi.SOLD_OUT)
                    updateStockButton(wishListItem, holder, wishListVariantItem)
                }
            }

        } else {

            holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_wishlist).visibility =
                View.INVISIBLE

            bindButtonLabel(wishListItem, holder)
        }

        // A null list hides the tag row with GONE, while any non-null list, even an empty one,
        // shows it.
        if (tags != null) {
            holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).visibility =
                View.VISIBLE
            // The tag adapter and its spacing decoration are attached only on the first bind of a
            // holder, so the decoration is never stacked. A later bind of the same holder only
            // replaces the labels.
            if (holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags)
                    .adapter == null
            ) {
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter =
                    TagAdapter(tags)
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags)
                    ?.addItemDecoration(
                        ItemSpacingDecoration()
                    )
            } else {
                // A rebind swaps in a fresh TagAdapter over the new list and leaves the single
                // decoration in place.
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter =
                    TagAdapter(tags)
            }
        } else {

            holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).visibility =
                View.GONE
        }

        // The heart icon's own key, tag_wish_list, is set last, together with its click listener.
        holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
            .setTag(R.string.tag_wish_list, wishListItem)
        holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
            .setOnClickListener(this.activity)
    }

    /**
     * Writes the pre-order label and returns true when the variant's dispatch date is today or
     * later; when it is earlier, it returns false and writes nothing. Both dates are compared as
     * "yyyy-MM-dd" strings, which sort the same way as the dates because every field is
     * zero-padded and the most significant field comes first.
     */
    fun setPreOrderLabel(wishListVariantItem: Variants?, holder: WishListViewHolder): Boolean {
        // Keeps only the part before "T", so a timestamp shaped "yyyy-MM-ddTHH:mm:ss" becomes
        // "yyyy-MM-dd"; a value without "T" is used whole.
        val wishlistDispatchDate =
            wishListVariantItem?.dispatch_date.toString().split("T").toTypedArray()[0]

        // Locale.US keeps the digits ASCII so the string comparison below matches the dispatch
        // date's format; today's date is taken in the device's default time zone.
        val format =
            SimpleDateFormat("yyyy-MM-dd", Locale.US)

        val currentDate: String = format.format(Date())
        // The formatted string has no space, so this split leaves it whole.
        val cDate: String = currentDate.split(" ").toTypedArray()[0]

        // Because the test is compareTo >= 0, a dispatch date equal to today still counts as
        // pre-order.
        if (wishlistDispatchDate.compareTo(cDate) >= 0) {
            // The label puts "PRE-ORDER" on its first line and dispatch_label on the second.
            holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder_wishlist).text =
                "${"PRE-ORDER \n"}${wishListVariantItem?.dispatch_label}"

            return true
        } else {

            return false
        }
    }

}
