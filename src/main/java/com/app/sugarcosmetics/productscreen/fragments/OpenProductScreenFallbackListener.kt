/*
 * On a dialog button click, opens the OTP screen for a result under the product-screen request
 * code, tagging the source screen in a bundle, and then dismisses the confirm dialog.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.constants.Constants
import app.dialog.ConfirmDialog
import app.navigation.IntentNavigator

class OpenProductScreenFallbackListener(
    private val fragment: ProductFragment,
) : ConfirmDialog.ClickListener {
    override fun onButtonClick(v: View) {
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name, "product screen")
        // The fragment must be attached, since its activity is cast to AppCompatActivity.
        IntentNavigator.openOtpScreenForResult(fragment.activity as AppCompatActivity,Constants.RequestCode.ProductScreenActivity,bundle)
        ConfirmDialog.dismiss()
    }
}
