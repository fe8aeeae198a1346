/*
 * Dismisses the shared ConfirmDialog when its button is pressed and does nothing else.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import app.dialog.ConfirmDialog

class CancelDialogListener : ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()

    }
}
