/*
 * Runs the best-seller add-to-cart request from the search screen: execute asks the activity's
 * view model to add the product, then attaches a best-seller observer that handles the reply.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddSingleProductToCartBestSellerHandler(
    private val activity: UpdateSearchScreenActivity,
    private val product: SingleProduct,
    private val bestSeller: Product
) :
    SugarHttpHandler(activity) {
    override fun execute() {
        val productResponseLiveData = activity.productViewModel.addSingleProductToCart(product)
        // If the view model returns null, nothing is observed and no reply is handled.
        productResponseLiveData?.observe(
            activity,
            AddSingleProductToCartBestSellerObserver(activity, this, bestSeller)
        )
    }
}
