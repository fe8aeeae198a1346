/*
 * Starts an add-to-cart request for one product from the home fragment and routes the reply to
 * AddToCartResponseObserver. The SingleProduct is what gets sent, while the recently viewed item
 * only feeds the observer's tracking.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity

import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RecentSingleProductAddToCartHandler(
    private val homeFragment: HomeFragment_V2,
    private val product: SingleProduct,
    private val rebuyData: RecentlyViewedProduct?,
    activity: FragmentActivity?
) : SugarHttpHandler(activity as Context) {
    override fun execute() {
        // If the view model is null or returns no LiveData, nothing is observed. Observing with
        // the fragment itself ties delivery to the fragment's lifecycle, not its view's.
        homeFragment.homeViewModel?.addToCart(this.product)?.observe(
            homeFragment,
            AddToCartResponseObserver(sugarHttpHandler = this,homeFragment,rebuyData, homeFragment.activity)
        )
    }
}
