/*
 * Confirm-dialog button listener whose only effect is dismissing the shared ConfirmDialog.
 */
package com.app.sugarcosmetics.productscreen.activity

import android.view.View
import app.dialog.ConfirmDialog

class DialogDismissListener2 : ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
    }
}
