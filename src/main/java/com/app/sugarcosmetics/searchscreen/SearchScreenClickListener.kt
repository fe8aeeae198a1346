/*
 * Button listeners for a confirm dialog on the search screen: the main one opens the OTP screen
 * for a result, with "search screen" as the source, then closes the dialog; DismissClickListener
 * only closes it.
 */
package com.app.sugarcosmetics.searchscreen

import android.os.Bundle
import android.view.View
import app.dialog.ConfirmDialog
import app.navigation.IntentNavigator
import com.app.sugarcosmetics.constants.Constants

class SearchScreenClickListener(val activity: SearchScreenActivity) : ConfirmDialog.ClickListener {

        override fun onButtonClick(dialogViewHolder: View) {
            val args = Bundle()
            args.putString(Constants.Source_Screen_Name, "search screen")
            IntentNavigator.openOtpScreenForResult(activity, null, args)
            // Dismissed through ConfirmDialog itself, so the listener holds no dialog reference.
            ConfirmDialog.dismiss()
        }

        class DismissClickListener : ConfirmDialog.ClickListener {
            override fun onButtonClick(dialogViewHolder: View) {
                ConfirmDialog.dismiss()
            }
        }
}
