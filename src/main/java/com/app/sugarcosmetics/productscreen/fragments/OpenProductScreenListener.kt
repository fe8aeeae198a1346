/*
 * Clicking the dialog button sends the user to the OTP screen for a result, marked as coming from
 * the product screen, and then closes the confirm dialog.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.constants.Constants
import app.dialog.ConfirmDialog
import app.navigation.IntentNavigator

class OpenProductScreenListener(private val fragment: ProductFragment) : ConfirmDialog.ClickListener {
    override fun onButtonClick(v: View) {
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name, "product screen")
        // The result comes back under the ProductScreenActivity request code, and the fragment
        // must be attached for the cast.
        IntentNavigator.openOtpScreenForResult(fragment.activity as AppCompatActivity,Constants.RequestCode.ProductScreenActivity,bundle)
        ConfirmDialog.dismiss()
    }
}
