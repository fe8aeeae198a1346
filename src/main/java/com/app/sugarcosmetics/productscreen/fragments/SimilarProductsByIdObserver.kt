/*
 * Stores the similar products from a successful response on the fragment and, while the fragment
 * is attached, displays them and sends their count to both analytics trackers. It is built for
 * SimilarProductsHandler and passes a null progress view to its base class; a fail reply from the
 * server is ignored.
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

class SimilarProductsByIdObserver(
    handler: SimilarProductsHandler,
    private val fragment: ProductFragment,
    activity: FragmentActivity?,
) : SugarNonBlockingUiNetworkObserver<SimilarProductResponse, RefreshTokenMainRespone>(null, activity as AppCompatActivity,handler) {

    override fun responseIsOkWithSuccessFromSugarServer(response: SimilarProductResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // The list is stored even when the fragment is detached.
        fragment.setSimilarProducts(response?.resbody as ArrayList<SimilarProduct>)
        if (fragment.isAdded) {
            fragment.showSimilarProducts(fragment.getSimilarProducts()!!)

        }
        // requireActivity throws for a detached fragment, so the isAdded checks limit display and
        // tracking to an attached fragment.
        if (fragment.isAdded){
            AnalyticsTracker2.trackSimilarProducts(fragment.requireActivity() as AppCompatActivity,fragment.getSimilarProducts()?.size)
            AnalyticsTracker.trackCartCount(fragment.requireActivity() as AppCompatActivity,fragment.getSimilarProducts()?.size)
        }
    }

    override fun responseIsOkWithFailFromSugarServer(response: SimilarProductResponse?) {

    }

}
