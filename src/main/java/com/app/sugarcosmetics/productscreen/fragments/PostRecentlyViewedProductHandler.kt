package com.app.sugarcosmetics.productscreen.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.product.RecentlyViewedRequest
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Records the product (by its handle) as viewed by the customer, or by the device without a
 * session; the observer then asks for the recently viewed list of the same customer or device.
 */
class PostRecentlyViewedProductHandler(
    private val fragment: ProductFragment,
    private val customerId: String?,
    private val deviceId: String?,
    private val handle: String,
    activity: FragmentActivity
) : SugarHttpHandler(activity) {
    override fun execute() {
        fragment.productViewModel.syncRecentlyViewed(
            RecentlyViewedRequest(customer_id = customerId, device_id = deviceId, handle = handle)
        )?.observe(
            fragment,
            RecentlyViewedProductObserver(this, customerId, fragment, deviceId, fragment.requireActivity())
        )
    }
}
