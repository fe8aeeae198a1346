/*
 * Dismisses the confirm dialog on any button click, whichever view was pressed.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View

import app.dialog.ConfirmDialog

class ViewClickListener : ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
    }
}
