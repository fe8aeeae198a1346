/*
 * Handles a successful server reply to moving a swatch product to the wish list. It follows the
 * same steps as the kit observer: base handling, two analytics calls, an added-to-wishlist toast,
 * then a cart refresh. The one difference is that the variant key comes from the swatch the user
 * picked, not from the product's first variant. The activity is cast to AppCompatActivity for the
 * base observer, which also receives the handler.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.WebEngage.add_to_wishlist
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatches
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.dialog.SugarToast
import app.session2.ProductType

class WishListProductWithSwatchesObserver (handler: MoveToWishListProductWithSwatchesHandler, private val swatches: WishListProductWithSwatches, private val product: Product, private val cartFragment : CartFragment, private val swatch: Variants?, activity: FragmentActivity?) : SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>((activity as AppCompatActivity),handler)
{
    override fun responseIsOkWithSuccessFromSugarServer(myResponse: SugarResponse?)
    {
        // The base class handles the reply first, before any tracking or UI work.
        super.responseIsOkWithSuccessFromSugarServer(myResponse)


        var productTitle = product.title
        // The title, prices and dispatch data come from the first variant, even when another
        // swatch was chosen.
        var variantTitle = product.variants?.get(0)?.title
        // The key comes from the selected swatch, which may be null, so it can name a different
        // variant than the first-variant title beside it.
        var variantKey=cartFragment.variantKeyOf(swatch)
        var sugarType= ProductType.INSTANCE.nameOf(product.sugar_type)
        var productType=product.product_type
        // compare-at price minus the selling price, when a compare-at price is set
        var saves_on_product_price = product.variants?.get(0)?.compare_at_price?.toDouble()?.minus(product.variants?.get(0)?.price!!)

        var dispatch_label = product.variants?.get(0)?.dispatch_label
        var dispatch_date = product.variants?.get(0)?.dispatch_date
        // Availability is true only for a non-null date that isDispatchDateValid accepts; a
        // missing date yields false without calling it.
        var express_dispatch_isavailable = dispatch_date != null && cartFragment.isDispatchDateValid(dispatch_date)
        AnalyticsTracker2.trackWishlistAddWithDispatch(appCompatActivity, dispatch_label, productType, productTitle, variantTitle, variantKey, sugarType, "cart screen", product.image?.src, product.variants?.get(0)?.compare_at_price?.toDouble(), saves_on_product_price, product.variants?.get(0)?.price!!, express_dispatch_isavailable)
        AnalyticsTracker.trackWishlistAdd(appCompatActivity,arrayListOf(add_to_wishlist("cart_screen",productType,productTitle,variantTitle,product.variants?.get(0)?.compare_at_price,product.variants?.get(0)?.price.toString(),product.id,product.quantity,product.image?.src)))


        val toast = SugarToast(cartFragment.activity as AppCompatActivity)

        val text = cartFragment.resources.getString(R.string.added_to_wishlist)

        toast.showMessage(text)
        // The cart is reloaded after the toast so its contents match the server state.
        cartFragment.refresh()
    }
}
