/*
 * Handles a successful out-of-stock removal. It runs the base handling, binds the returned cart,
 * refreshes the fragment, and then saves the product list the handler was built with.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class RemoveOosProductResponseObserver(rh : RemoveOosProductHandler, private val fragment: CartFragment
                                       , private val list : ArrayList<Product>, activity: FragmentActivity?)
   : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, rh) {
    override fun responseIsOkWithSuccessFromSugarServer(response : CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        fragment.bindCartResponse(response)
        fragment.refresh()
        // Saving comes last, after the refresh. The saved list is the one passed into the handler,
        // not anything read from the response.
        fragment.saveCartProducts(list)
    }
}
