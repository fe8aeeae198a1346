/*
 * Dismisses the shared ConfirmDialog whenever any of its buttons is clicked.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import app.dialog.ConfirmDialog

class ConfirmDialogClickListener : ConfirmDialog.ClickListener {

    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
    }

}
