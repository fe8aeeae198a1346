/*
 * Starts login from the search screen: a button click opens the OTP screen for a result, naming
 * the source screen in a bundle, then closes the confirm dialog.
 */
package com.app.sugarcosmetics.searchscreen

import android.os.Bundle
import android.view.View
import app.dialog.ConfirmDialog
import app.navigation.IntentNavigator
import com.app.sugarcosmetics.constants.Constants

class SearchLoginConfirmListener(private val activity: SearchScreenActivity) : ConfirmDialog.ClickListener  {
    override fun onButtonClick(view: View) {
        val bundle: Bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name,"search screen")
        IntentNavigator.openOtpScreenForResult(activity,null,bundle)
        ConfirmDialog.dismiss()
    }
}
