/*
 * Acts on the pincode check. A success, or a failure that leaves cash-on-delivery or prepaid open,
 * opens the payment screen with the response, the selected address and the cart if present. Every
 * outcome then dismisses the address dialog.
 */
package com.app.sugarcosmetics.mycartscreen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.navigation.IntentNavigator
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class PincodeVerifyObserver(
    handler: PincodeVerifyHandler,
    private val address: Address?,
    private val cart: Cart?,
    private val fragment: ChooseAddressFragment,
    placingOrder: FragmentActivity?
) :
    SugarBlockingUiNetworkObserver<PincodeVerifyResponse, RefreshTokenMainRespone>(
        placingOrder as AppCompatActivity,
        handler
    ) {

    /**
     * A fail response without a body, or with both pincode_cod and pincode_prepaid at 0, stops
     * here, passing the response to the base handler and closing the dialog. A failure whose body
     * leaves one mode open goes through the no-argument base handler and still opens payment.
     */
    override fun responseIsOkWithFailFromSugarServer(d: PincodeVerifyResponse?) {

        // && binds tighter than ||. With pincode_cod 0 and pincode_prepaid 1 the code goes on to
        // payment; with both at 0 it stops here.
        if (d?.resbody == null || d.resbody?.pincode_cod == 0 && d.resbody?.pincode_prepaid == 0) {
            super.responseIsOkWithFailFromSugarServer(d)
            fragment.dismiss()
            return
        }

        super.responseIsOkWithFailFromSugarServer()

        // The cart key is left out when cart is null, so the payment screen must cope with its
        // absence.
        val bundle = Bundle().apply {
            putParcelable(Constants.Bundle.PIN_CODE_RESPONSE, d)
            putParcelable(Constants.Bundle.selectAddress, address)
            cart?.let {
                putParcelable(Constants.Bundle.cart, it)
            }
        }

        // The base observer's activity starts the payment screen, so its result goes to that
        // activity, not to this fragment.
        IntentNavigator.openRazorPayForResult(appCompatActivity, bundle, Constants.RequestCode.razorPayRequestCode)

        fragment.dismiss()

    }

    override fun responseIsOkWithSuccessFromSugarServer(d: PincodeVerifyResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(d)

        val bundle = Bundle().apply {
            putParcelable(
                Constants.Bundle.PIN_CODE_RESPONSE, d
            )
            putParcelable(Constants.Bundle.selectAddress, address)
            cart?.let {
                putParcelable(Constants.Bundle.cart, it)
            }

        }

        // The count comes from the argument list and is null if none was passed.
        AnalyticsTracker2.trackAddressCount(appCompatActivity, "default", fragment.addresses?.size)
        AnalyticsTracker.trackQuantityUpdate(appCompatActivity, "default", fragment.addresses?.size)
        // Same bundle and request code as the partial-failure path, so the payment screen handles
        // both alike.
        IntentNavigator.openRazorPayForResult(appCompatActivity, bundle, Constants.RequestCode.razorPayRequestCode)
        fragment.dismiss()
    }


}
