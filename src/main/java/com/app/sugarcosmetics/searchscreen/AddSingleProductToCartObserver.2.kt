/*
 * Handles the server reply to adding a search result to the cart. A failure shows the server
 * message as a toast. A success logs the add-to-cart and shows a snackbar whose text and action
 * depend on the offer fields. It then resets the activity's cart quantity, records the first
 * variant, and sends product-view and order analytics built from the search result.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.ViewGroup
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.AnalyticsEvents
import app.dialog.SugarToast
import app.session2.ProductType
import snackbar.CustomSnackbar as SugarSnackbar
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class AddSingleProductToCartObserver(
    private val activity: UpdateSearchScreenActivity,
    handler: AddSingleProductToCartHandler?,
    private val results: Results
) :
    SugarBlockingUiNetworkObserver<ProductAddToCartResponse?, RefreshTokenMainRespone?>(
        activity,
        handler
    ) {
    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
        SugarToast(activity).showMessage(response?.message.toString())
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        AnalyticsEvents.logAddToCart(getAppCompatActivity())
        response?.message
        val snackbarView = activity.findViewById<ViewGroup>(android.R.id.content)
        // A null or blank offerText shows the plain message with View Cart. Otherwise, an applied
        // offer shows offerText with View Cart, and an unapplied offer shows offerText with Shop
        // More.
        if (response?.offerText.isNullOrBlank()) {
            val snackbar = SugarSnackbar.make(snackbarView, 3500)
            snackbar.setMessage(response?.message.toString())
            snackbar.setAction("View Cart", activity, Constants.Activity.SearchScreenActivity)
            snackbar.show()
        } else if (response?.isOfferApplied == true) {
            val snackbar = SugarSnackbar.make(snackbarView, 3500)
            snackbar.setMessage(response?.offerText.toString())
            snackbar.setAction("View Cart", activity, Constants.Activity.SearchScreenActivity)
            snackbar.show()
        } else {
            val snackbar = SugarSnackbar.make(snackbarView, 3500)
            snackbar.setMessage(response?.offerText.toString())
            snackbar.setAction("Shop More", activity, Constants.Activity.SearchScreenActivity)
            snackbar.show()
        }


        // Passes a freshly constructed CartQuantity, not one built from the response.
        activity.updateCartQuantity(CartQuantity())

        AnalyticsTracker.trackPageView(
            activity, "add_to_cart",
            "search_screen", "collection_card_button_tapped"
        )

        val fullName = results.title
        // Category, price and compare-at price are read from the first variant, so get(0) needs a
        // non-empty list whenever variants is present.
        val category = results.variants?.get(0)?.title
        val id = results.id
        val name = results.product_type
        val price = results.variants?.get(0)?.price

        activity.updateVariantState(results.variants?.get(0))
        // The product type is always the single-product type, whatever the result holds.
        val productType = ProductType.INSTANCE.nameOf(ProductType.singleProductType)
        val totalPrice = results.variants?.size

        val mrp2 = results.variants?.get(0)?.compare_at_price
        val mrp = activity.parseCompareAtPrice(mrp2)
        val rate = results.rating?.average
        val reviews = results.rating?.count
        val tags = results.tags

        val images = results.images
        val src = ArrayList<String>()
        if (images != null) {
            // Each image adds its src as text, so a missing src becomes "null". A null image list
            // leaves src empty.
            for (i in 0 until images.size) {
                src.add(results.images?.get(i)?.src.toString())
            }
        }
        AnalyticsTracker2.trackProductView(
            "search screen", fullName, category,
            id, name, price, productType, mrp, src, rate, reviews, tags, false, ""
        )
        // The order tracker takes the same fields as the product-view call, without the trailing
        // flag and empty string.
        AnalyticsTracker.trackFullOrder(
            activity, "search screen", fullName,
            category, id, name, price, productType, mrp, src, rate, reviews, tags
        )

    }
}
