package com.app.sugarcosmetics.razorpay

import android.view.View
import app.payment2.CardOfferDialog

class ConfirmPaymentListener(private val dialog: CardOfferDialog,private val activity: RazorPayActivityNew):CardOfferDialog.OnClickListener {
    override fun onClicked(view: View) {
        dialog.dismiss()
        // The total reverts to removed_coupon_amt and the offer ID is cleared before the options
        // reload.
        activity.getCart()?.invoice?.total = activity.getCart()?.payment_mode?.removed_coupon_amt
        activity.getCart()?.payment_mode?.data?.offerId = ""
        activity.loadPaymentOptions()

        // removeAt(0) throws if the methods list is empty.
        activity.getPaymentMethodsAdapter()?.methods?.removeAt(0)
        activity.getPaymentMethodsAdapter()?.notifyDataSetChanged()
    }
}
