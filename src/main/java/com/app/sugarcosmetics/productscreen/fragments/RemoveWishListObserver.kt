/*
 * Handles the answer to removing a wish-list entry. On success it marks the selected variant as
 * not wishlisted, refreshes the wish-list button and shows the server message as a toast. It then
 * reports the removal through two analytics trackers. Title and price come from the selected
 * variant, while product id, compare price and dispatch data come from the first variant.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.dialog.SugarToast
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class RemoveWishListObserver(
    handler: RemoveWishListHttpHandler,
    private val fragment: ProductFragment,
    activity: FragmentActivity?
) :
    SugarBlockingUiNetworkObserver<RemoveWishListResponse, RefreshTokenMainRespone>(
        sugarHttpHandler = handler,
        appCompatActivity = activity as AppCompatActivity
    ) {

    override fun responseIsOkWithSuccessFromSugarServer(response: RemoveWishListResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // The flag is cleared on the variant whose id matches the selected variant. The same
        // search is repeated below to get that variant for the button and analytics.
        fragment.product?.variants?.find { it.id == fragment.selectedVariant?.id }?.wishlisted =
            false
        val variant = fragment.product?.variants?.find { it.id == fragment.selectedVariant?.id }
        val msg = response?.message
        fragment.updateWishListButton(variants = variant)
        SugarToast(fragment.activity as AppCompatActivity).showMessage(msg.toString())
        val title = fragment.product?.title
        val variantTitle = variant?.title
        val price = variant?.price
        // get(0) throws if the variants list exists but is empty.
        val product_id = fragment.product?.variants?.get(0)?.product_id
        val productIdText = product_id.toString()
        val mrp = fragment.parseComparePrice(fragment.product?.variants?.get(0)?.compare_at_price)
        // Discount is mrp minus price, so mrp 500 and price 400 give 100. It stays null if either
        // value is missing.
        val discount = if (price != null && mrp != null) {
            mrp - price
        } else {
            null
        }
        val screens = "product_detail_screen"
        // Only the first image of the response body is used, and a missing one becomes the text
        // "null".
        val imgUrl = response?.resbody?.get(0)?.image?.src
        val toString = imgUrl.toString()
        val dispatch_label = fragment.product?.variants?.get(0)?.dispatch_label
        val dispatch_date = fragment.product?.variants?.get(0)?.dispatch_date
        // eligible is true only when a dispatch date exists and the fragment reports it as
        // reached. No date gives false.
        val eligible = dispatch_date?.let { fragment.isDispatchDateReached(dispatchDate = it) }
            ?: false
        AnalyticsTracker2.trackWishlistRemove(
            context = fragment.activity as AppCompatActivity,
            title = title,
            variant_title = variantTitle,
            product_id = productIdText, mrp = mrp,
            product_price = price,
            discount = discount,
            screens = screens,
            imgUrl = toString,
            eligible = eligible,
            dispatch_label = dispatch_label
        )
        // The same removal is sent a second time to the other tracker, with fewer fields.
        AnalyticsTracker.trackRemoveFromWishlist(
            fragment.activity as AppCompatActivity,
            title, variantTitle, productIdText, mrp, price, discount, screens, toString
        )


    }

}
