/*
 * Confirm-dialog button listener whose only action is to close the dialog through
 * ConfirmDialog.dismiss().
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View
import app.dialog.ConfirmDialog

class CancelClickListener() : ConfirmDialog.ClickListener {

    override fun onButtonClick(layoutView: View) {
        ConfirmDialog.dismiss()
    }
}
