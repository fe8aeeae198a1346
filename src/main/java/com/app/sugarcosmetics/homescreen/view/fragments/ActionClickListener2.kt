/*
 * Handles a click on an OutOfStockRemoveDialog button by calling the dialog's static dismiss,
 * whatever view was passed in.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import app.checkout.OutOfStockRemoveDialog

class ActionClickListener2 : OutOfStockRemoveDialog.ButtonClickListener {
    override fun onClick(view: View?) {
        OutOfStockRemoveDialog.dismiss()
    }
}
