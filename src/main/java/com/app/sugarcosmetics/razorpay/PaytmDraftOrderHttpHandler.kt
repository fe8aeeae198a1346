/*
 * Asks the view model to create a checksum for a DraftOrder and, on success, starts the Paytm
 * transaction on the activity with the returned CheckSumResponse. The observer blocks the UI while
 * the request runs. A server failure is logged, and toasted when a message exists; a cart quantity
 * out of range shows the message in a dialog.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.dialog.SugarToast

class PaytmDraftOrderHttpHandler(
    private val activity: RazorPayActivityNew,
    private val draftOrder: DraftOrder
) : SugarHttpHandler() {

    override fun execute() {
        val resource = activity.draftOrderViewModel.createCheckSum(draftOrder)
        resource?.observe(
            activity,
            object : SugarBlockingUiNetworkObserver<CheckSumResponse, RefreshTokenMainRespone>(
                activity, this
            ) {
                override fun responseIsOkWithSuccessFromSugarServer(data: CheckSumResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(data)
                    // A null response skips the transaction start, and no message is shown in that
                    // case.
                    data?.let { activity.startPaytmTransaction(it) }
                }

                override fun responseIsOkWithFailFromSugarServer(data: CheckSumResponse?) {
                    super.responseIsOkWithFailFromSugarServer()
                    println("Bol Bhai Bol 2: " + data?.message)
                    // The toast is shown only when the server sends a message.
                    data?.message?.let { SugarToast(activity).showMessage(it) }
                }

                override fun responseIsOkWithCartQuantityIsOutOfRange(data: CheckSumResponse?) {
                    super.responseIsOkWithCartQuantityIsOutOfRange(data)
                    activity.showMessageDialog(data?.message)
                }
            }
        )
    }
}
