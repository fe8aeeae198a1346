/*
 * Handles the cart response for one product added through SingleProductCartHandler, giving the
 * base blocking observer the activity and that handler. On success the base handling runs first,
 * then CartFragment.bindCartResponse receives the response, then the server message is toasted. On
 * failure only the message is toasted.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

import app.dialog.SugarToast

class CartDetailObserver
(private val fragment: CartFragment,
 activity: FragmentActivity?,
 handler:
 SingleProductCartHandler) :
    SugarBlockingUiNetworkObserver<CartDetailResponse,RefreshTokenMainRespone>(activity as AppCompatActivity,handler)
{
    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        fragment.bindCartResponse(response)
        // Calling toString on a null message gives the text null, so a toast still appears.
        SugarToast(fragment.activity as AppCompatActivity).showMessage(response?.message.toString())
    }

    override fun responseIsOkWithFailFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        SugarToast(fragment.activity as AppCompatActivity).showMessage(response?.message.toString())
    }
}
