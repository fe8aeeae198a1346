/*
 * On confirm, this closes the card-offer dialog and sets the cart total to the amount recorded as
 * removed_coupon_amt. It then clears the offer ID, rebuilds the payment methods and drops the
 * first method from the adapter.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import app.payment2.CardOfferDialog

class ConfirmPaymentListener(private val dialog: CardOfferDialog,private val activity: RazorPayActivityNew):CardOfferDialog.ViewClickListener {
    override fun onClicked(view: View) {
        dialog.dismiss()
        activity.cart?.invoice?.total = activity.cart?.payment_mode?.removed_coupon_amt
        activity.cart?.payment_mode?.data?.offerId = ""
        activity.initPaymentMethods()

        // This runs after initPaymentMethods, so the removal acts on the rebuilt list.
        activity.paymentMethodsAdapter?.methods?.removeAt(0)
        activity.paymentMethodsAdapter?.notifyDataSetChanged()
    }
}
