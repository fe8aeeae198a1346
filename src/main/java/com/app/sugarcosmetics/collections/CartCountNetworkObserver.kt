/*
 * Turns the cart-count reply from InitCartQuantityHttpHandler into the bag counter on the
 * collection screen. Success and fail replies both pass cartCount to the activity as a Double, so
 * a missing count passes null. The loading, null-response and token-failure hooks are left empty.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class CartCountNetworkObserver(
    private val activity: CollectionActivityV2,
    handler: InitCartQuantityHttpHandler
) :
    SugarBlockingUiNetworkObserver<CartCountReponse, RefreshTokenMainRespone>(activity, handler) {

    override fun loadingBeforeResponse() {
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: CartCountReponse?) {
        activity.updateBagCountText(response?.resbody?.cartCount?.toDouble())
    }

    override fun responseIsOkWithFailFromSugarServer(response: CartCountReponse?) {
        activity.updateBagCountText(response?.resbody?.cartCount?.toDouble())
    }

    override fun responseIsNull() {
    }

    override fun responseIsFailForToken() {
    }
}
