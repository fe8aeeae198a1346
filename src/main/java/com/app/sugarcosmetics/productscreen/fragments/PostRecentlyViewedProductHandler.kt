package com.app.sugarcosmetics.productscreen.fragments

import androidx.fragment.app.FragmentActivity
import app.session2.UserSession
import com.app.sugarcosmetics.entity.product.RecentlyViewedRequest
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Tells the server that this device viewed the product; the observer reports the product id back
 * to the fragment.
 */
class PostRecentlyViewedProductHandler(
    private val fragment: ProductFragment,
    private val productId: String,
    private val collectionTitles: String,
    private val name: String,
    activity: FragmentActivity
) : SugarHttpHandler(activity) {
    override fun execute() {
        fragment.productViewModel.syncRecentlyViewed(
            RecentlyViewedRequest(device_id = UserSession.getDeviceId(), handle = productId)
        )?.observe(
            fragment.requireActivity(),
            RecentlyViewedProductObserver(this, productId, fragment, null, fragment.requireActivity())
        )
    }
}
