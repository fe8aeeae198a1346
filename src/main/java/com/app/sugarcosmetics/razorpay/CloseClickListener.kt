/*
 * Dismisses the confirm dialog on any button click, without holding a dialog instance.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import app.dialog.ConfirmDialog

class CloseClickListener:ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
    }
}
