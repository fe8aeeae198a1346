/*
 * Dismisses the confirm dialog on a button click and does nothing else.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import app.dialog.ConfirmDialog

class FallbackDialogDismissListener : ConfirmDialog.ClickListener {
    override fun onButtonClick(v: View) {
        ConfirmDialog.dismiss()
    }
}
