/*
 * Handles a successful gift-card removal response. It first runs the base observer's handling,
 * then rebinds the returned cart, shows the server message as a toast and vibrates. It then sends
 * remove-from-cart and product-impression analytics built from the product's first variant, and
 * finally reloads the fragment. The handler passed in is given to the base observer together with
 * the activity.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import app.dialog.SugarToast
import app.connectivity.VibrationHelper
import app.session2.UserSession
import kotlin.jvm.internal.Ref

/**
 * The activity must be a non-null AppCompatActivity, or the cast throws when this observer is
 * built.
 */
class RemoveGiftCardResponseObserver(rh : RemoveGiftCardHandler, private val fragment: CartFragment, private val product: Product
    ,activity: FragmentActivity?)
    : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, rh) {
    override fun responseIsOkWithSuccessFromSugarServer(response : CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        fragment.bindCartResponse(response)
        SugarToast(fragment.activity as AppCompatActivity).showMessage(response?.message.toString())
        VibrationHelper.vibrate(fragment.activity as AppCompatActivity)

        val title = product.title
        // Only the first variant is read; a non-null but empty variants list makes get(0) throw.
        val variant = product.variants?.get(0)
        val variantText = fragment.variantKeyOf(variant)
        val variantTitle = variant?.title
        val id = product.id
        val price = variant?.price
        val imgurl = product.image?.src
        val quantity = product.quantity
        val compareAtPrice = product.compare_at_price?.toDouble()
        // Null unless both prices exist: a compare_at_price of 500 and a price of 400 give a
        // discount of 100.0.
        val discount = product.price?.toDouble()?.let { compareAtPrice?.minus(it) }
        val dispatchDate = product.variants?.get(0)?.dispatch_date
        // The && short-circuits, so isDispatchDateValid only ever receives a non-null date, and a
        // missing date gives false.
        val isPreorderPromiseActive = dispatchDate != null && fragment.isDispatchDateValid(dispatchDate)

        // Records whether the user has a logged-in session
        val sessId = Ref.ObjectRef<String>()
        UserSession.restoreSession(appCompatActivity, GiftCardPromptCallback(sessId))

        AnalyticsTracker2.trackRemoveFromCart(appCompatActivity, isPreorderPromiseActive, title, variantTitle, id.toString(), price, quantity, variantText, discount, imgurl)

        AnalyticsTracker.trackProductImpression(appCompatActivity, title, variantTitle, id.toString(), price, quantity, variantText, discount, imgurl)

        fragment.refresh()
    }
}
