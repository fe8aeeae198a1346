/*
 * Closes the confirm dialog on button click, ignoring which view was tapped.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import app.dialog.ConfirmDialog

class DialogDismissListener1 : ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
    }
}
