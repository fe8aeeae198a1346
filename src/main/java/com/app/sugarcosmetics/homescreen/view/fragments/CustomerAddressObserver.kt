/*
 * Handles the address list fetched at checkout. If a success or fail reply carries no addresses,
 * the cart goes straight to payment. If a success reply lists addresses, a CheckoutBottomSheet
 * opens with the built cart and that list, its confirm and add listeners route back to the cart
 * fragment, and each default entry is stored in session preferences.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsEvents
import app.session.SessionPreferences
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.addresscreen.CurrentLocationActivity
import checkout.CheckoutBottomSheet
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class CustomerAddressObserver(handler: CustomerAddressHttpHandler,
                              private val cartFragment: CartFragment, activity: FragmentActivity?)
  : SugarBlockingUiNetworkObserver<GetAddresses, RefreshTokenMainRespone>(activity as AppCompatActivity, handler){

  /**
   * A fail reply leads on to payment only when its list is null or empty. A fail reply that does
   * list addresses gets nothing beyond the base handling.
   */
  override fun responseIsOkWithFailFromSugarServer(addresses: GetAddresses?) {
    super.responseIsOkWithFailFromSugarServer()
    if (addresses?.resbody == null){
      cartFragment.proceedToPayment()
      return
    }
    if (addresses.resbody!!.size <= 0){
      cartFragment.proceedToPayment()
    }
  }

  override fun responseIsOkWithSuccessFromSugarServer(addresses: GetAddresses?) {
    super.responseIsOkWithSuccessFromSugarServer(addresses)
    // Checkout is logged before the list is checked, so it is logged even when payment starts
    // directly.
    AnalyticsEvents.logHomeCheckout(appCompatActivity)
    if (addresses?.resbody == null || addresses.resbody.isNullOrEmpty()) {
      cartFragment.proceedToPayment()
      return
    }
    val bundle  =  Bundle()
    val cart = cartFragment.buildCart()
    bundle.putParcelable(Constants.Bundle.cart, cart)
    bundle.putParcelableArrayList(Constants.Bundle.addressList, addresses.resbody)
    // The sheet's arguments hold the cart and the address list, and the add listener receives this
    // same bundle object.
    val chooseAddressFragment = CheckoutBottomSheet()
    chooseAddressFragment.arguments = bundle
    chooseAddressFragment.show(cartFragment.fragmentManager as FragmentManager, "javaClass")
    chooseAddressFragment.setConfirmListener(CustomerAddressActionListener(cartFragment, this))
    chooseAddressFragment.setAddListener(CustomerAddressNextListener(cartFragment, bundle))
    CurrentLocationActivity().setLocationClickListener(CustomerLocationClickListener(cartFragment,this))
    // Each element with default == true is copied into a new Address with the final flag true and
    // saved. If several are marked default, each one is saved in turn, in list order.
    for (i in 0 until addresses.resbody!!.size){
      if (addresses.resbody!![i].default == true){
          val address = Address( addresses.resbody!![i].address1,
              addresses.resbody!![i].address2,
              addresses.resbody!![i].city,
              addresses.resbody!![i].country,
              addresses.resbody!![i].default,
              addresses.resbody!![i].first_name,
              addresses.resbody!![i].last_name,
              addresses.resbody!![i].phone,
              addresses.resbody!![i].province,
              addresses.resbody!![i].zip,
              addresses.resbody!![i].company,
              addresses.resbody!![i].country_code,
              addresses.resbody!![i].country_name,
              addresses.resbody!![i].id,
              addresses.resbody!![i].name,
              addresses.resbody!![i].province_code,
              true)

        SessionPreferences.saveAddress(appCompatActivity, address)


      }
    }

  }

}
