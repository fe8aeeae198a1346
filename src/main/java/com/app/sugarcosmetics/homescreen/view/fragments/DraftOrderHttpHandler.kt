package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Holds the cart, draftOrderName and address so the observer can pass them to onPaymentMethodSelected once
 * the draft order returns.
 */
internal class DraftOrderHttpHandler(private val cartFragment: CartFragment,
                                     private val draftOrder: DraftOrder,
                                     private val cart: Cart,
                                     private val draftOrderName: String,
                                     private val address: Address) : SugarHttpHandler() {
    /**
     * If createRazorpayDraftOrder returns null, no observer is attached.
     */
    override fun execute() {
        cartFragment.getPaymentViewModel().createRazorpayDraftOrder(draftOrder)?.observe(cartFragment,
                DraftOrderObserver(this, cartFragment, cart, draftOrderName, address, cartFragment.activity))
    }
}
