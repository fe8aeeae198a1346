/*
 * Removes out-of-stock items by passing the RemoveOOS body to the view model and observing the
 * response, carrying the product list along so it can be saved afterwards.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveOosProductHandler(private val oos : RemoveOOS?, private val fragment: CartFragment, private val list : ArrayList<Product>) : SugarHttpHandler() {
    override fun execute() {
        // With a null oos, execute sends no request and observes nothing.
        oos?.let {
            fragment.getCartProductViewModel().removeOutOfStockProducts(it)?.observe(fragment, RemoveOosProductResponseObserver(this, fragment, list,fragment.activity))
        }
    }
}
