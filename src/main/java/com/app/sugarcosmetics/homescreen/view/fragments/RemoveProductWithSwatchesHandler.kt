/*
 * Runs the swatch cart request: execute passes the swatches to the cart product view model's
 * addSwatchesProduct and observes the result with a RemoveProductWithSwatchesObserver scoped to
 * the fragment.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveProductWithSwatchesHandler(private val cartFragment: CartFragment, val swatches: ProductWithSwatches, private val product: Product?) : SugarHttpHandler() {

    override fun execute() {
        val manager = cartFragment.getCartProductViewModel().addSwatchesProduct(swatches)
        // On a null result nothing is observed, so no response handling runs.
        if (manager != null) {
            manager.observe(
                cartFragment,
                RemoveProductWithSwatchesObserver(this, cartFragment, product, cartFragment.activity)
            )
        }
    }
}
