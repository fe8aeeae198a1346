/*
 * Quantity-sheet listener whose close callback dismisses the same sheet it was constructed with.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import app.dialogs.CartQuantityBottomSheet

class DismissDialogAction(private val sheet: CartQuantityBottomSheet) :
    CartQuantityBottomSheet.CartQuantityListener() {
    override fun onClose() {
        sheet.dismiss()
    }
}
