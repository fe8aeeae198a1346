/*
 * Adds one product to the cart: execute submits it through CartFragment's cart view model and
 * observes the result, with the fragment as lifecycle owner, through a CartDetailObserver given
 * this handler.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class SingleProductCartHandler(private val fragment: CartFragment,private val singleProduct: SingleProduct,): SugarHttpHandler() {
    override fun execute() {
        // When addSingleProduct returns null, no observer is attached.
        fragment.getCartProductTypeViewModel().addSingleProduct(singleProduct)
            ?.observe(fragment, CartDetailObserver(fragment,fragment.activity,this))
    }
}
