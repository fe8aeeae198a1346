package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

/**
 * Handles the reply to recording the last payment method; checkout does not wait on it.
 */
class LastPaymentObserver(activity: NetBankingActivity, handler: LastPaymentHandler) : SugarBlockingUiNetworkObserver<LastPaymentModel,RefreshTokenMainRespone>(activity, handler) {


    override fun responseIsOkWithSuccessFromSugarServer(response: LastPaymentModel?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // The body is only printed.
        if(response!=null)
            System.out.print(response?.resbody)
    }
}
