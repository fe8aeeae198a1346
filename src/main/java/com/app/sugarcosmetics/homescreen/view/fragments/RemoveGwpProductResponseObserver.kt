/*
 * Handles a successful RemoveGWPProduct response by running the base observer's handling and then
 * binding the returned cart to the fragment, with no toast, analytics or refresh.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

/**
 * The activity must be a non-null AppCompatActivity, or the cast throws.
 */
class RemoveGwpProductResponseObserver(rh: RemoveGwpProductHandler, private val fragment: CartFragment,
                                       activity: FragmentActivity?)
    : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, rh) {
    override fun responseIsOkWithSuccessFromSugarServer(response : CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        fragment.bindCartResponse(response)
    }
}
