/*
 * Decides what the cart fragment shows as the payment method after the last-payment lookup: either
 * the saved method through showLastPayment, or a hidden icon with the "Select Payment Method"
 * prompt. It writes the result into the shared lastPayment holder and into the fragment's
 * selectedPaymentMethod and childrensForMethods fields, which are set to null on the failure path
 * and in the fallback branch.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref

class UpdateLastPaymentNetworkObserver(
        handler: UpdateLastPaymentHttpHandler,
        private val cart: Cart?,
        private val lastPayment: Ref.ObjectRef<LastPaymentDetails?>,
        private val fragment: CartFragment,
        activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<LastPaymentModel, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {

    /**
     * Overrides the pre-response hook without calling super, so the base class runs none of its
     * own loading step here.
     */
    override fun loadingBeforeResponse() {
        // Intentionally left empty.
    }

    /**
     * On a server failure the fragment's selection is cleared and the prompt replaces the saved
     * method.
     */
    override fun responseIsOkWithFailFromSugarServer(model: LastPaymentModel?) {
        fragment.selectedPaymentMethod = null
        fragment.childrensForMethods = null
        fragment.requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setVisibility(View.GONE)
        fragment.requireView().findViewById<TextView>(R.id.text_view_method).setText("Select Payment Method")
    }

    override fun responseIsOkWithSuccessFromSugarServer(model: LastPaymentModel?) {
        // The saved method is used only when a body exists and razorpay_offers is exactly false; a
        // null payment_mode or a null flag goes to the clearing branch.
        if (model?.resbody != null && cart?.payment_mode?.razorpay_offers == false) {
            lastPayment.element = model.resbody
            fragment.selectedPaymentMethod = lastPayment.element?.method
            fragment.childrensForMethods = lastPayment.element?.childrensForMethods
            // equals on a null method yields false; a VPA method with no child entries returns
            // early, leaving the fields as they were just assigned.
            if (lastPayment.element?.method.equals("VPA")) {
                if (fragment.childrensForMethods == null) {
                    fragment.requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setVisibility(View.GONE)
                    fragment.requireView().findViewById<TextView>(R.id.text_view_method).setText("Select Payment Method")

                    return
                }
            }

            // When the selected method is CRED_PAY and fragment.credPayEnabled is false, the saved method
            // is hidden and the prompt is shown instead.
            if (fragment.selectedPaymentMethod.equals("CRED_PAY") && ! fragment.credPayEnabled) {
                fragment.requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setVisibility(View.GONE)
                fragment.requireView().findViewById<TextView>(R.id.text_view_method).setText("Select Payment Method")

            } else {
                fragment.showLastPayment(lastPayment.element)
            }
        } else {
            // Same reset as the failure path.
            fragment.childrensForMethods = null
            fragment.selectedPaymentMethod = null
            fragment.requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setVisibility(View.GONE)
            fragment.requireView().findViewById<TextView>(R.id.text_view_method).setText("Select Payment Method")

        }
    }
}
