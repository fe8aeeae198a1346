/*
 * On CVV submit, hands the entered value to the fragment, starts the draft order with the selected
 * payment method, cart and address, then closes the dialog.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import app.dialog.CvvDialog
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import kotlin.jvm.internal.Ref

class CvvConfirmListener(
    private val fragment: CartFragment,
    private val cart: Cart?,
    private val address: Ref.ObjectRef<Address?>
) : CvvDialog.CvvListener {
    override fun onCvvSubmit(v: View, cvv: String) {
        fragment.setAppliedCoupon(cvv)
        // cart and address.element must be set by now; if either is null, !! throws before the
        // dialog is dismissed.
        fragment.initDraftOrderService(fragment.selectedPaymentMethod, cart!!, address.element!!)
        CvvDialog.dismiss()
    }
}
