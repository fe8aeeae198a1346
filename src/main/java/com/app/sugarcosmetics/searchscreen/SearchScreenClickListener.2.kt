/*
 * On a click of the confirm dialog's button, opens the OTP screen for a result with the source
 * screen name "search screen" in the bundle, then dismisses the dialog.
 */
package com.app.sugarcosmetics.searchscreen

import android.os.Bundle
import android.view.View
import app.dialog.ConfirmDialog
import app.navigation.IntentNavigator
import com.app.sugarcosmetics.constants.Constants

class SearchScreenClickListener(private val searchScreenActivity: UpdateSearchScreenActivity) : ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name, "search screen")
        IntentNavigator.openOtpScreenForResult(searchScreenActivity, null, bundle)
        ConfirmDialog.dismiss()
    }
}
