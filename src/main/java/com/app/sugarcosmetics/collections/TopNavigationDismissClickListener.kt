/*
 * Closes the confirm dialog when its top-navigation dismiss button is pressed.
 */
package com.app.sugarcosmetics.collections

import android.view.View

import app.dialog.ConfirmDialog

class TopNavigationDismissClickListener() : ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
    }
}
