/*
 * Dismisses the confirm dialog when its button is clicked, with no further work.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import app.dialog.ConfirmDialog

class DismissClickListener: ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
    }

}
