/*
 * Handles the answer to the recently-viewed sync without blocking the UI. On success it asks the
 * fragment to load recently viewed products, keyed by the product id or, when that is null, by the
 * variant id. A failure answer changes nothing.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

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

    override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // Both branches check isAdded, because the observer lives on the activity and may fire
        // after the fragment is removed.
        if (productId != null) {
            if (fragment.isAdded) {
                fragment.getRecentlyViewedProducts(productId.toString())
            }
        } else {
            if (fragment.isAdded) {
                // If variantId is also null, toString() passes the text "null".
                fragment.getRecentlyViewedProducts(variantId.toString())
            }
        }


    }

    /**
     * A failure answer is ignored, so there is no message and no reload.
     */
    override fun responseIsOkWithFailFromSugarServer(response: SugarResponse?) {

    }
}
