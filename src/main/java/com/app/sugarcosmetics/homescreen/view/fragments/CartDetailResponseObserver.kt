/*
 * Forwards a successful cart detail response to the cart fragment for binding, after the base
 * observer's success handling.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class CartDetailResponseObserver (handler: CartDetailHttpHandler, private val fragment: CartFragment, activity: FragmentActivity?) :
    SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler){
    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // Unlike the bestseller observer, there is no null check here: a null response or resbody
        // goes straight to bindCartResponse.
        fragment.bindCartResponse(response)
    }

}
