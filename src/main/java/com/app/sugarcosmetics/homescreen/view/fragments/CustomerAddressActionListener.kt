/*
 * Handles the checkout sheet's confirm action by asking the cart fragment to show the address,
 * using the activity held by the observer.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment

class CustomerAddressActionListener(private val cartFragment: CartFragment,
                                    private val observer: CustomerAddressObserver)
  : ChooseAddressFragment.OnAddressActionListener{

  override fun onAction(view: View) {
    cartFragment.showAddress(observer.appCompatActivity)
  }

}
