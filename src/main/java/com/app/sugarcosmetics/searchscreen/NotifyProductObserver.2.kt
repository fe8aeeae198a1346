/*
 * Blocking-UI observer for the notify-me response started by NotifyProductHttpHandler. On success
 * it toasts the server message, then builds analytics fields from the optional Product and its
 * first variant and sends them in one product-interaction event. On failure it only toasts the
 * message. The handler goes only to the base class.
 */
package com.app.sugarcosmetics.searchscreen

import app.analytics.AnalyticsTracker2
import app.dialog.SugarToast
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class NotifyProductObserver(
    private val activity: UpdateSearchScreenActivity,
    handler: NotifyProductHttpHandler,
    private val product: Product?,

) : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(
                                                                                      activity, handler
                                                                                  ) {

    override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // A null response or message is shown as the text "null".
        SugarToast(activity).showMessage(response?.message.toString())
        val IprodutName = product?.title
        val variantstitle = product?.variants?.get(0)?.title
        val id = product?.id?.toLong()
        val productType = product?.product_type
        val image = product?.image?.src
        val price = product?.variants?.get(0)?.price
        val handle = product?.handle

        // The source label literal is passed exactly as written, so any report that filters on it
        // has to use that same spelling.
        AnalyticsTracker2.trackProductInteraction(
            activity,
            "searcg screen",
            IprodutName,
            variantstitle,
            id,
            productType,
            image,
            price,
            handle)

    }

    override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
        SugarToast(activity).showMessage(response?.message.toString())
    }
}
