/*
 * Sends a guest payment-signature check through the activity's PaymentViewModel and, when the
 * server reports success, opens the order-placed screen. Callers set activity and resbody before
 * execute runs, since both are read there. Server failures are left to the observer base class.
 */
package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.placedorder.RazorpayGuestVerifySignatureResbody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class GuestVerifySignatureHandler : SugarHttpHandler() {
    lateinit var activity: RazorPayWebViewActivity
    lateinit var resbody: RazorpayGuestVerifySignatureResbody

    override fun execute() {
        // If the view model returns null, nothing is observed and neither callback runs.
        val data = activity.viewModel.verifyGuestRazorpaySignature(resbody)
        data?.observe(activity,
            object :
                SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse, RefreshTokenMainRespone>(
                    activity, this
                ) {
                override fun responseIsOkWithFailFromSugarServer_V1(response: PlacedOrderDetailsResponse?) {
                    super.responseIsOkWithFailFromSugarServer_V1(response)
                }


                override fun responseIsOkWithSuccessFromSugarServer(response: PlacedOrderDetailsResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    // Kotlin's nullable toString turns a missing response, body or id into the
                    // text "null", which is then stored as the customer id.
                    val customerId = response?.resbody?.customer_id.toString()
                    val bundle = Bundle()
                    bundle.putString(Constants.Bundle.Customer_Id, customerId)
                    bundle.putParcelable(Constants.Bundle.placedOrder, response)
                    bundle.putBoolean("GUEST_AVAILABLE", activity.guestAvailable)
                    SessionPreferences.removeCheckOutAddress(activity)
                    IntentNavigator.openOrderPlaced(activity, bundle)
                    // Finishing after navigation keeps the payment screen off the back stack, so
                    // back from the order screen does not return here.
                    activity.finish()
                }
            })
    }
}
