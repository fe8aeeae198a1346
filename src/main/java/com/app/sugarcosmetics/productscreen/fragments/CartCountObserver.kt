/*
 * Handles the result of a cart-quantity update by passing the response body's cart count to the
 * fragment's bag quantity as a Double. On a server-reported failure it expands the app bar first,
 * while token failure, a null response and loading do nothing. The activity must be a non-null
 * AppCompatActivity, or the constructor's cast throws.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.google.android.material.appbar.AppBarLayout

internal class CartCountObserver(
    handler: CartQuantityHandler,
    val fragment: ProductFragment,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<CartCountReponse, RefreshTokenMainRespone>(
    appCompatActivity = activity as AppCompatActivity,
    sugarHttpHandler = handler
) {

    override fun responseIsFailForToken() {}

    override fun responseIsOkWithSuccessFromSugarServer(reponse: CartCountReponse?) {
        // A missing body or count reaches setBagQuantity as null.
        fragment.setBagQuantity(reponse?.resbody?.cartCount?.toDouble());
    }

    override fun responseIsOkWithFailFromSugarServer(reponse: CartCountReponse?) {
        fragment.requireView().findViewById<AppBarLayout>(R.id.app_bar).setExpanded(true)
        fragment.setBagQuantity(reponse?.resbody?.cartCount?.toDouble());
    }

    override fun responseIsNull() {}

    override fun loadingBeforeResponse() {}

}
