/*
 * Starts a best-seller add-to-cart request for a single product from the cart fragment, passing
 * the home-screen Product on to AddSingleProductBestSellerNetworkObserver for its analytics. When
 * addSingleProductToCart returns null, no observer is attached and nothing further happens.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import androidx.appcompat.app.AppCompatActivity

/**
 * The activity must be an AppCompatActivity; the cast fails otherwise.
 */
class AddSingleProductBestSellerHttpHandler(
        private val fragment: CartFragment,
        private val singleProduct: SingleProduct,
        private val product: Product,
        activity: FragmentActivity?
) : SugarHttpHandler(activity as AppCompatActivity) {

    override fun execute() {
        // The observer is bound to the fragment's lifecycle, so it only runs while the fragment
        // is active.
        fragment.getProductScreenViewModel().addSingleProductToCart(singleProduct)
                ?.observe(
                        fragment,
                        AddSingleProductBestSellerNetworkObserver(this, fragment, product, fragment.activity))
    }
}
