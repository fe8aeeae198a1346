/*
 * Confirm-dialog button handler that only closes the shared ConfirmDialog.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View

import app.dialog.ConfirmDialog

class CartDialogDismissListener : ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
    }
}
