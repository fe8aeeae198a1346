/*
 * Reacts to the add-to-cart result on the product screen as a blocking-UI network observer. A
 * failure answer shows the server's message in a snackbar anchored on the add-to-cart button. A
 * success answer shows an offer snackbar, vibrates, updates the bag count and reports the item to
 * analytics twice. The details sent to analytics come from the optional recently viewed product,
 * so any of them may be null.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.connectivity.VibrationHelper
import app.session2.ProductType
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.google.android.material.snackbar.Snackbar

class AddToCartObserver(
    handler: RecentSingleProductAddToCartHttpHandler,
    private val fragment: ProductFragment,
    private val product: RecentlyViewedProduct?,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
    appCompatActivity = activity as AppCompatActivity,
    sugarHttpHandler = handler
) {
    /**
     * requireView throws if the fragment has no view, and message.toString() turns a missing
     * message into the text "null".
     */
    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        val message = response?.message
        Snackbar.make(
            fragment.requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart),
            message.toString(),
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * The base handling runs first, and the fragment's offer snackbar follows before any product
     * fields are read.
     */
    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        fragment.showOfferSnackbar(response)
        val title = product?.title
        val variantTitle = product?.variant_title
        val product_id = product?.product_id
        val productCategory = product?.productCategory
        // Prices are converted to Double for analytics, and a null product leaves them null.
        val price = product?.product_price?.toDouble()
        // ProductType's INSTANCE maps sugar_type to a name, and the argument is null when there is
        // no product.
        val productType = ProductType.INSTANCE.nameOf(product?.sugar_type)
        val mrp = product?.compare_at_price?.toDouble()
        val image = product?.images
        val ratings = product?.rating?.average
        val no_of_reviews = product?.rating?.count
        val tags = product?.tags
        // The cast needs the fragment to be attached to an AppCompatActivity, because a null
        // activity makes it throw.
        VibrationHelper.vibrate(fragment.activity as AppCompatActivity)
        // The bag count is passed as a Double, or null when the response or its bag_quantity is
        // missing.
        fragment.setBagQuantity(response?.bag_quantity?.toDouble())
        // The add-to-cart event is tagged with the fixed category "product screen" and status
        // false.
        AnalyticsTracker2.trackAddToCart(
            categoryName = "product screen",
            title = title,
            variantType = variantTitle,
            itemId = product_id,
            brand = productCategory,
            price = price,
            typeOfProduct = productType,
            mrp = mrp,
            image = image,
            ratings = ratings,
            no_of_reviews = no_of_reviews,
            tags = tags,
            status = false,
            string = ""
        )


        // A separate full-order event carries the same product fields and also takes the activity
        // as context.
        AnalyticsTracker2.trackFullOrder(
            fragment.activity as AppCompatActivity,
            categoryName = "product screen",
            title = title,
            variantType = variantTitle,
            brand = productCategory,
            itemId = product_id,
            price = price,
            typeOfProduct = productType,
            mrp = mrp,
            image = image,
            ratings = ratings,
            no_of_reviews = no_of_reviews,
            tags = tags
        )
        // Writes a marker to standard output once both events have been sent.
        println("done")


    }
}
