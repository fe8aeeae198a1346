/*
 * Adds the activity's selected variant to the wishlist and, on success, marks it wishlisted in
 * both places the activity keeps it. It then refreshes the wishlist icon, shows the server message
 * as a toast, and reports the variant to two analytics trackers. Only the success callback is
 * overridden, so other outcomes keep the base observer's behaviour.
 */
package com.app.sugarcosmetics.productscreen.activity

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.session2.ProductType
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.dialog.SugarToast
import kotlin.collections.getOrNull

class AddToWishListHandler(
    private val activity: SwatchesShadeActivity,
    private val wishList: WishList
) : SugarHttpHandler(activity) {
    override fun execute() {
        // If addWishList returns null, nothing is observed and no callback runs.
        activity.wishListViewModel.addWishList(wishList)?.observe(
            activity,
            object : SugarBlockingUiNetworkObserver<WishListResponse, RefreshTokenMainRespone>(
                activity, this@AddToWishListHandler
            ) {
                override fun responseIsOkWithSuccessFromSugarServer(response: WishListResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    // The flag is set on the matching entry in the product's variant list and on
                    // selectedVariant, which may be separate objects. This keeps later lookups and
                    // the icon in agreement.
                    activity.product?.variants?.find { it.id== activity.selectedVariant?.id }?.wishlisted = true
                    val variant= activity.product?.variants?.find { it.id== activity.selectedVariant?.id }

                    val variantSelected= activity.selectedVariant
                    variantSelected?.wishlisted = true

                    // The icon is refreshed only after both flags are set, so it reflects the new
                    // state.
                    activity.updateWishListIcon(activity.selectedVariant)
                    val message = response?.message?.toString()
                    // The toast appears only when the response carries a message.
                    if (message != null) SugarToast(activity)
                        .showMessage(message)
                    val type = activity.product?.sugar_type
                    val productTitle = activity.product?.title
                    val variantTitle = variant?.title
                    val variantId = variant?.id
                    val variantPrice = variant?.price
                    val productId = activity.product?.id
                    val availability=activity.getVariantStockStatus(variant)
                    val sugarTypeName=ProductType.INSTANCE.nameOf(activity.product?.sugar_type)
                    val productType = activity.product?.product_type
                    // This is the first variant's compare_at_price minus its price; for example
                    // 999.0 minus 799.0 gives 200.0. It is null when compare_at_price is missing.
                    val price = activity.product?.variants?.get(0)?.compare_at_price?.toDouble()?.minus(activity.product?.variants?.get(0)?.price!!)
                    val dispatchLabel = activity.product?.variants?.get(0)?.dispatch_label
                    // This is false when the first variant has no dispatch date.
                    val isDispatchPassed =
                        activity.product?.variants?.get(0)?.dispatch_date?.let {
                            activity.isDispatchDatePassed(it)
                        } ?: false
                    // Title, availability and image come from the matched variant, while prices
                    // and dispatch come from the first variant. The image is the variant's first
                    // one, or null if it has none.
                    AnalyticsTracker2.trackWishListProduct(
                        appCompatActivity,
                        dispatchLabel,
                        productType,
                        productTitle,
                        variantTitle,availability,
                        sugarTypeName,
                        "product screen",variant?.images?.getOrNull(0),
                       activity.product?.variants?.get(0)?.compare_at_price?.toDouble(),
                        price,activity.product?.variants?.get(0)?.price!!,isDispatchPassed)

                    // The second tracker gets the same values as the first, without the dispatch
                    // label and flag.
                    AnalyticsTracker.trackOrderDetails(appCompatActivity,
                       productType,
                     productTitle,variantTitle,availability,
                        sugarTypeName,
                        "product screen",variant?.images?.getOrNull(0),
                       activity.product?.variants?.get(0)?.compare_at_price?.toDouble(),
                            price,activity.product?.variants?.get(0)?.price!!)
                }
            })
    }
}
