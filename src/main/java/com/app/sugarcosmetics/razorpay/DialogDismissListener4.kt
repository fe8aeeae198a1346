/*
 * Click listener whose only action is closing the confirm dialog, whatever view fired.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import app.dialog.ConfirmDialog

class DialogDismissListener4 : ConfirmDialog.ClickListener {

    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
    }
}
