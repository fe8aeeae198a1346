/*
 * Handles the server reply to a best-seller add-to-cart from the search screen. On success it
 * refreshes the activity's cart and vibrates. It then sends a product-view analytics event built
 * from the best-seller product and pushes the new bag count to the home screen's cart count. The
 * fail path only defers to the base observer.
 */
package com.app.sugarcosmetics.searchscreen

import app.analytics.AnalyticsTracker2
import app.connectivity.VibrationHelper
import app.session2.ProductType
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class AddSingleProductToCartBestSellerObserver(
    private val activity: UpdateSearchScreenActivity,
    handler: AddSingleProductToCartBestSellerHandler,
    private val product: Product
) :
    SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
        activity,
        handler
    ) {
    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
        response?.message
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        activity.updateCartFromResponse(response)

        VibrationHelper.vibrate(activity)

        val fullName = product.title
        // Category, price and compare-at price are read from the first variant, so get(0) needs a
        // non-empty variant list whenever the list is present.
        val category = product.variants?.get(0)?.title
        val id = product.id?.toLong()
        val name = product.product_type
        val price = product.variants?.get(0)?.price
        val productType = ProductType.INSTANCE.nameOf(product.sugar_type)

        val mrp = activity.parseCompareAtPrice(product.variants?.get(0)?.compare_at_price)
        val src = ArrayList<String>()
        val reviews = product.tags
        // Rating and total price are sent as fixed zeros, not taken from the product.
        val rate = 0.0
        val totalPrice = 0

        // imagesCount is the last index, so three images give 0..2 and an empty list gives 0..-1,
        // which adds nothing. A missing src is added as the text "null".
        val imagesCount = product.images?.size?.minus(1)
        if (imagesCount != null) {
            for (i in 0..imagesCount) {
                src.add(product.images?.get(i)?.src.toString())
            }
        }
        AnalyticsTracker2.trackProductView(
            "search screen",
            fullName,
            category,
            id,
            name,
            price,
            productType,
            mrp,
            src,
            rate,
            totalPrice,
            reviews,
            false,
            ""
        )

        val homeScreenInstance =
            appCompatActivity as HomeScreenActivity
        // A null response or a null bag_quantity sets the cart count to null.
        homeScreenInstance.cartCountLiveData.value = response?.bag_quantity?.toString()
    }
}
