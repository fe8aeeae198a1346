package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.entity.product.RecentlyViewedRequest

/**
 * The activity must be an AppCompatActivity; a null activity fails the cast while the observer is
 * built.
 */
class RecentlyViewedProductObserver(
    handler: SugarHttpHandler,
    private val productId: String?,
    private val fragment: ProductFragment,
    private val variantId: String?,
    activity: FragmentActivity?
) : SugarNonBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(
    null,
    activity as AppCompatActivity,
    handler
) {

    /**
     * Product id wins when present; the variant id is reported only without one. Results arriving
     * after the fragment is detached are dropped.
     */
    override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        if (productId != null) {
            if (fragment.isAdded) {
                fragment.getRecentlyViewedProducts(productId.toString())
            }
        } else {
            if (fragment.isAdded) {
                fragment.getRecentlyViewedProducts(variantId.toString())
            }
        }


    }

    /**
     * A failure reply from the server is ignored; nothing is shown.
     */
    override fun responseIsOkWithFailFromSugarServer(response: SugarResponse?) {

    }
}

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
            fragment.requireActivity(),
            RecentlyViewedProductObserver(this, customerId, fragment, deviceId, fragment.requireActivity())
        )
    }
}
