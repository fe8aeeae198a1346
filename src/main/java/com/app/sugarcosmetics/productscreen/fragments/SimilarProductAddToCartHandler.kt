/*
 * Adds one product to the cart from the similar-products part of the product screen and reacts to
 * the server's answer. execute gets a LiveData for the add-to-cart call from the fragment's view
 * model. It observes that LiveData with the fragment as lifecycle owner, through a blocking-UI
 * observer that is given this handler. A fail answer shows the server's message in a Snackbar on
 * the add-to-cart button. A success answer logs analytics, updates the bag count, sends the
 * similar product to two trackers and vibrates.
 */
package com.app.sugarcosmetics.productscreen.fragments

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar
import app.connectivity.VibrationHelper
import app.session2.ProductType

/**
 * The context is cast to Context when the handler is built, so a null activity fails here.
 * singleProduct is what gets sent to the cart, while similarProduct only supplies the tracking
 * fields after a success.
 */
class SimilarProductAddToCartHandler(
    private val fragment: ProductFragment,
    private val singleProduct: SingleProduct?,
    private val similarProduct: SimilarProduct?,
    context: FragmentActivity?
) : SugarHttpHandler(context as Context) {
    /**
     * Request data from the server.
     **/
    override fun execute() {
        val observer =
            fragment.productViewModel.addSingleProductToCartAgain(singleProduct)
        // If the view model returns null, nothing is observed and neither callback below runs.
        observer?.observe(
            fragment,
            object :
                SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
                    fragment.activity as AppCompatActivity, this@SimilarProductAddToCartHandler
                ) {
                override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
                    super.responseIsOkWithFailFromSugarServer(response)
                    // The string template turns a null response or message into the text "null",
                    // so the Snackbar always has some text.
                    val warning = "${response?.message}"
                    // requireView throws if the fragment has no view when the answer arrives; the
                    // Snackbar is anchored on the add-to-cart button inside that view.
                    val view = fragment.requireView()
                    val v =
                        view.findViewById<AppCompatButton>(R.id.button_add_to_cart)
                    val snackbar = Snackbar.make(
                            v,

                            warning,
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.show()
                }

                override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    try {
                        // This event reads the fragment's main product, not similarProduct. Any
                        // exception is swallowed, such as the Double cast failing when product or
                        // price is null, so the rest of the success path still runs.
                        AnalyticsEvents.logAddToCartValue(
                            appCompatActivity,
                            /* title = */
                            "${fragment.product?.title}",
                            /* id = */
                            "${fragment.product?.product_id}",
                            /* valueToSum = */
                            fragment.product?.price as Double,
                            /* type = */
                            "${fragment.product?.product_type}"
                        )
                    } catch (e: Exception) {
                    }
                    fragment.showOfferSnackbar(response)
                    val pageType = "product screen"
                    val productName = similarProduct?.title
                    val productVariant = similarProduct?.variant_title
                    val productId = similarProduct?.product_id
                    val productCategory = similarProduct?.product_type
                    // Prices become Double only when present and stay null otherwise; sugar_type
                    // is turned into a name through ProductType.
                    val productPrice =
                        similarProduct?.product_price?.toDouble()
                    val productType = ProductType.INSTANCE.nameOf(
                        similarProduct?.sugar_type
                    )
                    val productOriginalPrice =
                        similarProduct?.compare_at_price?.toDouble()
                    val productPicture = similarProduct?.images
                    val productRatingAverage = similarProduct?.rating?.average
                    val productRatingCount = similarProduct?.rating?.count
                    val tags = similarProduct?.tags

                    // Extract product attributes
                    val productShadeCategory =
                        fragment.fragmentProductBinding
                            .variants?.dispatch_label
                    // The advance-booking flag is true only when the first variant of the bound
                    // product has a dispatch date and the fragment reports that date as reached; a
                    // missing date gives false.
                    val today = fragment.fragmentProductBinding
                        .product
                        ?.variants
                        ?.get(0)
                        ?.dispatch_date
                    val isAdvanceBookingTag =
                        today != null && fragment.isDispatchDateReached(today)

                    // The bag count from the response is passed to the fragment as a Double; a
                    // null response or count passes null.
                    fragment.setBagQuantity(response?.bag_quantity?.toDouble())

                    // Both trackers get the same similarProduct fields. This call also gets the
                    // advance-booking flag and the shade category, while trackFullOrder gets the
                    // activity instead.
                    AnalyticsTracker2.trackAddToCart(
                        "product screen",
                        productName,
                        productVariant,
                        productId,
                        productCategory,
                        productPrice,
                        productType,
                        productOriginalPrice,
                        productPicture,
                        productRatingAverage,
                        productRatingCount,
                        tags,
                        isAdvanceBookingTag,
                        productShadeCategory
                    )

                    AnalyticsTracker.trackFullOrder(
                        (fragment.activity as AppCompatActivity), /* pageType = */
                        pageType,
                        /* productName = */
                        productName,
                        /* productVariant = */
                        productVariant,
                        /* productId = */
                        productId,
                        /* productCategory = */
                        productCategory,
                        /* productPrice = */
                        productPrice,
                        /* productType = */
                        productType,
                        /* productOriginalPrice = */
                        productOriginalPrice,
                        /* productPicture = */
                        productPicture,
                        /* productRatingAverage = */
                        productRatingAverage,
                        /* productRatingCount = */
                        productRatingCount,
                        /* productTag = */
                        tags
                    )
                    // Like the other activity casts here, this assumes the fragment is still
                    // attached to an AppCompatActivity.
                    VibrationHelper.vibrate((fragment.activity as AppCompatActivity))
                }
            })
    }

}
