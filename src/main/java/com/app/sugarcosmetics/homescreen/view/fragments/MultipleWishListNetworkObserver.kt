/*
 * Applies the cart returned after out-of-stock items are removed.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import androidx.appcompat.app.AppCompatActivity

class MultipleWishListNetworkObserver(
        handler: MultipleWishListHttpHandler,
        private val fragment: CartFragment,
        private val products: java.util.ArrayList<Product>,
        activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {

    /**
     * Binds the new cart response before refreshing the fragment, then sends cart analytics for
     * the product list captured when the handler was built, not for the list in the response.
     */
    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        fragment.bindCartResponse(response)
        fragment.refresh()
        fragment.sendCartItemsAnalytics(products)
    }

}
