/*
 * Card-offer dialog click listener that only dismisses the dialog it was built with.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import app.payment2.CardOfferDialog

class DialogDismissListener2(private val dialog: CardOfferDialog):CardOfferDialog.ViewClickListener {
    override fun onClicked(view: View) {
        dialog.dismiss()
    }
}
