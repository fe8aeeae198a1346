/*
 * Places a guest's cash-on-delivery order by sending the OTP verification body through the
 * activity's draft order view model. The result is watched by a blocking-UI observer tied to the
 * activity's lifecycle. On success it packs the placed order, customer id, a "cod" payment tag and
 * the activity's guest flag into a Bundle, clears the stored checkout address and opens the
 * order-placed screen. A cart quantity out of range shows the server message in a dialog, and a
 * null response goes to the OTP sheet's invalid-OTP call.
 */
package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.guest_checkout.GuestVerifyOtp
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.guest_checkout.OtpBottomSheetDialogFragment
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.navigation.IntentNavigator
import app.session.SessionPreferences

/**
 * Places a cash-on-delivery order for a guest, sending the guest's OTP verification body.
 */
class CodGuestDraftOrderHttpHandler(
    private val activity: RazorPayActivityNew,
    private val guestVerifyOtp: GuestVerifyOtp
) : SugarHttpHandler() {
    override fun execute() {
        // The view model may return null; then no observer is attached and none of the callbacks
        // below run.
        val resource = activity.draftOrderViewModel.verifyGuestOtp(guestVerifyOtp)
        resource?.observe(
            activity,
            object : SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse, RefreshTokenMainRespone>(
                activity,
                this
            ) {
                override fun responseIsOkWithSuccessFromSugarServer(data: PlacedOrderDetailsResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(data)
                    val bundle = Bundle()
                    // Calling toString on a null id yields the text "null", so the bundle always
                    // gets a string, even when the response or its body is missing.
                    val custID = data?.resbody?.customer_id.toString()
                    bundle.putParcelable(Constants.Bundle.placedOrder, data)
                    bundle.putString(Constants.Bundle.Customer_Id, custID)
                    bundle.putString(
                        Constants.Bundle.paymentProcedure,
                        "cod"
                    )
                    bundle.putBoolean("GUEST_AVAILABLE", activity.guestAvailable)
                    // The saved checkout address is removed before navigating, so it is gone by
                    // the time the order-placed screen opens.
                    SessionPreferences.removeCheckOutAddress(activity)
                    IntentNavigator.openOrderPlaced(activity, bundle)
                }

                override fun responseIsOkWithCartQuantityIsOutOfRange(data: PlacedOrderDetailsResponse?) {
                    super.responseIsOkWithCartQuantityIsOutOfRange(data)
                    activity.showMessageDialog(data?.message)
                }

                override fun responseIsNull() {
                    super.responseIsNull()
                    // No fragment is built when the activity has no cart, and the safe call below
                    // then skips showInvalidOtp.
                    val otpBottomSheetDialogFragment = activity.cart?.let { cart ->
                        OtpBottomSheetDialogFragment.newInstance(
                            activity.guestUser, cart
                        )
                    }
                    otpBottomSheetDialogFragment?.showInvalidOtp()
                }

            }
        )
    }

}
