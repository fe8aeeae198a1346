/*
 * CVV listener that discards the entered value and only dismisses the dialog.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import app.dialog.CvvDialog

class CvvNoopListener : CvvDialog.CvvListener {
    override fun onCvvSubmit(v: View, cvv: String) {
        CvvDialog.dismiss()
    }
}
