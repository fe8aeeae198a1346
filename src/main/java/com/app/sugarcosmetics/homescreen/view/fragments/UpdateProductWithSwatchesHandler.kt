/*
 * Sends a swatch product through the cart product type view model's addSwatchesProduct, not the
 * cart product view model used by RemoveProductWithSwatchesHandler. A non-null result is observed
 * with an UpdateProductWithSwatchesObserver scoped to the fragment.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class UpdateProductWithSwatchesHandler(private val cartFragment: CartFragment, private val swatches: ProductWithSwatches) : SugarHttpHandler() {

    override fun execute() {
        val manager = cartFragment.getCartProductTypeViewModel().addSwatchesProduct(swatches)
        if (manager != null) {
            manager.observe(
                cartFragment,
                UpdateProductWithSwatchesObserver(this, cartFragment, cartFragment.activity)
            )
        }
    }
}
