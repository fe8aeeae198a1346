/*
 * Closes the shared confirm dialog when one of its buttons is clicked.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import app.dialog.ConfirmDialog

class ActionClickListener : ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
    }
}
