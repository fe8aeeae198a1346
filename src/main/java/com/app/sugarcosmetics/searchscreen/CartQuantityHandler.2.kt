/*
 * Sends a cart quantity change through the activity's cart view model and observes the reply with
 * a CartQuantityObserver.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class CartQuantityHandler(private val activity: UpdateSearchScreenActivity, private var quantity: CartQuantity) : SugarHttpHandler(activity) {
    /**
     * The empty body means nothing runs here before the request.
     */
    override fun onPreExecute() {}
    override fun execute() {
        activity.cartViewModel().addCartQuantity(quantity)?.observe(activity,  CartQuantityObserver(activity, this))
    }
}
