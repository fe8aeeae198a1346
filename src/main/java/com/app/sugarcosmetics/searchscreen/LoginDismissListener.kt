/*
 * Dismisses the shared confirm dialog on a button click, nothing more.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View
import app.dialog.ConfirmDialog

class LoginDismissListener: ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
    }
}
