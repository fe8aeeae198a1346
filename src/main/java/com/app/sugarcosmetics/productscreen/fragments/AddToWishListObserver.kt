/*
 * Handles a successful add-to-wish-list response on the product screen. It finds the product
 * variant whose id matches the fragment's selected variant, marks it wishlisted, refreshes the
 * wish-list button and shows the server message as a toast. It then builds name, type, image, MRP,
 * discount and dispatch data, mostly from the first variant, and sends the same details to two
 * analytics trackers.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import kotlin.collections.getOrNull
import app.dialog.SugarToast
import app.session2.ProductType

class AddToWishListObserver(http: AddToWishListHandler,
                            private val fragment: ProductFragment,
                            activity: FragmentActivity?) :
    SugarBlockingUiNetworkObserver<WishListResponse,
            RefreshTokenMainRespone>(activity as AppCompatActivity, http){

    override fun responseIsOkWithSuccessFromSugarServer(response: WishListResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        val product = fragment.getProduct()
        val variants = product?.variants
        var selectedVariant: Variants? = null
        // Leaves selectedVariant null when the product, its variant list or a variant with the
        // selected id is missing; the first match wins.
        if (product!=null && variants!=null){
            for (_variant in variants){
                if (_variant.id == fragment.selectedVariant?.id){
                    selectedVariant = _variant; break
                }
            }
        }
        selectedVariant?.wishlisted = true
        val productVariants = product?.variants
        selectedVariant = null
        if (product!=null && productVariants!=null){
            for (_variant in productVariants){
                if (_variant.id==fragment.selectedVariant?.id){
                    selectedVariant = _variant; break
                }
            }
        }
        // Receives the matched variant, now flagged wishlisted, or null when none matched.
        fragment.updateWishListButton(selectedVariant)
        // A null message is shown as the text "null".
        SugarToast(fragment.getActivity() as AppCompatActivity).showMessage(response?.message.toString())

        val productName = product?.title
        val variationName = selectedVariant?.title
        val variationDescription = selectedVariant?.variant_title
        val productType = ProductType.INSTANCE.nameOf(product?.sugar_type)
        val screen = "product screen"
        val productType2 = product?.product_type
        // The discount is the first variant's MRP minus its price: 500 and 400 give 100. A null or
        // blank compare_at_price gives null. A null price throws.
        val mrp = fragment.parseComparePrice(product?.variants?.get(0)?.compare_at_price)
        val discount = mrp?.let { it - product?.variants?.get(0)?.price!! }
        // Dispatch data comes from the first variant; get(0) throws on an empty variant list.
        val dispatchLabel = product?.variants?.get(0)?.dispatch_label
        val dispatchDate = product?.variants?.get(0)?.dispatch_date
        // True only with a dispatch date that the fragment reports as reached; the label itself is
        // not checked.
        val isDispatchDateValid = dispatchDate!= null && fragment.isDispatchDateReached(dispatchDate)

        AnalyticsTracker2.trackAddToWishList(
            context = appCompatActivity,
            dispatchDate = dispatchLabel,
            productType2 = productType2,
            productName = productName,
            variationName = variationName,
            variationDescription = variationDescription,
            productType = productType,
            screen = screen,
            productImage = variants?.let { selectedVariant?.images?.getOrNull(0) },
            productMrp = mrp,
            productDiscount = discount,
            productPrice = product?.variants?.get(0)?.price!!,
            isDispatchInfoShown = isDispatchDateValid
        )

        // Sends the same values as the event above, minus dispatch info, to the second tracker.
        AnalyticsTracker.trackOrderDetails(
            appCompatActivity,
            productType2,
            productName,
            variationName,
            variationDescription,
            productType,
            screen,
            selectedVariant?.images?.getOrNull(0),
            mrp,
            discount,
            product?.variants?.get(0)?.price!!
        )
    }
}
