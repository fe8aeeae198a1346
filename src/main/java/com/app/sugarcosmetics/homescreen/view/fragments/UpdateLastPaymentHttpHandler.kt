/*
 * Fetches the last payment details for a payment id and observes them against the activity's
 * lifecycle rather than the fragment's. Both references are ObjectRef holders, so the observer's
 * write to lastPayment.element is visible to anyone holding the same holder.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref

class UpdateLastPaymentHttpHandler(private val fragment: CartFragment,
                                   private val paymentId: Ref.ObjectRef<String?>,
                                   private val cart: Cart?,
                                   private val lastPayment: Ref.ObjectRef<LastPaymentDetails?>) : SugarHttpHandler() {

    override fun execute() {

        // A null paymentId.element becomes the string "null" here.
        fragment.getPaymentViewModel().fetchLastPayment(paymentId.element.toString())
                .observe((fragment.activity as AppCompatActivity),
                        UpdateLastPaymentNetworkObserver(this, cart, lastPayment, fragment, fragment.activity))

    }
}
