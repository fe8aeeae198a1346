/*
 * Checks the pincode through the fragment's pincodeViewModel and hands the result, address and
 * cart to a PincodeVerifyObserver.
 */
package com.app.sugarcosmetics.mycartscreen

import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class PincodeVerifyHandler : SugarHttpHandler() {
    lateinit var fragment: ChooseAddressFragment
    var pincode: Long? = null
    var address: Address? = null
    var cart: Cart? = null


    override fun execute() {
        val activity = fragment.activity
        // fragment must be assigned first, or the lateinit access throws. A null LiveData means
        // nothing is observed.
        fragment.pincodeViewModel.checkPincode(pincode)?.observe(
            fragment, PincodeVerifyObserver(
                this,address,cart,
                fragment,activity)
        )
    }
}
