/*
 * Closes the shared confirm dialog when the button it is attached to is clicked.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import app.dialog.ConfirmDialog

class DialogDismissListener2 : ConfirmDialog.ClickListener {
    override fun onButtonClick(v: View) {
        ConfirmDialog.dismiss()
    }
}
