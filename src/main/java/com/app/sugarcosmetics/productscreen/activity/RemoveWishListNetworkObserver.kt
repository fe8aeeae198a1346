/*
 * After the server confirms that an item was removed from the wish list, this clears the
 * wish-listed flag for the selected variant and refreshes the heart icon. It then shows the server
 * message as a toast and reports the removal to both analytics trackers. The flag is cleared both
 * on the matching entry in the product's variant list and on selectedVariant itself. Only the
 * success path is overridden.
 */
package com.app.sugarcosmetics.productscreen.activity

import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.dialog.SugarToast

class RemoveWishListNetworkObserver(private var activity: SwatchesShadeActivity,sugarHttpHandler: RemoveWishListHttpHandler
) : SugarBlockingUiNetworkObserver<RemoveWishListResponse,RefreshTokenMainRespone>(activity,sugarHttpHandler)
{
    override fun responseIsOkWithSuccessFromSugarServer(response: RemoveWishListResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // The variant-list entry is matched by id, and selectedVariant is cleared separately
        // below, because the two may be distinct objects.
        val productVariant = activity.product?.variants?.find { it.id == activity.selectedVariant?.id }
        productVariant?.wishlisted = false

        // The same lookup runs again; newVariant is the entry just cleared, and it supplies the
        // title, price and MRP.
        val newVariant = activity.product?.variants?.find { it.id == activity.selectedVariant?.id }
        activity.selectedVariant?.wishlisted = false
        activity.updateWishListIcon(activity.selectedVariant)

        // The value sent as the handle is the product title.
        val handle = activity.product?.title
        val title = newVariant?.title
        val price = newVariant?.price
        // variant_id and the dispatch fields come from the first variant, not the selected
        // one.
        val variant_id = activity.product?.variants?.get(0)?.product_id.toString()
        // For example, an MRP of 599.0 and a price of 499.0 give a saving of 100.0.
        val mrp = newVariant?.compare_at_price?.toDouble()
        // Difference between MRP and selling price, only when both are known
        val saving = if (price != null) mrp?.minus(price) else null
        val thumbnail =activity.selectedVariant?.image_url
        response?.message?.let { SugarToast(activity).showMessage(it) }
        // The dispatch flag is false when the first variant has no dispatch date; otherwise
        // isDispatchDatePassed decides it.
        AnalyticsTracker2.trackRemoveFromWishlist(activity,activity.product?.variants?.get(0)?.dispatch_label,handle,title,variant_id,mrp,price,saving,"product_detail_screen",thumbnail,activity.product?.variants?.get(0)?.dispatch_date?.let { activity.isDispatchDatePassed(it) } ?: false)
        // The second tracker gets the same values without the dispatch label or the dispatch flag.
        AnalyticsTracker.trackRemoveFromWishlist(activity,handle,title,variant_id,mrp,price,saving,"product_detail_screen",thumbnail)

    }
}
