/*
 * Dismisses the confirm dialog through its class-level call whenever a button is clicked.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import app.dialog.ConfirmDialog

class DialogDismissListener3 : ConfirmDialog.ClickListener {

    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
    }
}
