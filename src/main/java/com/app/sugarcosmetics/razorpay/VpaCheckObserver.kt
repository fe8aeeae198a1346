/*
 * Handles the VPA verification result in a blocking UI observer. On success, payment continues by
 * passing the activity's draft order to handlePaymentMethod, while a failure gets only the base V1
 * failure handling.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class VpaCheckObserver(private val activity: RazorPayActivityNew, handler: CheckVpaIdHandler) :
    SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(activity, handler) {

    override fun responseIsOkWithFailFromSugarServer_V1(apiRespones: SugarResponse?) {
        super.responseIsOkWithFailFromSugarServer_V1(apiRespones)
    }

    override fun responseIsOkWithSuccessFromSugarServer(apiRespones: SugarResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(apiRespones)
        activity.handlePaymentMethod(activity.draftOrder)
    }
}
