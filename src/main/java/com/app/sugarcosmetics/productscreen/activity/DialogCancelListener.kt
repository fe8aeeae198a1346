/*
 * Confirm-dialog button listener that only dismisses the shared ConfirmDialog and does nothing
 * else.
 */
package com.app.sugarcosmetics.productscreen.activity

import android.view.View
import app.dialog.ConfirmDialog

class DialogCancelListener : ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
    }
}
