/*
 * Fetches recently viewed products for one product id through the fragment's product view model
 * and attaches a RecentlyViewedObserver, built with this handler and the fragment's activity, to
 * the returned LiveData.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RecentlyViewedHttpHandler(
    private val productId: String?,
    private val fragment: ProductFragment,
    activity: FragmentActivity
) : SugarHttpHandler(activity) {
    override fun execute() {
        // A null productId sends no request and attaches no observer. Updates follow the fragment
        // lifecycle.
        productId?.let {
            val recentlyViewedProductViewModel =
                fragment.productViewModel.fetchRecentlyViewedProducts(productId)
            // A null LiveData from the view model also leaves nothing observed.
            recentlyViewedProductViewModel?.observe(
                fragment,
                RecentlyViewedObserver(
                    this,
                    fragment,
                    fragment.requireActivity()
                )
            )
        }
    }
}
