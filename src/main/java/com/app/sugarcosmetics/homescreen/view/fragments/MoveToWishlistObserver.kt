/*
 * Handles the result of the gift-card wishlist request that MoveToWishlistHttpHandler starts. Only
 * the success case is overridden, so every other outcome uses the SugarBlockingUiNetworkObserver
 * behaviour. The tracked details come from the product's first variant, while the variant that was
 * passed in only supplies the variant key. The activity must be a non-null AppCompatActivity, or
 * the constructor's cast throws.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.WebEngage.add_to_wishlist
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist_v2.WishListGiftCard
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import app.dialog.SugarToast
import app.session2.ProductType

class MoveToWishlistObserver constructor(
    handler: MoveToWishlistHttpHandler,
    private val card: WishListGiftCard,
    private val product: Product,
    private val fragment: CartFragment,
    private val variant: Variants,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity,
    handler
) {

    override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {

        super.responseIsOkWithSuccessFromSugarServer(response)

        // Track the move to wishlist, then show a toast and refresh the cart
        val productTitle = product.title
        // Title, price, MRP and dispatch data all come from index 0 of product.variants, not from
        // the variant field.
        val variantTitle: String? = product.variants?.get(0)?.title

        val product_price = product.variants?.get(0)?.price

        val variantKey: String = fragment.variantKeyOf(variant)

        // The let is called without ?. so nameOf receives sugar_type even when it is null.
        val sugarType = product?.sugar_type.let { ProductType.INSTANCE.nameOf(it) }
        val productType = product?.product_type

        val mrp = product?.variants?.get(0)?.compare_at_price?.toDouble()
        // Savings is MRP minus price; for example, a compare_at_price of 500 and a price of 400
        // give 100.0. It is null when there is no compare_at_price, and the !! requires a price
        // whenever an MRP exists.
        val savings =
            product.variants?.get(0)?.compare_at_price?.let { it.toDouble() - product.variants?.get(0)?.price!! }

        // Dispatch Variables
        val dispatch_label: String? = product?.variants?.get(0)?.dispatch_label
        val dispatch_date: String? = product?.variants?.get(0)?.dispatch_date

        // With no dispatch date the flag is false; otherwise the fragment decides whether the date
        // is valid.
        val dispatch_date_valid: Boolean = if (dispatch_date != null) {
            fragment.isDispatchDateValid(dispatch_date)
        } else {
            false
        }

        // The first tracker gets the MRP and savings as doubles, and the price must be non-null
        // because of the !! on product_price.
        AnalyticsTracker2.trackAddToWishlist(
            appCompatActivity,
            dispatch_label,
            productType,
            productTitle,
            variantTitle,
            variantKey,
            sugarType,
            "cart screen",
            product.image?.src,
            mrp,
            savings,
            product_price!!,
            dispatch_date_valid
        )

        // The second tracker gets the raw compare_at_price, the price as a string and the
        // "cart_screen" label.
        AnalyticsTracker.trackWishlistAdd(
            appCompatActivity,
            arrayListOf(add_to_wishlist(
                "cart_screen",
                productType,
                productTitle,
                variantTitle,
                product.variants?.get(0)?.compare_at_price,
                product_price.toString(),
                product.id,
                product.quantity,
                product?.image?.src
            ))
        )

        SugarToast(fragment.activity as AppCompatActivity)
            .showMessage(fragment.resources.getString(R.string.added_to_wishlist))

        fragment.refresh()
    }

}
