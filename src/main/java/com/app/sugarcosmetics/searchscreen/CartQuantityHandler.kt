/*
 * Asks the product view model to update the cart quantity and observes the live result with a
 * CartQuantityObserver tied to this handler.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class CartQuantityHandler(private val activity: SearchScreenActivity, private val quantity: CartQuantity) :
        SugarHttpHandler(activity) {

    override fun execute() {

        activity.productViewModel.updateCartQuantity(quantity)?.observe(
             activity,
             CartQuantityObserver(
                activity,
                this
            )
        )
    }

    /**
     * Empty, so no pre-execute step runs.
     */
    override fun onPreExecute() {
    }
}
