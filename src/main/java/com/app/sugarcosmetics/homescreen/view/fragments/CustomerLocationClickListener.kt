/*
 * Implements CurrentLocationActivity.ClickListener with no members of its own. It only holds the
 * cart fragment and address observer passed in.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.addresscreen.CurrentLocationActivity

class CustomerLocationClickListener(private val cartFragment: CartFragment,
                                    private val observer: CustomerAddressObserver)
  : CurrentLocationActivity.ClickListener{
}
