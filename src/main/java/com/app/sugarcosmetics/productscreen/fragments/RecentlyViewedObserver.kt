/*
 * Shows or hides the recently viewed section of the product screen from a successful response,
 * stores the returned list on the fragment and reports its size to both analytics trackers. A
 * statusId of 0 hides the layout and stores nothing; a fail reply from the server changes nothing.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

class RecentlyViewedObserver (
    handler: RecentlyViewedHttpHandler,
    private val fragment: ProductFragment,
    activity: FragmentActivity?,
) : SugarNonBlockingUiNetworkObserver<RecentlyViewedProductResponse, RefreshTokenMainRespone>(null, activity as AppCompatActivity,handler) {
    override fun responseIsOkWithFailFromSugarServer(response: RecentlyViewedProductResponse?) {

    }

    override fun responseIsOkWithSuccessFromSugarServer(response: RecentlyViewedProductResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // For a null response statusId is null, not 0, so the show branch runs.
        if (response?.statusId == 0) {
            fragment.binding().productDetailsLayout.layoutRecentlyViewed.visibility = View.GONE
        } else {
            fragment.binding().productDetailsLayout.layoutRecentlyViewed.visibility = View.VISIBLE

            fragment.setRecentlyViewedProducts(response?.resbody as ArrayList<RecentlyViewedProduct>)
            if (fragment.isAdded) {
                fragment.setRecentlyViewedProducts(fragment.getRecentlyViewedProducts().orEmpty())
            }
            // Both trackers get the stored list's size, or null when the fragment holds no list.
            AnalyticsTracker2.trackRecentlyViewed(fragment.requireContext(),fragment.getRecentlyViewedProducts()?.size)
            AnalyticsTracker.trackNotificationCount(fragment.requireContext(),fragment.getRecentlyViewedProducts()?.size)
        }
    }
}
