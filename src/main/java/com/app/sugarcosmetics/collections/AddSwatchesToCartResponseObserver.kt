/*
 * Handles the server reply to a swatches add-to-cart request on the collection screen. A failure
 * reply shows the server message as a toast. A success reply logs the add-to-cart analytics event,
 * toasts the message and updates the activity's bag count from the response.
 */
package com.app.sugarcosmetics.collections

import app.analytics.AnalyticsEvents
import app.dialog.SugarToast
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class AddSwatchesToCartResponseObserver(
    private val activity: CollectionActivityV2,
    handler: AddProductWithSwatchesToCartHandler,
) :
    SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
        activity,
        handler
    ) {
    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
        val message: String = response?.message.toString()
        SugarToast(activity).showMessage(message)
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)

        val appCompatActivity = appCompatActivity

        AnalyticsEvents.logAddToCart(appCompatActivity)

        val message: String = response?.message.toString()

        SugarToast(activity).showMessage(message)

        // bag_quantity is widened to Double, and null is passed on when the response lacks it.
        activity.updateBagCountText(response?.bag_quantity?.toDouble())
    }
}
