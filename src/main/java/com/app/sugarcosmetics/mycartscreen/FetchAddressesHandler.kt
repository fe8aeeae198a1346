package com.app.sugarcosmetics.mycartscreen

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class FetchAddressesHandler(private val fragment: ChooseAddressFragment, private val customerId: String?) : SugarHttpHandler() {
    /**
     * Observes with the activity as owner, so updates keep arriving after the dialog closes.
     */
    override fun execute() {
        fragment.sessionViewModel.fetchAddresses(customerId)?.let {
            it.observe(fragment.activity as AppCompatActivity, AddressesObserver(this, fragment, fragment.activity))
        }
    }

}
