/*
 * Completes a single-product add-to-cart request from AddSingleProductHttpHandler; only the
 * success path is customised, and the other outcomes fall to SugarBlockingUiNetworkObserver.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import androidx.appcompat.app.AppCompatActivity

class AddSingleProductNetworkObserver(
        handler: AddSingleProductHttpHandler,
        private val fragment: CartFragment,
        private val product: Product,
        activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {

    /**
     * Runs the base success handling before tracking the product view and refreshing the home
     * screen pager, which needs the fragment's activity to be a SugarActivity.
     */
    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        fragment.trackProductView(product)
        (fragment.activity as SugarActivity).notifyDataSetChangedForHomeScreenPager()
    }

}
