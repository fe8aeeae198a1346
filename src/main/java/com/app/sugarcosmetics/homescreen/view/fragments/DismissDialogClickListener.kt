package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import app.checkout.OutOfStockRemoveDialog

class DismissDialogClickListener: OutOfStockRemoveDialog.ButtonClickListener{

  /**
   * Closes the out-of-stock dialog through OutOfStockRemoveDialog's class-level dismiss
   * call.
   */
  override fun onClick(any: View?) {
    OutOfStockRemoveDialog.dismiss()
  }

}
