package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Handles the reply to recording the last payment method; checkout does not wait on it. Net banking
 * (LastPaymentHandler) and the payment screen (AddLastPaymentHandler) both use it.
 */
class LastPaymentObserver(activity: AppCompatActivity, handler: SugarHttpHandler) : SugarBlockingUiNetworkObserver<LastPaymentModel,RefreshTokenMainRespone>(activity, handler) {


    override fun responseIsOkWithSuccessFromSugarServer(response: LastPaymentModel?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // The body is only printed.
        if(response!=null)
            System.out.print(response?.resbody)
    }
}
