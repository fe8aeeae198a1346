/*
 * Blocking-UI observer for the notify-me response started by LoginNotifyProductHttpHandler. Both
 * the success and the failure path call the base handling first and then show the server message
 * in a toast. Analytics are recorded only on success, using the product title from the search
 * Results; the handler passed in goes only to the base class.
 */
package com.app.sugarcosmetics.searchscreen

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.dialog.SugarToast
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class LoginNotifyProductObserver(
    private val activity: UpdateSearchScreenActivity,
    handler: LoginNotifyProductHttpHandler,
    private val results: Results?,

        ) : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(
    activity, handler
) {

    override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // When the response or its message is null, toString() produces the text "null", and that
        // text is shown.
        SugarToast(activity).showMessage(response?.message.toString())

        val producttitle = results?.title
        // The search Results has no chosen variant here, so the variant title is always null;
        // inferred as Nothing?, it still passes to both tracker calls.
        val variantstitle = null
        // Both trackers get the same source label, title and null variant, so a null Results sends
        // a null title to both.
        AnalyticsTracker.trackRefundEvent(
            activity,
            "search_screen",
            producttitle,
            variantstitle)
        AnalyticsTracker2.trackSearchScreenEvent(
            activity,
            "search_screen",
            producttitle,
            variantstitle)
    }

    /**
     * The failure path shows the server message but records no analytics.
     */
    override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
        SugarToast(activity).showMessage(response?.message.toString())
    }
}
