package com.app.sugarcosmetics.productscreen.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class CustomerAddressHttpHandler(
    private val fragment: ProductFragment,
    private val customerId:String,
    activity: FragmentActivity,
) : SugarHttpHandler(activity) {

    override fun execute() {
        // A null LiveData from getAddresses means nothing is observed. Updates follow the fragment
        // lifecycle, not the activity's.
        val getAddressForPincodeViewModel = fragment.cartViewModel.fetchAddresses(customerId)
        getAddressForPincodeViewModel?.observe(
            fragment,
            CustomerAddressObserver(
                this,
                fragment,
                fragment.requireActivity()
            )
        )
    }
}
