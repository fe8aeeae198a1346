/*
 * Shows wishlist items in a RecyclerView and decides, for each row, whether the add-to-cart button
 * is active. Rows are diffed by WishListDiff.ITEM_CALLBACK. Each bind loads the product image,
 * tags the item onto the row and its button, and routes both clicks to the wishlist fragment. An
 * out-of-stock threshold starts at 0 and is replaced from Firebase Remote Config when the update
 * checker reports back. A single-variant item above that threshold gets the normal button, typed
 * by its product tags, and every other item gets the disabled NOTIFY_ME button.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ListAdapter
import app.analytics.AppUpdateChecker
import wishlist.WishListDiff
import app.viewholder.ViewCachingItemViewHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist_v2.Variants
import com.app.sugarcosmetics.homescreen.view.fragments.WishListFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class WishListAdapter(private val wishListFragment: WishListFragment, private val spanCount: Int) :
    ListAdapter<GetWishListResponseBody, ViewCachingItemViewHolder>(WishListDiff.ITEM_CALLBACK),
    AppUpdateChecker.UpdateListener {

    /**
     * Construction starts the update check, so the fragment must already be attached to an
     * AppCompatActivity or the cast fails.
     */
    init {
        AppUpdateChecker.Builder(wishListFragment.activity as AppCompatActivity).setUpdateListener(this)
            .buildAndCheck()
    }

    /**
     * Stock counts as available only when a variant's inventory_quantity is strictly greater than
     * this value.
     */
    private var outOfStockThreshold: Long = 0

    /**
     * On failure the threshold keeps its current value.
     */
    override fun onFailure() {

    }

    override fun onUpdateAvailable(remoteConfig: FirebaseRemoteConfig) {
        val configValue = remoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        // A blank or whitespace-only value leaves the threshold unchanged. Rows already bound keep
        // the state computed with the old value until they are bound again, since nothing here
        // notifies the adapter.
        if (configValue.asString() != null && configValue.asString().trim().isNotEmpty()) {
            outOfStockThreshold = configValue.asLong()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewCachingItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemView = layoutInflater.inflate(R.layout.adapter_wishlist_cart, parent, false)
        return ViewCachingItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewCachingItemViewHolder, position: Int) {
        // getItem reads from the list last submitted to this ListAdapter, and the let below skips
        // the whole bind for a null result.
        val getWishListResponseBody: GetWishListResponseBody? = getItem(position)

        getWishListResponseBody?.let { item ->
            item.image?.let {
                // The rounded-corner transform uses the tweleve_dp dimension, resolved to pixels,
                // as its radius.
                Glide.with(holder.view.context).load(it.src).placeholder(R.drawable.ic_placeholder)
                    .skipMemoryCache(true).apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(
                                holder.view.context.resources.getDimensionPixelSize(
                                    R.dimen.tweleve_dp
                                )
                            )
                        )
                    )
                    .into(holder.view.findViewById<AppCompatImageView>(R.id.image_view_product))
            }

            // The same item is stored under two tag keys on the button and once on the row. The
            // fragment is the click listener for both views, so it has to tell them apart by the
            // clicked view or its tags.
            holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card).setTag(
                R.string.tag_collection,
                item
            )
            holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card).setTag(
                R.string.tag_wish_list_item,
                item
            )
            holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card)
                .setOnClickListener(this.wishListFragment)
            holder.itemView.setTag(R.string.tag_wish_list_item, item)
            holder.itemView.setOnClickListener(this.wishListFragment)

            // Only the first variant feeds the title and the stock check.
            val variants: Variants? = item.variants?.get(0)

            val title: String?

            if (variants?.title != null) {
                // For example, a title of Lip Balm with a variant titled Rose shows "Lip Balm -
                // Rose", while a null variant title shows the product title alone.
                title = item.title + " - " + variants.title
                holder.itemView.apply { findViewById<TextView>(R.id.textview_title).text = title }
            } else {
                holder.itemView.apply {
                    findViewById<TextView>(R.id.textview_title).text = item.title
                }

            }


            // Exactly one variant is required, and with two or more the button is disabled
            // whatever the stock. With a threshold of 2, a quantity of 3 binds the active button,
            // while a quantity of 2 or a null quantity disables it.
            if (variants != null && item.variants?.size == 1) {
                if (variants.inventory_quantity != null &&
                    variants.inventory_quantity?.toInt()!! > outOfStockThreshold
                ) {
                    bindAddToCartButton(item, holder)
                } else {
                    disableAddToCartButton(holder)
                }
            } else {
                disableAddToCartButton(holder)
            }
        }
    }

    /**
     * The first matching tag in this order wins, so an item tagged both SINGLE_PRODUCT and GWP is
     * typed SINGLE_PRODUCT. Null tags are read as no tags, so the item is bound as untagged.
     */
    private fun bindAddToCartButton(
        item: GetWishListResponseBody, holder: ViewCachingItemViewHolder
    ) {
        (item.tags ?: "").let { tags ->
            when {
                // contains is a substring match on the whole tags text, so a tag counts as present
                // wherever its constant's text appears in it.
                tags.contains(Constants.Tags.SINGLE_PRODUCT) -> {
                    // Every branch sets both the background and the tag_product_type tag, because
                    // a recycled holder would otherwise keep the previous row's drawable and type.
                    holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card).background =
                        holder.itemView.resources
                            .getDrawable(R.drawable.ic_addproduct_icon)
                    holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card).setTag(
                        R.string.tag_product_type,
                        Constants.Tags.SINGLE_PRODUCT
                    )
                }
                tags.contains(Constants.Tags.PRODUCT_WITH_SWATCHES) -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card).background =
                        holder.itemView.resources
                            .getDrawable(R.drawable.ic_addproduct_icon)
                    holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card).setTag(
                        R.string.tag_product_type,
                        Constants.Tags.PRODUCT_WITH_SWATCHES
                    )
                }
                tags.contains(Constants.Tags.GIFT_CARD) -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card).background =
                        holder.itemView.resources
                            .getDrawable(R.drawable.ic_addproduct_icon)
                    holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card)
                        .setTag(R.string.tag_product_type, Constants.Tags.GIFT_CARD)
                }
                tags.contains(Constants.Tags.PRODUCT_WITH_SELECTION) -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card).background =
                        holder.itemView.resources
                            .getDrawable(R.drawable.ic_addproduct_icon)
                    holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card).setTag(
                        R.string.tag_product_type, Constants.Tags.PRODUCT_WITH_SELECTION
                    )
                }
                tags.contains(Constants.Tags.GWP) -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card).background =
                        holder.itemView.resources
                            .getDrawable(R.drawable.ic_addproduct_icon)
                    holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card).setTag(
                        R.string.tag_product_type, Constants.Tags.GWP
                    )
                }
                else -> {
                    // Untagged items are checked against stock again here. A single variant at or
                    // below the threshold, or with no quantity, is disabled; otherwise the button
                    // is active with a null product type, as it is for any other variant count.
                    if (item.variants?.size == 1) {
                        val variants = item.variants!![0]
                        if (variants.inventory_quantity == null ||
                            variants.inventory_quantity?.toInt()!! <= outOfStockThreshold
                        ) {
                            disableAddToCartButton(holder)
                        } else {
                            holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card).background =
                                holder.itemView.resources
                                    .getDrawable(R.drawable.ic_addproduct_icon)
                            holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card)
                                .setTag(R.string.tag_product_type, null)
                        }
                    } else {
                        holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card).background =
                            holder.itemView.resources
                                .getDrawable(R.drawable.ic_addproduct_icon)
                        holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card)
                            .setTag(R.string.tag_product_type, null)
                    }
                }
            }
        }
    }


    private fun disableAddToCartButton(holder: ViewCachingItemViewHolder) {
        // The button keeps the fragment as its click listener, so a tap still reaches it. What
        // differs from an active row is the disabled drawable and the NOTIFY_ME value under
        // tag_product_type.
        holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card).background =
            holder.itemView.resources.getDrawable(R.drawable.ic_addproduct_icon_disable)
        holder.itemView.findViewById<AppCompatButton>(R.id.plus_button_add_to_card)
            .setTag(R.string.tag_product_type, Constants.Tags.NOTIFY_ME)
    }
}
