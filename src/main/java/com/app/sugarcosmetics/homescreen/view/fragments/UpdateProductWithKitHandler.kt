/*
 * Sends a kit product through the cart product type view model's addKitProduct and, when that
 * returns non-null, observes it with an UpdateProductWithKitObserver tied to the fragment's
 * lifecycle.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class UpdateProductWithKitHandler(private val cartFragment: CartFragment, private val kit: ProductWithKit) : SugarHttpHandler() {

    override fun execute() {
        val manager = cartFragment.getCartProductTypeViewModel().addKitProduct(kit)
        if (manager != null) {
            manager.observe(
                cartFragment,
                UpdateProductWithKitObserver(this, cartFragment, cartFragment.activity)
            )
        }
    }
}
