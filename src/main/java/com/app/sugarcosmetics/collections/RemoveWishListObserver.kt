/*
 * Handles a successful wishlist-removal response by clearing the item's wishlisted state, showing
 * the server message and reporting the removal to two analytics trackers. Product details come
 * from tags on the tapped view, and every variant field is read from the first variant.
 */
package com.app.sugarcosmetics.collections

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import android.view.View
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import app.dialog.SugarToast

class RemoveWishListObserver(
    private val activity: CollectionActivityV2,
    handler: RemoveWishListHandler,
    private val view: View,
) : SugarBlockingUiNetworkObserver<RemoveWishListResponse, RefreshTokenMainRespone>(activity, handler) {

    override fun responseIsOkWithSuccessFromSugarServer(response: RemoveWishListResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)


        // A missing tag, or a tag that is not a Result, gives null, and that null is passed on to
        // clearWishlistedState unchanged.
        val result = view.getTag(R.string.tag_collection) as? Result
        activity.clearWishlistedState(result)
        SugarToast(activity).showMessage(response?.message.toString())

        val product = view.getTag(R.string.tag_wish_list) as Product?
        val productName = product?.title
        val variantName = product?.variants?.get(0)?.title
        val sellingPrice = product?.variants?.get(0)?.price
        // Calling toString on a null chain gives the text "null", so sku and imgSrc are never
        // null.
        val sku = product?.variants?.get(0)?.product_id.toString()
        val mrp = product?.variants?.get(0)?.compare_at_price?.toDouble()
        // This is null when either price is missing; for example, compare_at_price 500 and price
        // 400 give a discount of 100.0.
        val discount = sellingPrice?.let { mrp?.minus(it) }
        val imgSrc = response?.resbody?.get(0)?.image?.src.toString()
        val shipping = product?.variants?.get(0)?.dispatch_label
        val state = product?.variants?.get(0)?.dispatch_date


        // This stays false when there is no dispatch date; otherwise the activity decides whether
        // that date has been reached.
        var shippingState = false
        if (state != null) {
            shippingState = activity.isDispatchDateReached(state)
        }

        AnalyticsTracker2.trackRemoveFromWishlist(
            activity,
            shipping,
            productName, variantName, sku, mrp, sellingPrice, discount, "product_collection_screen",
            imgSrc, shippingState,
        )

        // The second tracker gets the same values except the shipping label and the shipping
        // state.
        AnalyticsTracker.trackRemoveFromWishlist(
            activity,
            productName, variantName, sku, mrp, sellingPrice, discount, "product_collection_screen",
            imgSrc,
        )
    }
}
