/*
 * Acts on the pincode check that PincodeHttpHandler starts and decides whether checkout goes on to
 * the RazorPay screen. On success, and on a failure that still allows a payment mode, it builds a
 * bundle with the response, the selected address and the cart if there is one. It then opens
 * payment for a result with razorPayRequestCode.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import app.navigation.IntentNavigator

class PincodeVerifyObserver(
    handler: PincodeHttpHandler,
    private val address: Address?,
    private val cart: Cart?,
    private val fragment: CartFragment,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<PincodeVerifyResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity,
    handler
) {

    override fun responseIsOkWithFailFromSugarServer(response: PincodeVerifyResponse?) {

        // When there is no resbody, or both pincode_cod and pincode_prepaid are 0, the base handler
        // gets the response and shows its message. Any other failure goes on to payment.
        if (response?.resbody == null || response.resbody?.pincode_cod == 0 && response.resbody?.pincode_prepaid == 0) {
            super.responseIsOkWithFailFromSugarServer(response)
        } else {
            // This failure bundle never gets the IMAGE_JSON entry that the success path adds.
            super.responseIsOkWithFailFromSugarServer()
            val bundle = Bundle()
            bundle.putParcelable(Constants.Bundle.PIN_CODE_RESPONSE, response)
            bundle.putParcelable(Constants.Bundle.selectAddress, address)
            if (cart != null) {
                bundle.putParcelable(Constants.Bundle.cart, cart)
            }

            IntentNavigator.openRazorPayForResult(
                appCompatActivity,
                bundle,
                Constants.RequestCode.razorPayRequestCode
            )
        }
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: PincodeVerifyResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        val bundle = Bundle()
        bundle.putParcelable(Constants.Bundle.PIN_CODE_RESPONSE, response)
        bundle.putParcelable(Constants.Bundle.selectAddress, address)
        if (cart != null)
            bundle.putParcelable(Constants.Bundle.cart, cart)
        // Only the success path passes the fragment's customerAddress, under the IMAGE_JSON key.
        bundle.putString(Constants.Bundle.IMAGE_JSON, fragment.customerAddress)
        IntentNavigator.openRazorPayForResult(
            appCompatActivity,
            bundle,
            Constants.RequestCode.razorPayRequestCode
        )
    }
}
