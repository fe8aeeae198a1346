/*
 * Blocking-UI observer for the wishlist-removal response started by RemoveWishListHttpHandler. On
 * success it toasts the server message, reads the Results stored on the clicked view's tag,
 * updates the UI through removeFromWishListUi, then sends the same first-variant price fields to
 * two analytics trackers. The failure path is left to the base class.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.dialog.SugarToast
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class RemoveWishListObserver(
    private val activity: UpdateSearchScreenActivity,
    handler: RemoveWishListHttpHandler,
    private val view: View,
) : SugarBlockingUiNetworkObserver<RemoveWishListResponse, RefreshTokenMainRespone>(
    activity, handler
) {
    override fun responseIsOkWithSuccessFromSugarServer(response: RemoveWishListResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        SugarToast(activity).showMessage(response?.message.toString())

        // The tag under R.string.tag_wish_list must be a Results or null; any other type throws
        // ClassCastException here.
        val item = view.getTag(R.string.tag_wish_list) as Results?
        removeFromWishListUi(activity, item)

        val IprodutName: String? = item?.title
        val Ivariantstitle: String? = item?.variants?.get(0)?.title
        val IVariantiD = item?.variants?.get(0)?.product_id
        // A null product id becomes the text "null" rather than a null value.
        val productid = IVariantiD.toString()
        val tprice: Double? =
            item?.variants?.get(0)?.compare_at_price?.toDouble()
        val Cprice = item?.variants?.get(0)?.price
        // Discount: compare-at price minus current price
        var dis = Cprice?.let { tprice?.minus(it) }
        val productImage =
            response?.resbody?.get(0)?.image?.src.toString()

        // Both tracker calls receive the same product, price and discount values and the same
        // "product_collection_screen" label.
        AnalyticsTracker2.trackWishlistRemoval(
            activity,
            " ",
            IprodutName,
            Ivariantstitle,
            productid,
            tprice,
            Cprice,
            dis,
            "product_collection_screen",
            productImage,
            false)
        AnalyticsTracker.trackRemoveFromWishlist(
            activity,
            IprodutName,
            Ivariantstitle,
            productid,
            tprice,
            Cprice,
            dis,
            "product_collection_screen",
            productImage)

    }
}
