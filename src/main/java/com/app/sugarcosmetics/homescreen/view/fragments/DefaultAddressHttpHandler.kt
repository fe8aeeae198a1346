/*
 * Fetches customerId's addresses through the cart fragment's address repository holder. Unless
 * null comes back, it observes them with a DefaultAddressObserver that the fragment owns.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class DefaultAddressHttpHandler(private val cartFragment: CartFragment,
                                private val customerId: String)
  : SugarHttpHandler(){

  override fun execute() {
    cartFragment.getAddressRepositoryHolder().fetchAddresses(customerId)
      ?.observe(cartFragment, DefaultAddressObserver(this,cartFragment,cartFragment.activity))
  }

}
