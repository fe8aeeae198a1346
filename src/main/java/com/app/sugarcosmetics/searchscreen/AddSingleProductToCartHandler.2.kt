/*
 * Starts the search-result add-to-cart request: execute sends the product through the view model's
 * addToCart and attaches an observer that carries the search result for the reply.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddSingleProductToCartHandler(
    private val activity: UpdateSearchScreenActivity,
    private val product: SingleProduct,
    private val results: Results
) :
    SugarHttpHandler(activity) {
    override fun execute() {
        val productResponseLiveData = activity.productViewModel.addToCart(product)
        // If the view model returns null, nothing is observed.
        productResponseLiveData?.observe(
            activity,
            AddSingleProductToCartObserver(activity, this, results)
        )
    }
}
