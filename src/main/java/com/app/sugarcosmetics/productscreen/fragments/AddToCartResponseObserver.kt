/*
 * Handles the add-to-cart response started by AddToCartHttpHandler, with each hook calling its
 * super version first. On a server-side failure it shows the response message in a long snackbar.
 * On success it reads product, variant and rating details from the fragment's binding and sends
 * checkout analytics. It then updates the bag count, shows the offer snackbar and vibrates. Which
 * analytics calls run depends on the bound variant's dispatch label and on the first variant's
 * dispatch date.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.google.android.material.snackbar.Snackbar
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.connectivity.VibrationHelper
import app.session2.ProductType

class AddToCartResponseObserver(
    o: AddToCartHttpHandler,
    private val fragment: ProductFragment,
    private val kit: ProductWithKit,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity,
    o
) {
    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
        // The snackbar is anchored to the add-to-cart button in the fragment's view, so
        // requireView needs that view to exist when the response arrives.
        fragment.requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart)
            .let { editTextMobile ->
                Snackbar.make(editTextMobile, "${response?.message}", Snackbar.LENGTH_LONG)
                    .show()
            }
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // Holds each product image's src as a string, in list order, and stays empty when the
        // product or its images are null.
        val listOfImage: ArrayList<String> = ArrayList()
        fragment.binding().let { binding ->
            val title = binding.product?.title
            val variant = binding.variants?.title
            // The product id comes from the kit that was sent, not from the binding.
            val productId = kit.product_id
            val productType = binding.product?.product_type
            val amount = binding.variants?.price?.toDouble()
            val sugarType = ProductType.INSTANCE.nameOf(binding.product?.sugar_type)
            val compareAtPrice =
                fragment.parseComparePrice(binding.variants?.compare_at_price)
            val averageRating = binding.product!!.rating?.average
            val totalReviewCount = binding.product!!.rating?.count
            val metaTagsList = binding.product?.tags
            binding.product?.images?.forEach { image ->
                listOfImage.add(image.src.toString())
            }
            val shipmentLabel = binding.variants?.dispatch_label
            // Only the first variant's dispatch date is checked, while the label comes from the
            // bound variant.
            val dispatchDate = binding.product?.variants?.get(0)?.dispatch_date
            val isBigShipment = if (dispatchDate != null) {
                fragment.isDispatchDateReached(dispatchDate)
            }else false

            // The plain path runs when the label is null or empty or isBigShipment is false. For
            // example, a label of "" goes here whatever the date, and so does a missing date. It
            // sends the checkout event with bfsDeliveryMetaData false and an empty label, plus
            // trackFullOrder. Only a non-empty label together with isDispatchDateReached returning
            // true takes the else path, which sends the checkout event alone, carrying the label.
            if (shipmentLabel.isNullOrEmpty() || !isBigShipment) {
                AnalyticsTracker2.trackProductScreenStartCheckoutEvent(
                    "product screen",
                    title,
                    variant,
                    productId,
                    productType,
                    amount,
                    sugarType,
                    compareAtPrice,
                    listOfImage,
                    averageRating,
                    totalReviewCount,
                    metaTagsList,
                    bfsDeliveryMetaData = false,
                    shipmentLabel = ""
                )
                AnalyticsTracker.trackFullOrder(
                    fragment.activity as AppCompatActivity,
                    "product screen",
                    title,
                    variant,
                    productId,
                    productType,
                    amount,
                    sugarType,
                    compareAtPrice,
                    listOfImage,
                    averageRating,
                    totalReviewCount,
                    metaTagsList
                )

            }else{
                AnalyticsTracker2.trackProductScreenStartCheckoutEvent(
                    "product screen",
                    title,
                    variant,
                    productId,
                    productType,
                    amount,
                    sugarType,
                    compareAtPrice,
                    listOfImage,
                    averageRating,
                    totalReviewCount,
                    metaTagsList,
                    bfsDeliveryMetaData = true,
                    shipmentLabel = shipmentLabel ?: ""
                )
            }
        }
        // The bag quantity is passed as a Double, or as null when the response or its bag_quantity
        // is null.
        fragment.setBagQuantity(response?.bag_quantity?.toDouble())
        fragment.showOfferSnackbar(response)
        VibrationHelper.vibrate(fragment.activity as AppCompatActivity)

    }
}
