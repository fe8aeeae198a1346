/*
 * On a successful gift-card response, rebinds the cart in CartFragment and toasts the server
 * message. The activity must be a non-null AppCompatActivity because it is cast for the base
 * observer.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.dialog.SugarToast
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class UpdateGiftCardObserver(
    handler: UpdateGiftCardHandler,
    private val fragment: CartFragment,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {

    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        fragment.bindCartResponse(response)
        SugarToast(fragment.activity as AppCompatActivity).showMessage(response?.message.toString())
    }

    /**
     * Adds nothing beyond the base failure handling, so the cart view is not rebound on a failed
     * response.
     */
    override fun responseIsOkWithFailFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
    }

}
