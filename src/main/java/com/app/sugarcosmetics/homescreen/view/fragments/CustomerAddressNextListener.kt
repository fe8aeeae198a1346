package com.app.sugarcosmetics.homescreen.view.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navigation.IntentNavigator
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment

class CustomerAddressNextListener(private val cartFragment: CartFragment,
                                  private val bundle: Bundle?)
  : ChooseAddressFragment.OnAddressActionListener{

  /**
   * Set as the chooser's add listener. Both branches set pendingRefresh and pass the same request
   * code and bundle. Only isLoading == false opens the address screen; any other value opens current
   * location.
   */
  override fun onAction(view: View) {
    if (cartFragment.isLoading ==false) {
      cartFragment.pendingRefresh=true
      IntentNavigator.openAddressForResultWithBundle(cartFragment.requireActivity()
        as AppCompatActivity, Constants.RequestCode.requestCode, this.bundle)
    } else {
      cartFragment.pendingRefresh=true
      IntentNavigator.openCurrentLocationFromFragment(cartFragment, Constants.RequestCode.requestCode, this.bundle)
    }}

}
