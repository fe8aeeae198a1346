/*
 * Reacts to the result of a best-seller add-to-cart request. On a failure it shows the server's
 * message as a toast. On success it refreshes the cart fragment, shows a snackbar, vibrates, sends
 * an analytics event built from the product and updates the activity's cart count.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import androidx.appcompat.app.AppCompatActivity
import app.analytics.AnalyticsTracker2
import app.connectivity.VibrationHelper
import app.dialog.SugarToast
import app.session2.ProductType

class AddSingleProductBestSellerNetworkObserver(
        handler: AddSingleProductBestSellerHttpHandler,
        private val fragment: CartFragment,
        private val product: Product,
        activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {

    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        // Calls the no-argument form of the base failure handler; if the response or its message
        // is null, the toast text is the string "null".
        super.responseIsOkWithFailFromSugarServer()
        SugarToast(appCompatActivity).showMessage(response?.message.toString())
    }


    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        fragment.onRefresh()
        fragment.showAddToCartSnackBar(response)
        VibrationHelper.vibrate(fragment.activity as AppCompatActivity)
        var item_name : String? =null
        var item_id : Long? = null
        var price : Double?  =null
        var item_variant: String? = null
        var item_brand: String?= null
        var src: MutableList<String>? = null
        var product_type: String?= null
        var item_category: Int? = null
        var item_category4: String? = null
        var compareAtPrice: Double? = null

        item_name = product.title
        item_id = product.id?.toLong()
        price = product.variants?.get(0)?.price
        src = mutableListOf()
        item_category4 = product.tags
        item_variant = product.variants?.get(0)?.title
        item_brand = ProductType.INSTANCE.nameOf(product.sugar_type)
        // Holds the last image index, not a category: three images give 2, so the loop below adds
        // three src values; no images give -1 and an empty range, and null images skip the loop.
        item_category = product.images?.size?.minus(1)
        product_type = product.product_type
        compareAtPrice = fragment.parseCompareAtPrice(product.variants?.get(0)?.compare_at_price)
        if (item_category != null) {
            for (i in 0..item_category){
                src.add(product.images?.get(i)?.src.toString())
            }
        }
        // Only item_name, item_variant, item_id, product_type, price, item_brand, compareAtPrice,
        // src and item_category4 come from the product; the remaining arguments are fixed.
        AnalyticsTracker2.trackEvent("Home screen", item_name,
            item_variant, item_id, product_type, price, item_brand,compareAtPrice,src,0.0, 0,item_category4,false,"")

        (appCompatActivity as HomeScreenActivity).cartCountLiveData.value = response?.bag_quantity?.toString()


    }

}
