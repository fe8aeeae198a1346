/*
 * Starts a single-product add-to-cart request through the cart fragment's product view model. When
 * a LiveData comes back, it is observed for the fragment's lifecycle by
 * AddSingleProductNetworkObserver, which receives this handler and the product.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddSingleProductHttpHandler(
        private val fragment: CartFragment,
        private val singleProduct: SingleProduct,
        private val product: Product,
        activity: FragmentActivity?
) : SugarHttpHandler(activity as Context) {

    override fun execute() {
        fragment.getProductScreenViewModel().addSingleProductToCart(singleProduct)
                ?.observe(
                        fragment,
                        AddSingleProductNetworkObserver(this, fragment, product, fragment.activity))
    }
}
