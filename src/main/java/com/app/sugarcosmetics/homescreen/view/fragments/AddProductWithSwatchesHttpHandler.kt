/*
 * Sends a swatch add-to-cart request through the cart fragment's product view model. The result is
 * observed for the fragment's lifecycle by AddProductWithSwatchesNetworkObserver, which receives
 * this handler, the product and the fragment's activity.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddProductWithSwatchesHttpHandler(
        private val fragment: CartFragment,
        private val swatches: ProductWithSwatches,
        private val product: Product,
        activity: FragmentActivity?
) : SugarHttpHandler(activity as Context) {

    override fun execute() {
        fragment.getProductScreenViewModel().addSwatchesToCart(swatches)
                ?.observe(fragment,
                        AddProductWithSwatchesNetworkObserver(this, fragment, product, fragment.activity))
    }
}
