/*
 * Fetches customerId's addresses through the cart fragment's address repository holder. Unless
 * fetchAddresses returns null, it observes the result with a CustomerAddressObserver that the
 * fragment owns.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class CustomerAddressHttpHandler(private val cartFragment: CartFragment,
                                 private val customerId: String)
  : SugarHttpHandler(){

  override fun execute() {
    cartFragment.getAddressRepositoryHolder().fetchAddresses(customerId)
      ?.observe(cartFragment, CustomerAddressObserver(this,cartFragment,cartFragment.activity))
  }

}
