/*
 * Handles the confirm button of the login dialog on the product screen. It opens the OTP screen
 * for a result, with "product screen" as the source screen name, then dismisses the dialog.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dialog.ConfirmDialog
import app.navigation.IntentNavigator
import com.app.sugarcosmetics.constants.Constants

class OpenLoginDialogListener(private val fragment: ProductFragment) :
    ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name, "product screen")
        // The request code lets the activity match the result when the OTP screen returns.
        IntentNavigator.openOtpScreenForResult(
            fragment.activity as AppCompatActivity,
            Constants.RequestCode.ProductScreenActivity, bundle
        )
        ConfirmDialog.dismiss()
    }
}
