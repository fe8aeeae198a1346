/*
 * Reacts to the create-draft-order reply for the net-banking screen; the blocking-UI base class
 * routes each outcome to one of these three overrides.
 */
package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import app.analytics.AnalyticsEvents
import app.dialog.SugarToast
import app.navigation.IntentNavigator
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class FreeDraftOrderObserver(private val activity: NetBankingActivity, handler: FreeDraftOrderHandler)
    : SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse, RefreshTokenMainRespone>(activity, handler) {

    /**
     * The base handler is called without the response; only its message is used here.
     */
    override fun responseIsOkWithFailFromSugarServer(response: PlacedOrderDetailsResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        // The toast is shown only when the server sends a message.
        response?.message?.let { SugarToast(activity).showMessage(it) }
    }

    /**
     * On success the placed-order response is logged as a purchase and passed as a parcelable in
     * the bundle that opens the order-placed screen.
     */
    override fun responseIsOkWithSuccessFromSugarServer(response: PlacedOrderDetailsResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        AnalyticsEvents.logPurchaseCompleted(activity)
        val bundle = Bundle()
        bundle.putParcelable(Constants.Bundle.placedOrder, response)
        IntentNavigator.openOrderPlaced(activity, bundle)
    }
    /**
     * A cart quantity out of range shows a dialog whose button leads home; a null message shows
     * nothing.
     */
    override fun responseIsOkWithCartQuantityIsOutOfRange(response: PlacedOrderDetailsResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(response)
        activity.showErrorDialog(response?.message)
    }
}
