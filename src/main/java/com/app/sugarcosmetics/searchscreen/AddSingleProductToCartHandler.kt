/*
 * Adds one product to the cart: execute observes the product view model's live result with an
 * AddSingleProductToCartObserver that carries this handler and the search result.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddSingleProductToCartHandler(val activity: SearchScreenActivity, val product: SingleProduct, val results: Results) :
    SugarHttpHandler(activity) {

    override fun execute() {

        // With a null live result, no observer is attached and nothing further happens.
        activity.productViewModel.addSingleProductToCart(product)?.observe(
            activity,
            AddSingleProductToCartObserver(
                activity,
                this,
                results
            )
        )
    }
}
