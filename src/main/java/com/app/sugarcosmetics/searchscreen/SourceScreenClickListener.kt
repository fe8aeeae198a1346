/*
 * Confirm-dialog button listener that opens the OTP screen for a result, passing a Bundle whose
 * Constants.Source_Screen_Name entry is "search screen", and then closes the dialog.
 */
package com.app.sugarcosmetics.searchscreen

import android.os.Bundle
import android.view.View
import app.navigation.IntentNavigator
import app.dialog.ConfirmDialog
import com.app.sugarcosmetics.constants.Constants

class SourceScreenClickListener(val activity: UpdateSearchScreenActivity) :
        ConfirmDialog.ClickListener {
    override fun onButtonClick(layoutView: View) {
        val bundle = Bundle()
        bundle.putString(
            Constants.Source_Screen_Name,
            "search screen")
        IntentNavigator.openOtpScreenForResult(
            activity,
            null,
            bundle)
        // The dialog is closed only after navigation has started, so the bundle and activity are
        // in use before the dismiss.
        ConfirmDialog.dismiss()
    }
}
