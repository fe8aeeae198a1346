/*
 * Checks the pincode through the cart fragment's address view model. When a LiveData comes back,
 * it observes it with a PincodeVerifyObserver bound to the fragment's lifecycle. The address and
 * cart are not used here; they are passed on so the observer can build the payment bundle.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class PincodeHttpHandler constructor(
    private val fragment: CartFragment,
    private val pincode: Long?,
    private val address: Address?,
    private val cart: Cart?
) :
    SugarHttpHandler() {
    override fun execute() {
        fragment.getAddressViewModel().checkPincode(pincode)
            ?.observe(
                fragment,
                PincodeVerifyObserver(
                    this,
                    address,
                    cart,
                    fragment,
                    fragment.activity
                )
            )
    }
}
