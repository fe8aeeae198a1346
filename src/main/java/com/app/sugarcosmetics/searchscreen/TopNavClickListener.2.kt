/*
 * On a click of the confirm dialog's button, opens the OTP screen for a result with the source
 * screen name "top navigation" in the bundle, then dismisses the dialog.
 */
package com.app.sugarcosmetics.searchscreen

import android.os.Bundle
import android.view.View
import app.dialog.ConfirmDialog
import app.navigation.IntentNavigator
import com.app.sugarcosmetics.constants.Constants

class TopNavClickListener(private val searchScreenActivity: UpdateSearchScreenActivity) : ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name, "top navigation")
        IntentNavigator.openOtpScreenForResult(searchScreenActivity, null, bundle)
        ConfirmDialog.dismiss()
    }
}
