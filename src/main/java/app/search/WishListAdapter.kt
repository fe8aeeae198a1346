package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ListAdapter
import app.analytics.AppUpdateChecker
import app.connectivity.ModelMapper
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist_v2.Variants
import com.app.sugarcosmetics.searchscreen.SearchScreenActivity
import com.bumptech.glide.Glide
import org.jetbrains.anko.textColor
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.android.synthetic.main.adapter_wishlisted_product.view.*
import com.bumptech.glide.request.RequestOptions
import kotlin.math.roundToInt
import wishlist.WishListDiff
import wishlist.WishListViewHolder

/**
 * Shows wishlisted products as RecyclerView rows and diffs list updates through
 * WishListDiff.ITEM_CALLBACK. The same activity handles clicks on the row, its tag button and its
 * wishlist icon, and it finds the product through view tags set during binding.
 */
class WishListAdapter(val activity: SearchScreenActivity?) : ListAdapter<GetWishListResponseBody, WishListViewHolder>(WishListDiff.ITEM_CALLBACK), AppUpdateChecker.UpdateListener {

    /**
     * Optional pixel width for each row's image, applied only in onCreateViewHolder, so it must be
     * set before holders are created; when null the layout's own width is kept.
     */
    var itemWidth: Int? = null

    /**
     * Optional pixel height for the row image, applied like itemWidth and only while holders are
     * being created.
     */
    var itemHeight: Int? = null

    /**
     * Stock threshold: a single-variant product counts as in stock only when its quantity is
     * strictly greater than this. It stays 0 until remote config arrives, so rows bound earlier
     * treat quantity 1 as in stock and 0 as sold out.
     */
    var outOfStockLimit : Long = 0

    init {
        // The activity is cast without a null check, so the adapter must be constructed with a
        // non-null SearchScreenActivity. This adapter then listens for the remote config
        // result.
        AppUpdateChecker.Builder(activity as AppCompatActivity).setUpdateListener(this).buildAndCheck()
    }

    /**
     * Reads the out-of-stock threshold from remote config and stores it as a Long for later binds;
     * rows already bound are not refreshed here.
     */
    override fun onUpdateAvailable(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val value = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (value.asString() != null) {
            val valueString = value.asString()
            // Trimming first means a value of only spaces counts as empty and keeps the current
            // limit instead of being passed to asLong.
            if (valueString.trim().isNotEmpty()) {
                outOfStockLimit = value.asLong()
            }
        }
    }

    /**
     * A failed config fetch leaves outOfStockLimit at whatever value it already holds, which is 0
     * if no fetch ever succeeded.
     */
    override fun onFailure() {}

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position and onCreateViewHolder runs once for each position shown.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Inflates one row without attaching it to the parent; the parent is still passed so the
     * inflated views get layout params that can be resized below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishListViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.adapter_wishlisted_product, parent, false)
        // Only the image is resized; the rest of the row keeps its layout sizes.
        if (itemWidth != null) view.image_view_wishlist.layoutParams.width = itemWidth!!
        if (itemHeight != null) view.image_view_wishlist.layoutParams.height = itemHeight!!
        return WishListViewHolder(view)
    }

    /**
     * Picks the action button's text and style from the product's tags, tested in a fixed order so
     * the first match wins: single product, swatches, gift card, selection, then GWP, which hides
     * the button. Tags matching none of these fall through to a stock check on the variants.
     */
    fun applyTagButton(body: GetWishListResponseBody,holder: WishListViewHolder){
        val tags = body.tags
        println("Tags 1 : $tags")
            if (tags != null) {
                // contains runs on the tag string, so it matches any substring, and a tag whose
                // name contains one of these constants also matches.
                if (tags!!.contains(Constants.Tags.SINGLE_PRODUCT)) {
                    holder.itemView.button_tags.background =
                            holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                    holder.itemView.button_tags.textColor = holder.itemView.resources.getColor(R.color.colorWhite)
                    holder.itemView.button_tags.text =
                            holder.itemView.resources.getString(R.string.title_add_to_cart_collection)
                    holder.itemView.button_tags.visibility = View.VISIBLE
                } else if (tags!!.contains(Constants.Tags.PRODUCT_WITH_SWATCHES)) {
                    holder.itemView.button_tags.background =
                            holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                    holder.itemView.button_tags.textColor = holder.itemView.resources.getColor(R.color.colorWhite)
                    holder.itemView.button_tags.text =
                            holder.itemView.resources.getString(R.string.title_select_shade_collection)
                    holder.itemView.button_tags.visibility = View.VISIBLE
                } else if (tags!!.contains(Constants.Tags.GIFT_CARD)) {
                    holder.itemView.button_tags.background =
                            holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                    holder.itemView.button_tags.textColor = holder.itemView.resources.getColor(R.color.colorWhite)
                    holder.itemView.button_tags.text =
                            holder.itemView.resources.getString(R.string.title_select_value_collection)
                    holder.itemView.button_tags.visibility = View.VISIBLE
                } else if (tags!!.contains(Constants.Tags.PRODUCT_WITH_SELECTION)) {
                    holder.itemView.button_tags.background =
                            holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                    holder.itemView.button_tags.textColor = holder.itemView.resources.getColor(R.color.colorWhite)
                    holder.itemView.button_tags.text =
                            holder.itemView.resources.getString(R.string.title_choose_product_collection)
                    holder.itemView.button_tags.visibility = View.VISIBLE
                } else if (tags!!.contains(Constants.Tags.GWP)) {
                    holder.itemView.button_tags.visibility = View.INVISIBLE
                } else {
                    // Only single-variant products are checked against the limit; products with
                    // several or no variants get the shop-now label. With a limit of 2, quantity 3
                    // shows shop now and quantity 2 shows notify me.
                    if (body?.variants?.size == 1) {
                        val variants = body.variants!![0]
                        val quantity = variants.inventory_quantity
                        // A missing quantity is treated as sold out and leads to the notify-me
                        // style.
                        if (quantity != null && quantity!!.toInt() > outOfStockLimit) {
                            holder.itemView.button_tags.background =
                                    holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                            holder.itemView.button_tags.textColor = holder.itemView.resources.getColor(R.color.colorWhite)
                            holder.itemView.button_tags.text =
                                    holder.itemView.resources.getString(R.string.title_shop_now_collection)
                            holder.itemView.button_tags.visibility = View.VISIBLE
                        } else {
                            holder.itemView.button_tags.background =
                                    holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection_out_of_stock)
                            holder.itemView.button_tags.textColor = holder.itemView.resources.getColor(`in`.juspay.hypersdk.R.color.colorPrimaryDark)
                            holder.itemView.button_tags.text =
                                    holder.itemView.resources.getString(R.string.title_notify_me)
                            holder.itemView.button_tags.visibility = View.VISIBLE
                        }

                    } else {
                        holder.itemView.button_tags.background =
                                holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                        holder.itemView.button_tags.textColor = holder.itemView.resources.getColor(R.color.colorWhite)
                        holder.itemView.button_tags.text =
                                holder.itemView.resources.getString(R.string.title_shop_now_collection)
                        holder.itemView.button_tags.visibility = View.VISIBLE
                    }
                }
            }else{
                // Null tags hide the button with INVISIBLE, which keeps its space in the layout.
                holder.itemView.button_tags.visibility = View.INVISIBLE
            }
            holder.itemView.button_tags.visibility = View.GONE
    }

    /**
     * Gives the button the notify-me style when the product has one variant and its quantity is
     * missing or at or below the limit. The variants argument is the variant the caller already
     * picked, the first one in onBindViewHolder. Products with zero or several variants are left
     * untouched.
     */
    fun applyOutOfStockButton(body : GetWishListResponseBody?, holder:WishListViewHolder, variants: Variants){
        if (body?.variants?.size == 1) {
            val quantity = variants.inventory_quantity
            if (quantity == null || quantity!!.toInt() <= outOfStockLimit) {
                holder.itemView.button_tags.background =
                        holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection_out_of_stock)
                holder.itemView.button_tags.textColor = holder.itemView.resources.getColor(`in`.juspay.hypersdk.R.color.colorPrimaryDark)
                holder.itemView.button_tags.text =
                        holder.itemView.resources.getString(R.string.title_notify_me)
                holder.itemView.button_tags.visibility = View.VISIBLE
            }
            holder.itemView.button_tags.visibility = View.GONE
        }
    }

    /**
     * Binds one product. It stores the product in view tags for the activity's click handling,
     * loads the image, builds the title, price and discount texts, and then chooses the sold-out
     * or tag button path from the first variant's stock.
     */
    override fun onBindViewHolder(holder: WishListViewHolder, position: Int) {
        val body = getItem(position)
        // Tags are keyed by string resource ids. The position is stored too, so the click handler
        // can tell which row was tapped.
        holder.itemView.setTag(R.string.tag_wish_list_item, body)
        holder.itemView.setTag(R.string.tag_wish_list_item_position, position)
        holder.itemView.image_view_wishlist.setTag(R.string.tag_wish_list_item, body)
        holder.itemView.button_tags.setTag(R.string.tag_wish_list_item, body)
        holder.itemView.setOnClickListener(activity)
        if (body != null) {
            if (body.image != null) {
                // Loads the image with an eight_dp rounded-corner transform. skipMemoryCache makes
                // every bind fetch the image again instead of taking it from Glide's memory cache.
                Glide.with(holder.itemView.context).load(body.image?.src).placeholder(R.drawable.ic_placeholder)
                        .apply(
                                RequestOptions.bitmapTransform(
                                        RoundedCorners(
                                                holder.itemView.context.resources.getDimensionPixelSize(
                                                        R.dimen.eight_dp
                                                )
                                        )
                                )
                        )
                        .skipMemoryCache(true).into(holder.itemView.image_view_wishlist)
            }
            holder.itemView.textview_title_wishlist.text = body.title
            // Only the first variant drives the title suffix, prices and stock state below, even
            // when the product has several variants.
            val variants = body?.variants?.get(0)
            // A variant named "Default Title" is not appended, so a row reads "Lipstick" rather
            // than "Lipstick - Default Title", while a variant "Red" gives "Lipstick - Red".
            if (variants?.title != null && !variants?.title.equals("Default Title")) {
                holder.itemView.textview_title_wishlist.append(" - ${variants?.title}")
            }
            // toString on a non-null price never returns null, so this branch depends only on
            // whether the price is present.
            if (variants?.price?.toString() != null) {
                holder.itemView.textview_price_wishlist.text = "Rs." + variants?.price?.toDouble()?.toInt()
                holder.itemView.textview_price_wishlist.visibility = View.VISIBLE
            } else {
                holder.itemView.textview_price_wishlist.visibility = View.GONE
            }
            // The compare price and discount are shown only for a non-blank compare price;
            // otherwise both views are hidden.
            if (variants?.compare_at_price != null && !variants?.compare_at_price.isNullOrBlank()) {
                holder.itemView.textview_compare_price_wishlist.text = "Rs." + variants?.compare_at_price?.toDouble()?.toInt()
                holder.itemView.textview_compare_price_wishlist.visibility = View.VISIBLE
                val compareAtPrice = variants.compare_at_price
                val roundedPrice = variants?.price?.toDouble()?.toInt()
                if (compareAtPrice != null && !compareAtPrice.trim().isEmpty() && roundedPrice != null) {
                    // The discount uses the truncated price against the untruncated compare price.
                    // For a compare price of 1000 and a price of 799.5, the price becomes 799, the
                    // discount is 201, which is 20.1%, and the row shows "(20% Off)".
                    val discountAmount = compareAtPrice.toDouble() - roundedPrice
                    // A zero price or zero compare price hides the discount, which also keeps the
                    // division below from running with a zero divisor.
                    if (roundedPrice != 0 && compareAtPrice.toDouble() != 0.0) {
                        val discountPercentage = discountAmount * 100 / compareAtPrice.toDouble()
                        holder.itemView.textview_discount_wishlist.text = "(" + discountPercentage.roundToInt() + "% Off)"
                        holder.itemView.textview_discount_wishlist.visibility = View.VISIBLE
                    } else {
                        holder.itemView.textview_discount_wishlist.visibility = View.GONE
                    }
                } else {
                    holder.itemView.textview_discount_wishlist.visibility = View.GONE
                }
            } else {
                holder.itemView.textview_compare_price_wishlist.visibility = View.GONE
                holder.itemView.textview_discount_wishlist.visibility = View.GONE
            }
            if (body.variants != null) {
                val variantCount = body.variants!!.size
                // With more than one variant the count text is filled, for example "3 Options" for
                // gift cards and "3 Shades" for other products.
                if (variantCount > 1) {
                    //Show shades
                    val tags = body.tags
                    if (tags != null) {
                        // This is a substring test on the tag string, like the ones in
                        // applyTagButton.
                        if (tags!!.contains(Constants.Tags.GIFT_CARD)) {
                            holder.itemView.textview_shade_count.text = "$variantCount Options"
                        } else {
                            holder.itemView.textview_shade_count.text = "$variantCount Shades"
                        }
                    } else {
                        holder.itemView.textview_shade_count.text = "$variantCount Shades"
                    }
                    holder.itemView.linear_layout_shades.visibility = View.GONE
                } else {
                    holder.itemView.linear_layout_shades.visibility = View.GONE
                }
            } else {
                holder.itemView.linear_layout_shades.visibility = View.GONE
            }
            // The same product is stored again under tag_collection for handlers that read that
            // key.
            holder.itemView.setTag(R.string.tag_collection, body)
            holder.itemView.image_view_wish_list.setTag(R.string.tag_collection, body)
            holder.itemView.button_tags.setTag(R.string.tag_collection, body)
            holder.itemView.button_tags.setOnClickListener(activity)
            // Splits the comma-separated tags and maps them to UI labels. The as? casts give null
            // instead of throwing when a result is not an ArrayList.
            val tagsList = ModelMapper.toTagLabels(body.tags?.split(",") as? ArrayList<String>)?.toList() as? ArrayList<String>
            // A single in-stock variant hides the sold-out text and takes the tag-driven button. A
            // single sold-out variant takes the notify-me path. Products with several variants or
            // none always take the tag path.
            if (variants != null && body.variants?.size == 1) {
                if (variants.inventory_quantity != null && variants.inventory_quantity!!.toInt() > outOfStockLimit) {
                    holder.itemView.textview_out_of_stock_wishlist.visibility = View.INVISIBLE
                    applyTagButton(body,holder)
                } else {
                    run {
                        println("Product : " + body.title + "\t" + (variants?.inventory_quantity != null && variants?.inventory_quantity!!.toInt() <= outOfStockLimit))
                        (tagsList ?: ArrayList<String>()).add(Constants.TagsForUi.SOLD_OUT)
                        applyOutOfStockButton(body,holder,variants)
                    }
                }
            } else {
                holder.itemView.textview_out_of_stock_wishlist.visibility = View.INVISIBLE
                applyTagButton(body,holder)
            }
            // The wishlist icon carries the product under tag_wish_list, so the activity can tell
            // an icon click from a row or button click by the key it reads.
            holder.itemView.image_view_wish_list.setTag(R.string.tag_wish_list, body)
            holder.itemView.image_view_wish_list.setOnClickListener(activity)
        }
    }
}
