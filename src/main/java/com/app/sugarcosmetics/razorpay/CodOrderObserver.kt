/*
 * Handles the cash-on-delivery order response in a blocking UI observer, where the base
 * SugarBlockingUiNetworkObserver decides which callback runs. An out-of-range cart quantity shows
 * a message dialog, and a server failure shows a toast. On success it logs a purchase event,
 * clears the saved checkout address and opens the order-placed screen.
 */
package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import app.analytics.AnalyticsEvents
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import app.dialog.SugarToast
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class CodOrderObserver(private val activity: RazorPayActivityNew, Handler: CodOrderHandler) :
    SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse, RefreshTokenMainRespone>(activity, Handler) {

    override fun responseIsOkWithCartQuantityIsOutOfRange(apiRespones: PlacedOrderDetailsResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(apiRespones)
        // The server message is passed as is, so the dialog may receive null.
        activity.showMessageDialog(apiRespones?.message)
    }

    override fun responseIsOkWithFailFromSugarServer(apiRespones: PlacedOrderDetailsResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        println("Bol Bhai Bol 2: " + apiRespones?.message)
        // The toast is shown only when the server sends a message.
        apiRespones?.message?.let { SugarToast(activity).showMessage(it) }
    }

    override fun responseIsOkWithSuccessFromSugarServer(apiRespones: PlacedOrderDetailsResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(apiRespones)
        AnalyticsEvents.logPurchaseCompleted(activity)

        // The order-placed screen gets the response itself plus the payment procedure tagged as
        // "cod".
        val bundle = Bundle().apply {
            putParcelable(Constants.Bundle.placedOrder, apiRespones)
            putString(Constants.Bundle.paymentProcedure, "cod")
        }
        // The saved checkout address is cleared before navigation, so a later checkout does not
        // reuse it.
        SessionPreferences.removeCheckOutAddress(activity)
        IntentNavigator.openOrderPlaced(activity, bundle)
    }
}
