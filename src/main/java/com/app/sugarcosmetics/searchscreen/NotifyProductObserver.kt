/*
 * Handles the notify-me response on the search screen. Either outcome first runs the base
 * observer's handling and then shows the server's message in a toast. Only a success also sends
 * two analytics events carrying the product title kept from the request.
 */
package com.app.sugarcosmetics.searchscreen

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.dialog.SugarToast
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class NotifyProductObserver(
    private val activity: SearchScreenActivity,
    httpHandler: NotifyProductHttpHandler,
    private val results: Results?
) : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(activity, httpHandler) {

    override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
        // If the response or its message is null, toString shows the text "null".
        SugarToast(activity).showMessage(response?.message.toString())
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        SugarToast(activity).showMessage(response?.message.toString())
        // The results may be null, so the title sent can be null.
        AnalyticsTracker.trackRefundEvent(
            activity,
            "search_screen",
            results?.title,
            null
        )
        AnalyticsTracker2.trackWishlistAction(
            activity,
            "search_screen",
            results?.title,
            null
        )
    }


}
