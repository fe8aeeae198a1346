/*
 * Reacts to the add-to-cart response on the product screen. A server-side failure shows the
 * returned message in a Snackbar on the add-to-cart button. A success logs a cart value event,
 * shows the fragment's offer snackbar, vibrates and updates the bag count. It then gathers
 * product, variant, rating, image and dispatch data from the fragment's binding and sends
 * add-to-cart tracking, choosing between two event shapes by whether dispatch info applies.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.google.android.material.snackbar.Snackbar

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.connectivity.VibrationHelper
import app.session2.ProductType

class AddSingleProductToCartObserver(http: AddSingleProductToCartHandler,
                                     private val fragment: ProductFragment,
                                     activity: FragmentActivity?) :
    SugarBlockingUiNetworkObserver<ProductAddToCartResponse,
            RefreshTokenMainRespone>(activity as AppCompatActivity, http){

    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
        // A null response or message yields the text "null" rather than failing.
        val message = response?.message.toString()
        // Requires the fragment's view to exist and hold button_add_to_cart; otherwise the !!
        // throws before the Snackbar is made.
        val view = fragment.view?.findViewById<AppCompatButton>(
            R.id.button_add_to_cart)!!
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    override fun responseIsOkWithSuccessFromSugarServer(
        response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // Any exception while logging, such as a null price reaching the !!, is swallowed so the
        // snackbar, vibration and bag update still run.
        try {
            AnalyticsEvents.logAddToCartValue(
                appCompatActivity,
                fragment.getProduct()?.title.toString(),
                fragment.getProduct()?.product_id.toString(),
                fragment.getProduct()?.price!!.toDouble(),
                fragment.getProduct()?.product_type.toString())
        }catch (e: Exception){}
        fragment.showOfferSnackbar(response)
        VibrationHelper.vibrate(this.fragment.getActivity() as AppCompatActivity)
        // A null bag_quantity is passed on as null.
        fragment.setBagQuantity(response?.bag_quantity?.toDouble())

        // Tracking reads product and variant from the binding, while the logged cart value above
        // reads fragment.getProduct(); the price sent here is the variant's.
        val product = fragment.fragmentProductBinding.getProduct()
        val variant = fragment.fragmentProductBinding.getVariants()
        val productName = product?.title
        val variantName = variant?.title
        val productId = product?.product_id
        val productType = product?.product_type
        val productPrice = variant?.price
        val sugarType = ProductType.INSTANCE.nameOf(product?.sugar_type)
        val compareAtPrice = fragment.parseComparePrice(variant?.compare_at_price)
        val rating = product?.rating
        val ratingValue = rating?.average
        val reviewCount = rating?.count
        val tags = product?.tags
        val totalImages = product?.images?.size
        // With 3 images lastIndex is 2; with none it is -1 and the loop's range 0..-1 is empty.
        val lastIndex = totalImages?.minus(1) // for list indexing
        val imageSrcList = arrayListOf<String>()
        // A null or empty variant list gives null here.
        val dispatchLabel = product?.variants?.getOrNull(0)?.dispatch_label
        val dispatchDate = product?.variants?.getOrNull(0)?.dispatch_date
// Add all image src to list
        if (lastIndex != null) {
            for (i in 0..lastIndex) {
                // A null src is added as the text "null", so the list keeps one entry per image.
                imageSrcList.add(product?.images?.get(i)?.src.toString())
            }
        }
        // False when the first variant has no dispatch date or the fragment reports it not
        // reached.
        val isDispatchDateValid = dispatchDate != null && fragment.isDispatchDateReached(dispatchDate)
        println("Add to cart")

// Call tracker
        if (dispatchLabel!=null && dispatchLabel.isNotEmpty() && isDispatchDateValid) {
            AnalyticsTracker2.trackAddToCart(
                screen = "product screen",
                productName = productName,
                variationName = variantName,
                productId = productId,
                productType = productType,
                productPrice = productPrice,
                sugarType = sugarType,
                compareAtPrice = compareAtPrice,
                imageSrcList = imageSrcList,
                productRating = ratingValue,
                productReviewCount = reviewCount,
                productTags = tags,
                isDispatchInfoShown = true,
                dispatchDate = dispatchLabel
            )
        }else {
            // Otherwise the event carries no dispatch info and an empty dispatchDate.
            AnalyticsTracker2.trackAddToCart(
                screen = "product screen",
                productName = productName,
                variationName = variantName,
                productId = productId,
                productType = productType,
                productPrice = productPrice,
                sugarType = sugarType,
                compareAtPrice = compareAtPrice,
                imageSrcList = imageSrcList,
                productRating = ratingValue,
                productReviewCount = reviewCount,
                productTags = tags,
                isDispatchInfoShown = false,
                dispatchDate = ""
            )
            // The full-order event is sent only in this branch and requires the fragment's
            // activity to be an AppCompatActivity, or the cast throws.
            AnalyticsTracker2.trackFullOrder(
                mActivity = fragment.getActivity() as AppCompatActivity,
                screen = "product screen",
                productName = productName,
                variationName = variantName,
                productId = productId,
                productType = productType,
                productPrice = productPrice,
                sugarType = sugarType,
                compareAtPrice = compareAtPrice,
                imageSrcList = imageSrcList,
                productRating = ratingValue,
                productReviewCount = reviewCount,
                productTags = tags
            )
            println("done")
        }
    }
}
