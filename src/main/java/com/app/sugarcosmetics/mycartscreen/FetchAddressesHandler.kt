package com.app.sugarcosmetics.mycartscreen

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class FetchAddressesHandler(private val fragment: ChooseAddressFragment, private val customerId: String?) : SugarHttpHandler() {
    /**
     * Observes with the fragment as owner, so updates stop arriving once the dialog is destroyed.
     */
    override fun execute() {
        fragment.sessionViewModel.fetchAddresses(customerId)?.let {
            it.observe(fragment, AddressesObserver(this, fragment, fragment.activity))
        }
    }

}
