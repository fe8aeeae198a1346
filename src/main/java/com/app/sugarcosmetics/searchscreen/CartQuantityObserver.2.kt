/*
 * Handles the cart quantity reply. Success and fail replies from the server both pass the returned
 * cart count, converted to Double, to updateCartCount for the activity. Null replies, the loading
 * phase and token failures do nothing.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class CartQuantityObserver(private val activity: UpdateSearchScreenActivity, handler: CartQuantityHandler) : SugarBlockingUiNetworkObserver<CartCountReponse?, RefreshTokenMainRespone?>(activity, handler) {
    override fun responseIsOkWithSuccessFromSugarServer(reponse: CartCountReponse?) {
        // If resbody or cartCount is missing, updateCartCount gets null.
        updateCartCount(activity, reponse?.resbody?.cartCount?.toDouble())
    }

    override fun responseIsOkWithFailFromSugarServer(reponse: CartCountReponse?) {
        updateCartCount(activity, reponse?.resbody?.cartCount?.toDouble())
    }

    override fun responseIsNull() {
    }

    override fun loadingBeforeResponse() {
    }

    override fun responseIsFailForToken() {
    }
}
