/*
 * Dismisses the given GwpProductDialog when skip is chosen; other callbacks stay inherited.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import app.dialogs.GwpProductDialog

class GwpSkipListener(private val dialog: GwpProductDialog) : GwpProductDialog.GwpClickListener() {

   override fun onSkip() {
        dialog.dismiss()
    }

}
