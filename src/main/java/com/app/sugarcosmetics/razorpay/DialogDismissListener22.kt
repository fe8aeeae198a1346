/*
 * Handles a confirm-dialog button click by dismissing the dialog; the view is unused.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import app.dialog.ConfirmDialog

class DialogDismissListener22 : ConfirmDialog.ClickListener {

    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
    }
}
