/*
 * Handles a successful add-to-wishlist reply on the collection screen. It toasts the server
 * message, marks the matching collection item as wishlisted in the RecyclerView's adapter and
 * redraws the list. It then reads the product from the tapped view's tags, derives first-variant
 * details and sends them to the dispatch and general analytics trackers.
 */
package com.app.sugarcosmetics.collections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.collection.adapter.CollectionAdapter as CollectionAdapterV2
import app.analytics.DispatchAnalyticsTracker
import app.session2.ProductType
import app.dialog.SugarToast
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class AddToWishListResponseObserver(
    private val activity: CollectionActivityV2,
    handler: AddToWishListHandler,
    private val view: View
) :
    SugarBlockingUiNetworkObserver<WishListResponse, RefreshTokenMainRespone>(activity, handler) {

    override fun responseIsOkWithSuccessFromSugarServer(response: WishListResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        val message: String = response?.message.toString()

        SugarToast(activity).showMessage(message)

        // A missing or differently typed tag leaves result null through the safe cast.
        val result = view.getTag(R.string.tag_collection) as? Result

        (activity.findViewById<RecyclerView>(R.id.recycler_view_collections).adapter as CollectionAdapterV2).apply {
            // The copied list holds the adapter's own item objects, so setting isWishlisted on the
            // found item changes the adapter's data before the full redraw.
            val listItem = currentList?.toMutableList()?.find {
                it.id == result?.id
            }
            listItem?.isWishlisted = true
            notifyDataSetChanged()
        }

        // The product tag uses a plain cast, so an absent tag gives a null product.
        val product = view.getTag(R.string.tag_wish_list) as Product?

        val firstVariant: Variants? = product?.variants?.get(0)
        val category = product?.sugar_type
        val itemName = product?.title
        val productVariant = product?.variants?.get(0)?.title
        val productVariantId = product?.variants?.get(0)?.id
        val price = product?.variants?.get(0)?.price
        val productID = product?.id
        val isInStock = activity.stockStatus(firstVariant)
        val skinType = ProductType.INSTANCE.nameOf(activity.productTypeFromTags(product?.tags))
        // discount is the first variant's compare price minus its price; for example, 999 and 799
        // give 200.
        val discount = product?.variants?.get(0)?.compare_at_price?.toDouble()
            ?.minus(product.variants?.get(0)?.price!!)
        val productCategory = product?.product_type
        val dispatchLabel = product?.variants?.get(0)?.dispatch_label
        // Without a dispatch date, the flag falls back to false.
        val dispatchReachedToday = product?.variants?.get(0)?.dispatch_date?.let {
            activity.isDispatchDateReached(it)
        } ?: kotlin.run { false }
        // Both trackers get the same product fields, and only the dispatch tracker also gets the
        // dispatch label and whether the dispatch date is reached.
        DispatchAnalyticsTracker.trackAddToWishList(
            appCompatActivity,
            dispatchLabel,
            productCategory,
            itemName,
            productVariant,
            isInStock,
            skinType,
            "collection screen",
            product?.image?.src,
            product?.variants?.get(0)?.compare_at_price?.toDouble(),
            discount,
            price!!.toDouble(),
            dispatchReachedToday
        )
        AnalyticsTracker.trackOrderDetails(
            appCompatActivity,
            productCategory,
            itemName,
            productVariant,
            isInStock,
            skinType,
            "collection screen",
            product?.image?.src,
            product?.variants?.get(0)?.compare_at_price?.toDouble(),
            discount,
            product?.variants?.get(0)?.price!!.toDouble()
        )
    }

}
