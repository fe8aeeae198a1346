/*
 * Applies a fetched product-screen response to the fragment. The fragment receives the raw
 * response first. When the body has an id, the title, type and variants are stored and view events
 * go to several analytics trackers. The observer then records the product as recently viewed,
 * shows the content and picks a binding by sugar_type, or for the gift-with-purchase type closes
 * the activity instead. Finally the fragment's currentPage is set from the price layout's
 * position.
 */
package com.app.sugarcosmetics.productscreen.fragments

import app.analytics.AnalyticsEvents
import app.analytics.CleverTapTracker
import app.analytics.FirebaseTracker
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import app.session2.ProductType
import app.session2.UserSession

internal class ProductResponseObserver(
    handler: ProductHandler,
    val fragment: ProductFragment,
    val handle: String,
    view: View,
    activity: FragmentActivity?
) : SugarNonBlockingUiNetworkObserver<ProductScreenResponse, RefreshTokenMainRespone>(
    progressBar = view as ProgressBar,
    appCompatActivity = activity as AppCompatActivity,
    sugarHttpHandler = handler
) {

    override fun responseIsOkWithSuccessFromSugarServer(response: ProductScreenResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        fragment.setScreenResponse(response)

        // Without an id, none of the fields, variants or tracking below are set or sent.
        if (response?.resbody?.id != null) {
            // Kotlin's toString on null yields the text "null", so a missing title is stored as
            // "null" rather than as null.
            fragment.productTitle = response.resbody?.title.toString()
            fragment.productType = response.resbody?.product_type.toString()

            // This takes the first variant flagged as selected; if there is none, selectedVariant
            // is null and its title reaches the trackers as "null".
            val selectedVariant = response.resbody?.variants?.find { it.isSelected == true }
            val tags = response.resbody?.tags
            fragment.splitAndAddVariants(tags, response.resbody?.variants)
            AnalyticsEvents.logViewItem(
                fragment.activity as AppCompatActivity,
                response.resbody?.id.toString(),
                response.resbody?.title.toString(),
                selectedVariant?.title.toString()
            )


            // The price as Double cast throws when price is null or not a Double; the empty catch
            // lets the remaining trackers still run.
            try {
                AnalyticsEvents.logContentView(
                    fragment.activity as AppCompatActivity,
                    response.resbody?.title.toString(),
                    response.resbody?.product_id.toString(),
                    response.resbody?.price as Double,
                    response.resbody?.product_type.toString(),
                    selectedVariant?.title.toString()
                )
            } catch (e: Exception) {
            }

            CleverTapTracker.logProductViewed(
                context = fragment.activity as AppCompatActivity,
                productId = response.resbody?.product_id.toString()
            )

            // A failure here is printed and otherwise ignored.
            try {
                FirebaseTracker.logProductView(appCompatActivity, response.resbody?.title.toString(), response.resbody?.product_id.toString(), response.resbody?.price.toString(), response.resbody?.product_type.toString(), selectedVariant?.title.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }

        // This runs for every sugar_type except 4, including a null body, whose sugar_type is
        // null.
        if (response?.resbody?.sugar_type != 4) {
            val sessionToken = UserSession.getSessionToken()
            val androidId = UserSession.readAndroidId(appCompatActivity)
            fragment.postRecentlyViewedProduct(sessionToken, androidId, name = handle)
        }
        fragment.showProductContent()

        fragment.fragmentProductBinding.setQuantity(response?.resbody?.sugar_type)
        fragment.showReviews(response?.resbody)

        // Four types bind their layout and then show layout_content. gwpType hides the add-to-cart
        // button and finishes the activity. Any other value, null included, binds nothing.
        when (response?.resbody?.sugar_type) {
            ProductType.singleProductType -> {
                fragment.showProductDetails(response?.resbody, handle)
                fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_content).visibility = View.VISIBLE
            }
            ProductType.productWithSwatchesType -> {
                fragment.bindProductWithSwatches(response?.resbody, handle)
                fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_content).visibility = View.VISIBLE
            }
            ProductType.giftCardType -> {
                fragment.bindProduct(response?.resbody, handle)
                fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_content).visibility = View.VISIBLE
            }
            ProductType.productWithSelectionType -> {
                fragment.bindProductWithSelection(response?.resbody, handle)
                fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_content).visibility = View.VISIBLE
            }
            ProductType.gwpType -> {
                fragment.requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).visibility = View.GONE
                fragment.activity?.finish()
            }
        }


        fragment.showTryOnButton(response?.resbody)

        // bottom is in pixels relative to the parent and is 0 if the layout has not been laid out
        // yet.
        fragment.currentPage = (fragment.requireView().findViewById<LinearLayout>(R.id.layout_product_price).bottom)
    }

}
