/*
 * Refreshes the cart screen's address area from the fetched list. A null list hides the address
 * views, and an empty list leaves them as they are. A non-empty list saves each default entry to
 * session preferences and then asks the cart fragment to show the address.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsEvents
import app.session.SessionPreferences
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class DefaultAddressObserver(handler: DefaultAddressHttpHandler,
                             private val cartFragment: CartFragment,
                             activity: FragmentActivity?)
  : SugarBlockingUiNetworkObserver<GetAddresses, RefreshTokenMainRespone>(activity as AppCompatActivity, handler){

  override fun responseIsOkWithSuccessFromSugarServer(addresses: GetAddresses?) {
    super.responseIsOkWithSuccessFromSugarServer(addresses)
    // Checkout is logged on every success reply, before the list is checked.
    AnalyticsEvents.logHomeCheckout(appCompatActivity)
    if (addresses?.resbody == null){
      cartFragment.requireView().findViewById<View>(R.id.address_view_details).visibility = View.GONE
      cartFragment.requireView().findViewById<View>(R.id.view_dotted_line).visibility = View.GONE
      return
    }
    // An empty list returns early, so showAddress is not called and the views keep their current
    // visibility.
    if (addresses.resbody.isNullOrEmpty()) {
      return
    }else {
      // Only entries with default == true are saved, each as a new Address with the final flag set
      // to true.
      for (i in 0 until addresses.resbody!!.size){
        if (addresses.resbody!![i].default == true){

          val address =Address(addresses.resbody!![i].address1,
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

    // Reached for any non-empty list, even when no entry was marked default.
    cartFragment.showAddress(appCompatActivity)

  }

}
