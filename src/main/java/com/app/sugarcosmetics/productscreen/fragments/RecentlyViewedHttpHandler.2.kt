/*
 * Records a product view on the server. execute sends the product id, variant id and source screen
 * to the view model's recently-viewed sync. It observes the answer with a
 * RecentlyViewedProductObserver, which then loads the recently viewed list.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.product.RecentlyViewedRequest
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RecentlyViewedHttpHandler(
    private val fragment: ProductFragment,
    private val productId: String?,
    private val variantId: String?,
    private val sourceScreen: String?,
    activity: FragmentActivity?
) : SugarHttpHandler(
    activity = activity
) {
    override fun execute() {
        val productViewModel = fragment.productViewModelOf()
        // The observer is bound to the activity, not the fragment, so it can outlive the
        // fragment's view. requireActivity throws if the fragment is detached.
        productViewModel.syncRecentlyViewed(
            RecentlyViewedRequest(
                product_id = productId,
                variantId = variantId,
                sourceScreen = sourceScreen
            )
        )?.observe(
            fragment.requireActivity(), RecentlyViewedProductObserver(
                handler = this,productId = productId, fragment = fragment,
                variantId = variantId,
                activity = fragment.requireActivity()
            )
        )


    }
}
