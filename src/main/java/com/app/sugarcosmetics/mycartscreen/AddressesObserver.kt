/*
 * Passes the result of an address fetch to the fragment's addressViewModel: a successful response
 * hands over its resbody, and a null response hands over null. Both paths run the base observer's
 * handling first.
 */
package com.app.sugarcosmetics.mycartscreen

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class AddressesObserver(handler: FetchAddressesHandler, private val fragment: ChooseAddressFragment, activity: FragmentActivity?) :
    SugarBlockingUiNetworkObserver<GetAddresses, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {

    override fun responseIsOkWithSuccessFromSugarServer(d: GetAddresses?) {
        super.responseIsOkWithSuccessFromSugarServer(d)
        // d may itself be null here, and then null is passed, as in responseIsNull.
        fragment.addressViewModel.setAddresses(d?.resbody)
    }

    override fun responseIsNull() {
        super.responseIsNull()
        fragment.addressViewModel.setAddresses(null)
    }


}
