/*
 * Sends a gift-card product through the cart product type view model's addGiftCardProduct and
 * observes the result with an UpdateGiftCardObserver scoped to the fragment; a null result leaves
 * nothing observed.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class UpdateGiftCardHandler(private val cartFragment: CartFragment, private val card: ProductWithGiftCard) : SugarHttpHandler() {

    override fun execute() {
        val manager = cartFragment.getCartProductTypeViewModel().addGiftCardProduct(card)
        if (manager != null) {
            manager.observe(
                cartFragment,
                UpdateGiftCardObserver(this, cartFragment, cartFragment.activity)
            )
        }
    }
}
