/*
 * Cancel button handler that only dismisses the shared confirm dialog.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import app.dialog.ConfirmDialog

class CancelClickListener : ConfirmDialog.ClickListener {
    override fun onButtonClick(v: View) {
        ConfirmDialog.dismiss()
    }
}
