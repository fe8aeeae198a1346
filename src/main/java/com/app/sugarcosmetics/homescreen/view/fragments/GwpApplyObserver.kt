/*
 * Receives the cart returned after a gift-with-products request and, on success, rebinds the cart
 * fragment to it once the base observer has run.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

/**
 * Needs an AppCompatActivity; a null activity fails the cast at construction.
 */
class GwpApplyObserver(
    handler: GwpApplyHandler,
    private val fragment: CartFragment,
    activity: FragmentActivity?
):SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>
        ((activity as AppCompatActivity),handler)
{
    override fun responseIsOkWithSuccessFromSugarServer(responseBody: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(responseBody)
        fragment.bindCartResponse(responseBody)
    }
}
