/*
 * Handles a successful wishlist removal on the search screen. After the base handling it toasts
 * the server message and reads the product stored as a tag on the clicked view. It then has the
 * activity mark that product not wishlisted and sends two analytics events built from the
 * product's first variant and the response's first image.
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
    private val activity: SearchScreenActivity,
    httpHandler: RemoveWishListHttpHandler,
    private val view:View
): SugarBlockingUiNetworkObserver<RemoveWishListResponse,RefreshTokenMainRespone>(activity,httpHandler)
{
    override fun responseIsOkWithSuccessFromSugarServer(response: RemoveWishListResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        SugarToast(activity).showMessage(response?.message.toString())
        // The tag must hold a Results or null, otherwise the cast throws.
        val results = view.getTag(R.string.tag_wish_list) as Results?
        activity.markNotWishlisted(results)

        val productName = results?.title
        // An empty variants list would throw on get(0); a null list yields nulls.
        val productVariant = results?.variants?.get(0)?.title
        val productPrice = results?.variants?.get(0)?.price
        // A missing id becomes the string "null".
        val productId = results?.variants?.get(0)?.product_id.toString()
        val productOldPrice =results?.variants?.get(0)?.compare_at_price?.toDouble()
        // For example, an old price of 500.0 and a price of 400.0 give 100.0; a missing price or
        // old price gives null.
        val discountPrice = if (productPrice != null) productOldPrice?.minus(productPrice) else null
        val productImageUrl = response?.resbody?.get(0)?.image?.src.toString()
        AnalyticsTracker2.trackWishlistRemove(
            activity, "", productName, productVariant,
            productId, productOldPrice, productPrice, discountPrice, "product_collection_screen",
            productImageUrl, false
        )
        AnalyticsTracker.trackRemoveFromWishlist(
            activity, productName, productVariant,
            productId, productOldPrice, productPrice, discountPrice, "product_collection_screen",
            productImageUrl
        )
    }
}
