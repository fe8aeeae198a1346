/*
 * Sends a swatches add-to-cart request: activity and product must be set before execute, which
 * observes the view model's reply with AddSwatchesToCartResponseObserver when a LiveData is
 * returned.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddProductWithSwatchesToCartHandler : SugarHttpHandler() {

    lateinit var activity: CollectionActivityV2
    lateinit var product: ProductWithSwatches

    override fun execute() {
        activity.getProductScreenViewModel().addSwatchesToCart(product)?.observe(
            activity,
            AddSwatchesToCartResponseObserver(activity, this)
        )
    }

}
