/*
 * Sends the entered pincode to the view model's pincode check and attaches a
 * PincodeResponseObserver, tied to the fragment as lifecycle owner.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.product.PincodeReq
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class PincodeHttpHandler(
    private val fragment: ProductFragment,
    private val pincode: String,
    context: FragmentActivity?,
) : SugarHttpHandler(context as Context) {

    override fun execute() {
        fragment.productViewModel.checkPincode(request = PincodeReq(pincode))
            ?.observe(
                fragment,
                PincodeResponseObserver(
                    o = this,
                    fragment = fragment,
                    activity = fragment.activity
                )
            )
    }

}
