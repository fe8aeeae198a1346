/*
 * Passes a successful bestseller response to the cart fragment, after the base observer's own
 * success handling has run.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.homeV2.CartBestsellerResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class BestsellerResponseObserver(
    handler: BestsellerHandler,
    private val fragment: CartFragment,
    activity: FragmentActivity?
) :
    SugarBlockingUiNetworkObserver<CartBestsellerResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {
    override fun responseIsOkWithSuccessFromSugarServer(response: CartBestsellerResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // Both the response and its resbody must be non-null; otherwise only the superclass
        // handling runs and the fragment is left untouched.
        if (response?.resbody != null) {
            fragment.setupBestsellers(response)
        }
    }

}
