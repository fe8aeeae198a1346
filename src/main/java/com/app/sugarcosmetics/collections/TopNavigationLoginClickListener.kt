/*
 * Sends the user from a top-navigation confirm dialog to the OTP screen. It puts the source screen
 * name in the bundle and passes the collection request code, then closes the dialog.
 */
package com.app.sugarcosmetics.collections

import android.os.Bundle
import android.view.View

import app.dialog.ConfirmDialog
import app.navigation.IntentNavigator

import com.app.sugarcosmetics.constants.Constants

class TopNavigationLoginClickListener(private val activity: CollectionActivityV2) :
    ConfirmDialog.ClickListener {
    override fun onButtonClick(view: View) {
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name, "top naviagtion")
        IntentNavigator.openOtpScreenForResult(activity, Constants.RequestCode.CollectionActivity, bundle)
        ConfirmDialog.dismiss()
    }
}
