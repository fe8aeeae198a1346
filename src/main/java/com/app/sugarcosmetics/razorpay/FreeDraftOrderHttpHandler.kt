/*
 * Places an order through the view model's createDraftOrder call and observes it with a
 * blocking-UI observer bound to the activity. On success it sends the free-order analytics event,
 * then opens the order-placed screen with the response and a "cod" payment tag. A cart quantity
 * out of range shows the server message in a dialog. A server failure is logged, and toasted when
 * a message exists.
 */
package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import app.analytics.AnalyticsEvents
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.dialog.SugarToast
import app.navigation.IntentNavigator

class FreeDraftOrderHttpHandler(
    private val activity: RazorPayActivityNew,
    private val draftOrder: DraftOrder
) : SugarHttpHandler() {
    override fun execute() {
        val resource = activity.draftOrderViewModel.createDraftOrder(draftOrder)
        resource?.observe(
            activity,
            object :
                SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse, RefreshTokenMainRespone>(
                    activity,
                    this
                ) {
                override fun responseIsOkWithSuccessFromSugarServer(data: PlacedOrderDetailsResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(data)
                    // The analytics event is sent only on this success path, before navigation
                    // starts.
                    AnalyticsEvents.sendAnalyticsForFreeOrder(activity)
                    val bundle = Bundle()
                    bundle.putParcelable(Constants.Bundle.placedOrder, data)
                    // This is the same "cod" tag the guest cash-on-delivery handler uses, but no
                    // customer id or guest flag is added here.
                    bundle.putString(Constants.Bundle.paymentProcedure, "cod")
                    IntentNavigator.openOrderPlaced(activity, bundle)
                }

                override fun responseIsOkWithCartQuantityIsOutOfRange(data: PlacedOrderDetailsResponse?) {
                    super.responseIsOkWithCartQuantityIsOutOfRange(data)
                    activity.showMessageDialog(data?.message)
                }

                override fun responseIsOkWithFailFromSugarServer(data: PlacedOrderDetailsResponse?) {
                    super.responseIsOkWithFailFromSugarServer()
                    println("Bol Bhai Bol 3: " + data?.message)
                    // The toast is shown only when the server sends a message.
                    data?.message?.let { SugarToast(activity).showMessage(it) }
                }
            }
        )
    }

}
