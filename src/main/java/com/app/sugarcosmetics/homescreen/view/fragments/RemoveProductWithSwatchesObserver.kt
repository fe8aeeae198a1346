/*
 * Reacts to a successful swatch cart response by rebinding the cart in CartFragment, toasting the
 * server message and vibrating. It then reports the product through two analytics trackers before
 * refreshing the fragment. All product details come from the constructor's Product and its first
 * variant, not from the response. The base class is given the activity cast to AppCompatActivity,
 * so a null or non-AppCompat activity throws on construction.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.connectivity.VibrationHelper
import app.dialog.SugarToast
import app.session2.UserSession
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class RemoveProductWithSwatchesObserver(
    handler: RemoveProductWithSwatchesHandler,
    private val fragment: CartFragment,
    private val product: Product?,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {

    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        fragment.bindCartResponse(response)
        // A null response or message turns into the text "null" through toString.
        SugarToast(fragment.activity as AppCompatActivity).showMessage(response?.message.toString())

        VibrationHelper.vibrate(fragment.activity as AppCompatActivity)

        val name = product?.title
        // Variant data is always read at index 0; a present but empty variant list makes get(0)
        // throw.
        val variantTitle = product?.variants?.get(0)?.title
        val id = product?.id
        val price = product?.variants?.get(0)?.price
        val imgUrl = product?.image?.src

        // product!! throws when no product was given, before any analytics event is sent.
        val compareAtPrice = product!!.compare_at_price?.toDouble()
        // Saved amount is compare-at price minus price, e.g. 500.0 - 350.0 = 150.0; it is null if
        // either price is null.
        val amount_saved = product.price?.toDouble()?.let { compareAtPrice?.minus(it) }
        val quantity = product.quantity
        val variantKey = fragment.variantKeyOf(product.variants?.get(0))
        var sessionStatus: String? = null
        val dispatchDate = product?.variants?.get(0)?.dispatch_date
        // With no dispatch date this is false, without asking the fragment.
        val isDispatch = dispatchDate?.let { fragment.isDispatchDateValid(it) } ?: false
        // Marks the session as guest ("no") or logged in ("yes")
        UserSession.restoreSession(appCompatActivity, object : UserSession.SessionCallback {
            override fun onGuestSession(guestToken: String?) {
                sessionStatus = "no"
            }

            override fun onLoggedInSession(authToken: String) {
                sessionStatus = "yes"
            }
        })
        AnalyticsTracker2.trackCartAddWithDispatch(
            appCompatActivity,
            isDispatch,
            name,
            variantTitle,
            id.toString(),
            price,
            quantity,
            variantKey,
            amount_saved,
            imgUrl

        )
        AnalyticsTracker.trackProductImpression(
            appCompatActivity,
            name,
            variantTitle,
            id.toString(),
            price,
            quantity,
            variantKey,
            amount_saved,
            imgUrl

        )

        fragment.refresh()
    }
}
