/*
 * Handles a successful server reply to moving a kit to the wish list. After the base observer's
 * own handling, it gathers the product's title, first-variant prices and dispatch details. It
 * reports the add to two analytics trackers, shows an added-to-wishlist toast and refreshes the
 * cart fragment. The activity passed in is cast to AppCompatActivity for the base class, and the
 * handler goes to the base observer with it.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.WebEngage.add_to_wishlist
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKit
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.dialog.SugarToast
import app.session2.ProductType

class WishListProductWithKitObserver (handler: MoveToWishListProductWithKitHandler, private val kit: WishListProductWithKit, private val product: Product, private val cartFragment : CartFragment, activity: FragmentActivity?) : SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>((activity as AppCompatActivity),handler)
{
    override fun responseIsOkWithSuccessFromSugarServer(myResponse: SugarResponse?)
    {
        // The base class handles the reply first; tracking, the toast and the refresh follow it.
        super.responseIsOkWithSuccessFromSugarServer(myResponse)

        var productTitle = product.title
        // Every variant-level value below, including title, prices and dispatch data, is read from
        // the first variant in the list.
        var variantTitle = product.variants?.get(0)?.title
        var variantKey= cartFragment.variantKeyOf(product.variants?.get(0))
        var sugarType= ProductType.INSTANCE.nameOf(product.sugar_type)
        var productType=product.product_type
        // compare-at price minus the selling price, when a compare-at price is set
        var saves_on_product_price = product.variants?.get(0)?.compare_at_price?.toDouble()?.minus(product.variants?.get(0)?.price!!)

        var dispatch_label = product.variants?.get(0)?.dispatch_label
        var dispatch_date = product.variants?.get(0)?.dispatch_date
        // Express dispatch counts as available only when a dispatch date exists and the fragment
        // judges it valid. The null check keeps a null date away from isDispatchDateValid.
        var express_dispatch_isavailable = dispatch_date != null && cartFragment.isDispatchDateValid(dispatch_date)
        // This tracker gets the dispatch fields and numeric prices. The second tracker gets the
        // price as text and the product id and quantity.
        AnalyticsTracker2.trackWishlistAddWithDispatch(appCompatActivity, dispatch_label, productType, productTitle, variantTitle, variantKey, sugarType, "cart screen", product.image?.src, product.variants?.get(0)?.compare_at_price?.toDouble(), saves_on_product_price, product.variants?.get(0)?.price!!, express_dispatch_isavailable)
        AnalyticsTracker.trackWishlistAdd(appCompatActivity, arrayListOf(add_to_wishlist("cart_screen", productType, productTitle, variantTitle, product.variants?.get(0)?.compare_at_price, product.variants?.get(0)?.price.toString(), product.id, product.quantity, product.image?.src)))

        val toast = SugarToast(cartFragment.activity as AppCompatActivity)

        val text = cartFragment.resources.getString(R.string.added_to_wishlist)

        toast.showMessage(text)
        // The cart is reloaded last, after tracking and the toast.
        cartFragment.refresh()
    }
}
