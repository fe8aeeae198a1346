/*
 * Attached by SimilarProductsHttpHandler, it saves the similar products from a successful response
 * on the fragment, then, only while the fragment is attached, shows them and passes their count to
 * both analytics trackers. A null progress view goes to the base class, and a fail reply from the
 * server does nothing.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.product.SimilarProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

class SimilarProductsObserver(
    handler: SimilarProductsHttpHandler,
    private val fragment: ProductFragment,
    activity: FragmentActivity?,
) : SugarNonBlockingUiNetworkObserver<SimilarProductResponse, RefreshTokenMainRespone>(null, activity as AppCompatActivity,handler) {

    override fun responseIsOkWithFailFromSugarServer(response: SimilarProductResponse?) {

    }

    override fun responseIsOkWithSuccessFromSugarServer(response: SimilarProductResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // Saving happens before the attachment check, so a detached fragment still gets the list.
        fragment.setSimilarProducts(response?.resbody as ArrayList<SimilarProduct>)
        if (fragment.isAdded) {
            fragment.showSimilarProducts(fragment.getSimilarProducts()!!)
        }
        // Tracking needs requireActivity, which throws unless the fragment is attached, hence the
        // repeated isAdded check.
        if (fragment.isAdded){
            AnalyticsTracker2.trackSimilarProducts(fragment.requireActivity() as AppCompatActivity,fragment.getSimilarProducts()?.size)
            AnalyticsTracker.trackCartCount(fragment.requireActivity() as AppCompatActivity,fragment.getSimilarProducts()?.size)
        }
    }

}
