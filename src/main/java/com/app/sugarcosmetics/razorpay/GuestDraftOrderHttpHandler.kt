/*
 * Fetches a Juspay draft order for a guest from the view model and observes it with a blocking-UI
 * observer bound to the activity. On success the response body is passed to the activity's
 * handlePaymentMethod. Unlike the logged-in Razorpay handler, no token or receipt check is made
 * first. A server failure toasts its message if there is one, and a cart quantity out of range
 * shows it in a dialog.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.GuestDraftOrder
import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.dialog.SugarToast

class GuestDraftOrderHttpHandler(
    private val activity: RazorPayActivityNew,
    private val guestDraftOrder: GuestDraftOrder
) : SugarHttpHandler() {
    override fun execute() {
        val resource = activity.draftOrderViewModel.fetchGuestJustPayDraftOrder(guestDraftOrder)
        resource?.observe(
            activity,
            object :
                SugarBlockingUiNetworkObserver<JustpayDraftOrderResponse, RefreshTokenMainRespone>(
                    activity, this
                ) {
                override fun responseIsOkWithSuccessFromSugarServer(data: JustpayDraftOrderResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(data)
                    data?.let { res ->
                        println("RazorPayActivity Resbody : " + res.resbody)
                        // resbody is handed over even when it is null; only a null response skips
                        // this call.
                        activity.handlePaymentMethod(res.resbody)
                    }
                }

                override fun responseIsOkWithFailFromSugarServer(data: JustpayDraftOrderResponse?) {
                    super.responseIsOkWithFailFromSugarServer()
                    // The toast is shown only when the server sends a message.
                    data?.message?.let { SugarToast(activity).showMessage(it) }
                }

                override fun responseIsOkWithCartQuantityIsOutOfRange(data: JustpayDraftOrderResponse?) {
                    super.responseIsOkWithCartQuantityIsOutOfRange(data)
                    activity.showMessageDialog(data?.message)
                }
            }
        )
    }
}
