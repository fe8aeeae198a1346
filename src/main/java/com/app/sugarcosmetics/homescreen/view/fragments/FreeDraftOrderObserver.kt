/*
 * Handles the result of the free draft-order request that FreeDraftOrderHttpHandler starts from
 * CartFragment. The handler and activity go to the blocking base observer, and the fragment
 * supplies the context for toasts, analytics and navigation. The activity must be an
 * AppCompatActivity, or the cast in the constructor throws. A success leads to the order-placed
 * screen, and a server failure shows only the server's message.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import app.analytics.AnalyticsEvents
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import app.dialog.SugarToast
import app.navigation.IntentNavigator

class FreeDraftOrderObserver(
    handler: FreeDraftOrderHttpHandler,
    private val fragment: CartFragment,
    activity: FragmentActivity
) : SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity,
    handler
) {

    override fun responseIsOkWithCartQuantityIsOutOfRange(response: PlacedOrderDetailsResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(response)
    }

    override fun responseIsOkWithFailFromSugarServer(response: PlacedOrderDetailsResponse?) {
        // The no-argument base call is used here, so the base handler never sees the response. The
        // server's message, when it sends one, is then shown in a toast.
        super.responseIsOkWithFailFromSugarServer()
        response?.message?.let { SugarToast(fragment.requireActivity() as AppCompatActivity)
            .showMessage(it) }
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: PlacedOrderDetailsResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)

        // The base success handler runs first. Then the purchase is logged, and the whole response
        // is parcelled under the placedOrder key for the order-placed screen.
        AnalyticsEvents.logPurchaseCompleted(fragment.requireContext())
        val bundle = Bundle()
        bundle.putParcelable(Constants.Bundle.placedOrder, response)
        IntentNavigator.openOrderPlaced(fragment.requireActivity() as AppCompatActivity, bundle)
    }

}
