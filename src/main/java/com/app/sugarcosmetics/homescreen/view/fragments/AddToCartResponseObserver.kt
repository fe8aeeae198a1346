/*
 * Handles the server's reply to an add-to-cart request made from the home screen. A failure reply
 * shows its message in a long Snackbar anchored to the fragment's add-to-cart button. A success
 * reply lets the fragment show its own message, vibrates the device, pushes the new bag count into
 * the host activity's cart LiveData and reports the product to two analytics trackers with the
 * same values.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.google.android.material.snackbar.Snackbar
import app.connectivity.VibrationHelper
import app.session2.ProductType

/**
 * The product is used only for tracking, so when it is null every value read from it is null and
 * is passed on that way. The activity must be a non-null AppCompatActivity or the cast throws.
 */
class AddToCartResponseObserver(sugarHttpHandler: RecentSingleProductAddToCartHandler,
    private val homeFragment:HomeFragment_V2,
    private val product:RecentlyViewedProduct?,
    activity:FragmentActivity?) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse,RefreshTokenMainRespone>(activity as AppCompatActivity, sugarHttpHandler) {
    override fun responseIsOkWithFailFromSugarServer(rep: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        // Calling toString on a null receiver gives the text "null", so a missing reply or message
        // still yields a string.
        val toastMessage=rep?.message.toString()
        // requireView throws if the fragment has no view at this point.
        val button=homeFragment.requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart)
        val snackbar = Snackbar
        .make(button,toastMessage , Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    override fun responseIsOkWithSuccessFromSugarServer(mainRepository: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(mainRepository)
        homeFragment.showAddToCartMessage(mainRepository)
        val productTitle=this.product?.title
        val variantTitle=this.product?.variant_title
        val productId=this.product?.product_id
        val productCategory=this.product?.productCategory
        val productPrice=this.product?.product_price?.toDouble()
        val sugarType=ProductType.INSTANCE.nameOf(this.product?.sugar_type)
        val compareAtPrice=this.product?.compare_at_price?.toDouble()
        val productImages=this.product?.images
        val productRating=this.product?.rating?.average
        val ratingCount=this.product?.rating?.count
        val tags=this.product?.tags
        VibrationHelper.vibrate(homeFragment.activity as AppCompatActivity)
        // The host must be a HomeScreenActivity, since its cart count LiveData is what gets the
        // new bag quantity.
        val bagCount=(appCompatActivity as HomeScreenActivity).cartCountLiveData

        // A null reply or bag quantity sets the count to null rather than keeping the old value.
        bagCount.value=mainRepository?.bag_quantity?.toString()

        AnalyticsTracker2.trackAddToCart("home screen",
            productTitle,
            variantTitle,
            productId,
            productCategory,
            productPrice,
            sugarType,
            compareAtPrice,
            productImages, productRating, ratingCount, tags, false, "")

        // Gets the same locals as the call above, plus the activity.
        AnalyticsTracker.trackFullOrder(
            homeFragment.activity as AppCompatActivity,
            "home screen",
            productTitle,
            variantTitle,
            productId,
            productCategory,
            productPrice,
            sugarType,
            compareAtPrice,
            productImages, productRating, ratingCount, tags)

        println("done")
    }
}
