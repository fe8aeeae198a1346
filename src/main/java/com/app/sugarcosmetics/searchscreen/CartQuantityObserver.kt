/*
 * Keeps the search screen's bag count in step with the server: success and failure replies both
 * pass the returned cart count to the activity, while the other callbacks do nothing.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class CartQuantityObserver(private val activity: SearchScreenActivity, handler: CartQuantityHandler) :
         SugarBlockingUiNetworkObserver<CartCountReponse, RefreshTokenMainRespone>(activity, handler) {

             override fun loadingBeforeResponse() {}

             override fun responseIsNull() {}

             /**
              * super is not called here; a missing resbody or cartCount reaches updateBagQuantity
              * as null.
              */
             override fun responseIsOkWithFailFromSugarServer(response: CartCountReponse?) {
                 activity.updateBagQuantity(response?.resbody?.cartCount?.toDouble())
             }

             override fun responseIsOkWithSuccessFromSugarServer(response: CartCountReponse?) {
                 activity.updateBagQuantity(response?.resbody?.cartCount?.toDouble())
             }

             override fun responseIsFailForToken() {}
    }
