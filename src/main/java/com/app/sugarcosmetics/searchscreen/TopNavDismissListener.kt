/*
 * Dismisses the confirm dialog on a button click and does nothing else.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View
import app.dialog.ConfirmDialog

class TopNavDismissListener(
) : ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
    }
}
