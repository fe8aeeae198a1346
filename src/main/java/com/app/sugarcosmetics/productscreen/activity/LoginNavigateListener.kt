/*
 * Confirm-dialog button listener that opens the OTP screen for a result, tagged with "product
 * screen" as its source, and then closes the dialog.
 */
package com.app.sugarcosmetics.productscreen.activity

import android.os.Bundle
import android.view.View
import com.app.sugarcosmetics.constants.Constants
import app.dialog.ConfirmDialog
import app.navigation.IntentNavigator

class LoginNavigateListener(private val activity: SwatchesShadeActivity) : ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        val bundle = Bundle().apply {
            putString(Constants.Source_Screen_Name, "product screen")
        }
        // The launch uses the product-screen request code so the returning result can be matched
        // to it.
        IntentNavigator.openOtpScreenForResult(activity, Constants.RequestCode.ProductScreenActivity,bundle)
        ConfirmDialog.dismiss()
    }
}
