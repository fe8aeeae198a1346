/*
 * Pushes a cart quantity update through the product screen view model, and lets
 * CartCountNetworkObserver refresh the bag count from the reply.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class InitCartQuantityHttpHandler(
    private val activity: CollectionActivityV2,
    private val quantity: CartQuantity
) :
    SugarHttpHandler(activity) {
    /**
     * Left empty, which replaces the base pre-execute step.
     */
    override fun onPreExecute() {
    }

    override fun execute() {
        val updateCartQuantity = activity.getProductScreenViewModel().updateCartQuantity(quantity)
        updateCartQuantity?.observe(activity, CartCountNetworkObserver(activity, this))
    }
}
