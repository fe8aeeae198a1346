package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Adds a product of the recently viewed list to the cart; the observer reports it with that
 * product.
 */
class RecentSingleProductAddToCartHttpHandler(
    private val fragment: ProductFragment,
    private val singleProduct: SingleProduct,
    private val recentlyViewedProduct: RecentlyViewedProduct?,
    activity: FragmentActivity?
) : SugarHttpHandler(activity as Context) {
    override fun execute() {
        fragment.productViewModel.addSingleProductToCart(singleProduct)
            ?.observe(fragment, AddToCartObserver(this, fragment, recentlyViewedProduct, fragment.activity))
    }
}
