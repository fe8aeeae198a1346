package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import androidx.appcompat.app.AppCompatActivity

/**
 * Unlike the other add handlers, this one takes the activity as an AppCompatActivity.
 */
class AddSingleProductBestSellerHttpHandler(
        private val fragment: CartFragment,
        private val singleProduct: SingleProduct,
        private val product: Product,
        activity: FragmentActivity?
) : SugarHttpHandler(activity as AppCompatActivity) {

    override fun execute() {
        // The observer is bound to the activity's lifecycle, not the fragment's, so it can still
        // run after the fragment is gone.
        fragment.getProductViewModel().addSingleProductToCart(singleProduct)
                ?.observe(
                        fragment.activity as AppCompatActivity,
                        AddSingleProductBestSellerNetworkObserver(this, fragment, product, fragment.activity))
    }
}
