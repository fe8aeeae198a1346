/*
 * Stores a fetched wish list on the fragment when the response carries entries.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

class CallWishlistObserver(http: CallWishlistHandler,
                           private val fragment: ProductFragment,
                           view: View?,
                           activity: FragmentActivity?) :
    SugarNonBlockingUiNetworkObserver<GetWishListResponse,
            RefreshTokenMainRespone>(view as ProgressBar?, activity as AppCompatActivity, http){

    override fun responseIsOkWithSuccessFromSugarServer(
        response: GetWishListResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // A null or empty resbody returns early, so the fragment keeps whatever wishListItems it
        // already held instead of being cleared.
        if (response?.resbody==null || response.resbody!!.isEmpty())
            return
        fragment.wishListItems = response.resbody
    }
}
