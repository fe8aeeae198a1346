/*
 * Handles a successful addresses response by writing the zip of the address flagged default into
 * the product fragment's pincode field. It is attached by CustomerAddressHttpHandler and passes a
 * null progress view to its base class.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.google.android.material.textfield.TextInputEditText

class CustomerAddressObserver(
    handler: CustomerAddressHttpHandler,
    private val fragment: ProductFragment,
    activity: FragmentActivity?
) : SugarNonBlockingUiNetworkObserver<GetAddresses, RefreshTokenMainRespone>(null, activity as AppCompatActivity,handler) {
    /**
     * A fail reply from the server leaves the pincode field as it was.
     */
    override fun responseIsOkWithFailFromSugarServer(response: GetAddresses?) {

    }

    override fun responseIsOkWithSuccessFromSugarServer(response: GetAddresses?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // Prefill the pincode with the zip of the default address
        val primaryAddress = response?.resbody?.find { it.default == true }
        // With no default address the zip is null and setText clears the field; with no fragment
        // view nothing is written.
        fragment.view?.findViewById<TextInputEditText>(R.id.editext_pincode)
            ?.setText(primaryAddress?.zip)
    }

}
