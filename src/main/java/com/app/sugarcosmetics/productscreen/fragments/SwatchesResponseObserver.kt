/*
 * Handles the server's reply to a swatches add-to-cart request. Failure and the first success
 * steps follow the gift-card observer: a message snackbar, a guarded add-to-cart event, the offer
 * snackbar, vibration and the bag count. It then reads a dispatch label and a dispatch date from
 * the first variant. These decide whether the cart event carries sample-offer text and whether the
 * full-order tracker is called at all.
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
import analytics.CartAnalytics
import app.connectivity.VibrationHelper
import app.session2.ProductType

/**
 * The activity must be an AppCompatActivity, or the cast to the base class's type throws.
 */
class SwatchesResponseObserver(swatchesHttpHandler: SwatchesHttpHandler, private val fragment: ProductFragment, activity: FragmentActivity?) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity, swatchesHttpHandler
) {
    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
        val message: String =
            response?.message.toString()
        // requireView throws if the fragment has no view.
        val snackbar = Snackbar.make(
            fragment.requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart),
            message,
            Snackbar.LENGTH_LONG
        )
        snackbar.show()
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)

        // A missing or non-Double price makes the cast throw. The catch swallows that error so the
        // success path continues.
        try {
            val activity: AppCompatActivity? = appCompatActivity
            val productName: String = fragment.product?.title.toString()
            val productCode: String = fragment.product?.product_id.toString()
            val singlePrice: Double = fragment.product?.price as Double
            val productType: String = fragment.product?.product_type.toString()
            AnalyticsEvents.logAddToCartValue(
                activity,
                productName,
                productCode,
                singlePrice,
                productType
            )
        }
        catch (e: Exception)
        {
            // analytics errors are ignored
        }

        fragment.showOfferSnackbar(response)

        val activity = fragment.activity
        VibrationHelper.vibrate(activity as AppCompatActivity)

        fragment.setBagQuantity(response?.bag_quantity?.toDouble())

        val product = fragment.fragmentProductBinding.product
        val productName = product?.title
        val variantName = fragment.fragmentProductBinding.getVariants()?.title
        val productCode = product?.product_id
        val productType = product?.product_type
        val singlePrice = fragment.fragmentProductBinding.getVariants()?.price
        val sugarTypeName = ProductType.INSTANCE.nameOf(product?.sugar_type)
        val mrp: Double? = fragment.parseComparePrice(fragment.fragmentProductBinding.getVariants()?.compare_at_price)
        val rating = fragment.fragmentProductBinding.product?.rating?.average
        val ratingCount = fragment.fragmentProductBinding.product?.rating?.count
        val tags = fragment.fragmentProductBinding.product?.tags

        val samplePhotoList = fragment.fragmentProductBinding.product?.images
        val photoList: ArrayList<String> = arrayListOf()
        // With null images the list stays empty. A missing src is added as "null".
        for (i in 0 until (samplePhotoList?.size ?: 0)) {
            val image: String = fragment.fragmentProductBinding.product?.images?.get(i)?.src.toString()
            photoList.add(image)
        }

        // sample offer details come from the first variant
        val sampleOfferText = fragment.fragmentProductBinding.product?.variants?.get(0)?.dispatch_label
        // Both values come from variants[0]. A present but empty variants list makes get(0) throw,
        // so at least one variant is expected.
        val dispatchDate = fragment.fragmentProductBinding.product?.variants?.get(0)?.dispatch_date

        // With no dispatch date the offer counts as not running. Otherwise the fragment decides
        // whether the date has been reached.
        val isSampleOfferRunning = if (dispatchDate != null) {
            fragment.isDispatchDateReached(dispatchDate)
        } else {
            false
        }

        // Both a non-empty label and a running offer are needed. For example, a label with a null
        // date goes to the else branch.
        if(!(sampleOfferText.isNullOrEmpty()) && isSampleOfferRunning) {

            CartAnalytics.trackAddToCart(
                activityName = "product screen",
                productName = productName,
                variantName = variantName,
                productCode = productCode,
                productType = productType,
                singlePrice = singlePrice,
                sugarType = sugarTypeName,
                mrp = mrp,
                photoList = photoList,
                rating = rating,
                ratingCount = ratingCount,
                tags = tags,
                isSampleOfferRunning = isSampleOfferRunning,
                sampleOfferText = sampleOfferText
            )
        } else {

            // Here the label is dropped, yet the computed flag is still sent, and it can be true
            // when the label is empty.
            CartAnalytics.trackAddToCart(
                activityName = "product screen",
                productName = productName,
                variantName = variantName,
                productCode = productCode,
                productType = productType,
                singlePrice = singlePrice,
                sugarType = sugarTypeName,
                mrp = mrp,
                photoList = photoList,
                rating = rating,
                ratingCount = ratingCount,
                tags = tags,
                isSampleOfferRunning = isSampleOfferRunning,
                sampleOfferText = ""
            )

            // The full-order tracker is called only in this branch, so a labelled running sample
            // offer is reported to CartAnalytics alone.
            AnalyticsTracker.trackFullOrder(fragment.activity as AppCompatActivity,
                "product screen",
                productName,
                variantName,
                productCode,
                productType,
                singlePrice,
                sugarTypeName,
                mrp,
                photoList,
                rating,
                ratingCount,
                tags,
            )
        }
    }
}
