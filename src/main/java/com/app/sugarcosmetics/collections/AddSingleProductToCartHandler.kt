/*
 * Sends one single-product add-to-cart request from the collection screen and observes the reply
 * with AddSingleProductToCartResponseObserver.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddSingleProductToCartHandler(
    private val activity: CollectionActivityV2,
    private val singleProduct: SingleProduct,
    private val result: Result?,
    private val product: Product?,
    private val fromDispatch: Boolean?,
) : SugarHttpHandler(activity) {

    /**
     * When the view model returns a LiveData, the observer is bound to the activity's lifecycle.
     * It receives this handler plus result, product, singleProduct and fromDispatch, which it
     * needs for success-time analytics.
     */
    override fun execute() {
        activity.getProductScreenViewModel().addSingleProductToCart(singleProduct)?.observe(
            activity,
            AddSingleProductToCartResponseObserver(
                activity = activity,
                handler = this,
                result = result,
                product = product,
                singleProduct = singleProduct,
                fromDispatch = fromDispatch
            )
        )
    }

}
