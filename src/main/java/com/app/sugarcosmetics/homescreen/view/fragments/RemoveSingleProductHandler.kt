/*
 * Runs the single-product cart request: execute passes the product to the cart product view
 * model's addSingleProduct and observes the result with a RemoveSingleProductObserver bound to the
 * fragment's lifecycle.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveSingleProductHandler(private val cartFragment: CartFragment, private val singleProduct: SingleProduct, private val product: Product?) : SugarHttpHandler() {

    override fun execute() {
        val manager = cartFragment.getCartProductViewModel().addSingleProduct(singleProduct)
        // Nothing is observed when the view model returns null.
        if (manager != null) {
            manager.observe(
                cartFragment,
                RemoveSingleProductObserver(this, cartFragment, product, cartFragment.activity)
            )
        }
    }
}
