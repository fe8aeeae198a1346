/*
 * Asks the cart product view model to remove the out-of-stock items described by the RemoveOOS
 * request and routes the resulting cart to MultipleWishListNetworkObserver.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Uses the base constructor without a context; products is passed on untouched for the observer's
 * analytics call.
 */
class MultipleWishListHttpHandler(private val fragment: CartFragment,
                                  private val oos: RemoveOOS,
                                  private val products: java.util.ArrayList<Product>) : SugarHttpHandler() {

    /**
     * If removeOutOfStockItems returns null, nothing is observed. The observer is bound to the
     * fragment's lifecycle.
     */
    override fun execute() {
        fragment.getCartProductViewModel().removeOutOfStockItems(oos)
                ?.observe(fragment, MultipleWishListNetworkObserver(this, fragment, products, fragment.activity))
    }
}
