/*
 * Handles the guest draft-order reply: success moves on to the payment web view, a cart quantity
 * out of range shows the activity's error dialog, and failure only runs the base handling.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class GuestDraftOrderObserver(private val activity: NetBankingActivity, handler: GuestDraftOrderHandler) : SugarBlockingUiNetworkObserver<JustpayDraftOrderResponse,RefreshTokenMainRespone>(activity, handler) {


    override fun responseIsOkWithSuccessFromSugarServer(response: JustpayDraftOrderResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // A null response skips openRazorPay, leaving the user on the bank list.
        if(response!=null)
            activity.openRazorPay(response?.resbody)
    }
    override fun responseIsOkWithCartQuantityIsOutOfRange(response: JustpayDraftOrderResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(response)
        activity.showErrorDialog(response?.message)
    }
    /**
     * Unlike FreeDraftOrderObserver, no message is shown on failure.
     */
    override fun responseIsOkWithFailFromSugarServer(response: JustpayDraftOrderResponse?) {
        super.responseIsOkWithFailFromSugarServer()
    }
}
