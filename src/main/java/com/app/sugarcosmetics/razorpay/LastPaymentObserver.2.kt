/*
 * Watches the last-payment response with a non-blocking UI observer. On success it runs the base
 * handling and prints the response body to standard output, with no other effect.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

class LastPaymentObserver(activity: RazorPayActivityNew, Handler: AddLastPaymentHandler) :
    SugarNonBlockingUiNetworkObserver<LastPaymentModel, RefreshTokenMainRespone>(null, activity, Handler) {

    override fun responseIsOkWithSuccessFromSugarServer(apiRespones: LastPaymentModel?) {

        super.responseIsOkWithSuccessFromSugarServer(apiRespones)

        apiRespones?.let { print(it.resbody) }
    }


}
