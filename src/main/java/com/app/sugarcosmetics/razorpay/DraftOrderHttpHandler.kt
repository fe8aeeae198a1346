/*
 * Requests a Razorpay draft order for the given DraftOrder and watches the result with a
 * non-blocking observer that uses the activity's progressBar view. A successful response is stored
 * in activity.draftOrder only when its body carries both a Juspay client auth token and a receipt;
 * otherwise the body is only logged. A failure reported by the server shows its message as a
 * toast.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import app.dialog.SugarToast

class DraftOrderHttpHandler(
    private val activity: RazorPayActivityNew,
    private val draftOrder: DraftOrder
) : SugarHttpHandler() {
    override fun execute() {
        // A null resource means no observer is attached and none of the callbacks below fire.
        val resource = activity.draftOrderViewModel.createRazorpayDraftOrder(draftOrder)

        resource?.observe(
            activity,
            object :
                SugarNonBlockingUiNetworkObserver<JustpayDraftOrderResponse, RefreshTokenMainRespone>(
                    activity.findViewById(R.id.progressBar),
                    activity,
                    this
                ) {
                override fun responseIsOkWithSuccessFromSugarServer(data: JustpayDraftOrderResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(data)
                    data?.let { res ->
                        println("Resbody : " + res.resbody)
                        // Only the presence of the token is logged, never its value.
                        println("Client_Auth_Token: " + (res.resbody?.juspay?.client_auth_token != null) + " orderID : " + res.resbody?.receipt)
                        // Both fields must be present; a body with only one of them leaves any
                        // previously stored draftOrder unchanged.
                        if (res.resbody?.juspay?.client_auth_token != null && res.resbody?.receipt != null) {
                            res.resbody?.let { activity.draftOrder = it }
                        } else {
                            println("White Fetching Check if null : Client_Auth_token: " + (res.resbody?.juspay?.client_auth_token != null) + " orderID : " + res.resbody?.receipt)
                        }
                    }
                }

                override fun responseIsOkWithFailFromSugarServer(data: JustpayDraftOrderResponse?) {
                    super.responseIsOkWithFailFromSugarServer(data)
                    println("Bol bhai bol 1: " + data?.message)
                    // toString turns a missing message into the text "null", so this toast is
                    // shown on every server failure.
                    SugarToast(activity).showMessage(data?.message.toString())
                }
            }
        )
    }
}
