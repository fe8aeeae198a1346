/*
 * Handles the reply to a notify-me request. Both outcomes run the base handling first and then
 * toast the server message. Only success also sends four analytics events for the product, each
 * naming the collection screen and taking the first variant's title, so variant order decides
 * which variant is reported.
 */
package com.app.sugarcosmetics.collections

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.dialog.SugarToast

import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class NotifyProductNetworkObserver(
    private val activity: CollectionActivityV2,
    handler: NotifyProductHttpHandler,
    private val product: Product?
) :
    SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(activity, handler) {

    override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
        // Base success handling runs before the toast and the events, so anything it does to the
        // screen comes first.
        super.responseIsOkWithSuccessFromSugarServer(response)
        SugarToast(activity).showMessage(response?.message.toString())
        // analytics
        AnalyticsTracker.trackRefundEvent(activity, "product_collection_screen", product?.title, product?.variants?.get(0)?.title)
        // A null product still fires these events, with null values for its fields. The later
        // calls turn the id into a Long with toLongOrNull, so "123" gives 123 and a non-numeric id
        // gives null.
        AnalyticsTracker2.trackNotifyMeTapped(activity, "product_collection_screen", product?.title, product?.variants?.get(0)?.title)
        // analytics
        AnalyticsTracker2.trackProductTapped(
            activity,
            "product_collection_screen",
            product?.title,
            product?.variants?.get(0)?.title,
            product?.id?.toLongOrNull(),
            product?.product_type,
            product?.image?.src.toString(),
            product?.variants?.get(0)?.price,
            product?.handle
        )
        // analytics
        AnalyticsTracker.trackPurchase(
            activity,
            "product_collection_screen",
            product?.title,
            product?.variants?.get(0)?.title,
            product?.id?.toLongOrNull(),
            product?.product_type,
            product?.image?.src.toString(),
            product?.variants?.get(0)?.price
        )
    }

    override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
        SugarToast(activity).showMessage(response?.message.toString())
    }

}
