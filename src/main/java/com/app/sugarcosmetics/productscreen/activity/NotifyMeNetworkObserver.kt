/*
 * Handles the reply to a notify-me request on the swatches screen. On either server result,
 * success or fail, it shows the server message as a long snackbar anchored to the add-to-cart
 * button. Only on success does it also report the event to both analytics trackers. The handler it
 * receives is passed on to the base observer, and the variant it receives supplies the analytics
 * fields.
 */
package com.app.sugarcosmetics.productscreen.activity

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.google.android.material.snackbar.Snackbar

class NotifyMeNetworkObserver(
    private var activity: SwatchesShadeActivity,
    sugarHttpHandler: NotifyMeHttpHandler,
    private var variants: Variants?
) : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(
    activity,
    sugarHttpHandler
) {
    override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
        // With a null response, toString makes the snackbar text the string "null".
        Snackbar.make(
            activity.findViewById(R.id.button_add_to_cart),
            response?.message.toString(),
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        Snackbar.make(
            activity.findViewById(R.id.button_add_to_cart),
            response?.message.toString(),
            Snackbar.LENGTH_LONG
        ).show()
        // The first image goes out as text, so when the variant or its image list is null or
        // empty the string "null" is sent.
        val handle = variants?.handle

        // Product title and type come from the activity rather than the variant, so a null product
        // sends them as null; this tracker also gets the handle as its last argument.
        AnalyticsTracker2.trackNotifyMe(
            appCompatActivity, "product_collection_screen", activity.product?.title,
            variants?.title, variants?.product_id, activity.product?.product_type, variants?.images?.getOrNull(0).toString(),variants?.price,
            handle
        )
        // The same values as above, minus the handle, go to the second tracker.
        AnalyticsTracker.trackNotifyMe(
            appCompatActivity, "product_collection_screen", activity.product?.title,
            variants?.title, variants?.product_id, activity.product?.product_type, variants?.images?.getOrNull(0).toString(),variants?.price
        )

    }
}
