/*
 * Starts an add-to-cart request for one product from the product screen. execute asks the
 * fragment's product view model to add the item, then attaches an AddToCartObserver tied to the
 * fragment's lifecycle, passing itself as the handler.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddToCartHttpHandler(
    private val fragment: ProductFragment,
    private val singleProduct: SingleProduct,
    private val recentlyViewedProduct: RecentlyViewedProduct?,
    activity: FragmentActivity?
) : SugarHttpHandler(activity = activity as Context) {
    override fun execute() {
        val productViewModel = fragment.productViewModelOf()
        // If the view model returns null, observe is skipped and no callback follows.
        productViewModel.addSingleProductToCart(
            singleProduct
        )
            ?.observe(
                fragment, AddToCartObserver(this,fragment,recentlyViewedProduct,fragment.activity)
            )

    }
}
