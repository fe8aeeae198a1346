/*
 * After a successful kit response, rebinds the cart on CartFragment and toasts the server message,
 * which shows as "null" when absent. The constructor casts the activity to AppCompatActivity, so a
 * null activity throws.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.dialog.SugarToast
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class UpdateProductWithKitObserver(
    handler: UpdateProductWithKitHandler,
    private val fragment: CartFragment,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {

    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        fragment.bindCartResponse(response)
        SugarToast(fragment.activity as AppCompatActivity).showMessage(response?.message.toString())
    }
}
