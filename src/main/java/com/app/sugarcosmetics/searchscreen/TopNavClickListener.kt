/*
 * Confirm dialog button listeners: the main one opens the OTP screen for a result with "top
 * navigation" as the source screen name, then dismisses the dialog; DismissClickListener only
 * dismisses it.
 */
package com.app.sugarcosmetics.searchscreen

import android.os.Bundle
import android.view.View
import app.navigation.IntentNavigator
import app.dialog.ConfirmDialog
import com.app.sugarcosmetics.constants.Constants

class TopNavClickListener(val activity: SearchScreenActivity) : ConfirmDialog.ClickListener {

        override fun onButtonClick(dialogViewHolder: View) {
            val args = Bundle()
            args.putString(Constants.Source_Screen_Name, "top navigation")
            IntentNavigator.openOtpScreenForResult(activity, null, args)
            // Dismissed through ConfirmDialog itself, so no dialog reference is needed.
            ConfirmDialog.dismiss()
        }

        class DismissClickListener : ConfirmDialog.ClickListener {
            override fun onButtonClick(dialogViewHolder: View) {
                ConfirmDialog.dismiss()
            }
        }
}
