/*
 * Sends the Paytm transaction response to the view model for verification. On success it records
 * the payment in the activity, then opens the order-placed screen with the verified response. The
 * recorded LastPaymentDetails combines the passed user's customer id, the activity's availability
 * and its payment-method children.
 */
package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.PaytmResponse
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.navigation.IntentNavigator
import app.session.UserObject

class VerifyChecksumHttpHandler(
    private val activity: RazorPayActivityNew,
    private val paytmResponse: PaytmResponse,
    private val userObject: UserObject?
) : SugarHttpHandler() {

    override fun execute() {
        val resource = activity.draftOrderViewModel.verifyPaytmResponse(paytmResponse)
        resource?.observe(
            activity,
            object :
                SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse, RefreshTokenMainRespone>(
                    activity,
                    this
                ) {
                override fun responseIsOkWithSuccessFromSugarServer(data: PlacedOrderDetailsResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(data)
                    val bundle = Bundle()
                    // userObject, its customerId and activity.availability must be non-null by the
                    // time a successful response arrives, or the non-null assertions throw here.
                    val amount = userObject?.customerId!!.toLong()
                    val orderId = activity.availability!!
                    val paymentMethods = activity.childrensForMethods
                    val lastPaymentDetails = LastPaymentDetails(amount, orderId, paymentMethods)
                    bundle.putParcelable(Constants.Bundle.placedOrder, data)
                    // The payment is stored before navigation, so the activity already holds it
                    // when the order-placed screen opens.
                    activity.addLastPayment(lastPaymentDetails)
                    IntentNavigator.openOrderPlaced(activity, bundle)
                }
            }
        )
    }
}
