/*
 * On any button click, calls ConfirmDialog.dismiss() and does nothing else.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import app.dialog.ConfirmDialog

class DialogDismissListener5 : ConfirmDialog.ClickListener {

    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
    }
}
