/*
 * Handles a successful add-to-wishlist reply from the search screen. It toasts the server message,
 * flags the matching item in the search list's adapter as wishlisted and redraws the list. It then
 * derives prices, a discount and a gender label from the result's first variant and sends them to
 * two wishlist analytics trackers.
 */
package com.app.sugarcosmetics.searchscreen

import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.dialog.SugarToast
import app.search.SearchResultAdapter
import app.session2.ProductType
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class AddToWishListObserver(
    private val activity: UpdateSearchScreenActivity,
    handler: AddToWishListHandler?,
    private val results: Results?
) :
    SugarBlockingUiNetworkObserver<WishListResponse?, RefreshTokenMainRespone?>(activity, handler) {
    override fun responseIsOkWithSuccessFromSugarServer(response: WishListResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        SugarToast(activity).showMessage(response?.message.toString())

        val recyclerView = activity.findViewById<RecyclerView>(R.id.recycler_view_search)
        // The cast expects the search recycler view's adapter to be a SearchResultAdapter.
        val adapter = recyclerView.adapter as SearchResultAdapter

        // Mark the matching search result as wishlisted and refresh the list
        val currentResults = adapter.getItems()?.toMutableList() as ArrayList<Results>?
        val wishlistedResult = currentResults?.firstOrNull { it.id == results?.id }
        // toMutableList copies only the list, so the flag is set on the same object the adapter
        // holds. If no id matches, nothing is flagged but the list still redraws.
        wishlistedResult?.wishlisted = true
        adapter.notifyDataSetChanged()

        val tags = results?.tags
        activity.resolveProductType(tags)

        val productTitle = results?.title
        val variantTitle = results?.variants?.get(0)?.title
        val productId = results?.variants?.get(0)?.id
        val price = results?.variants?.get(0)?.price
        val productIdLong = results?.id
        val firstVariant = results?.variants?.get(0)
        val productType = results?.product_type
        val productId2 = results?.title
        val variantTitle2 = firstVariant?.title
        val productId3 = firstVariant?.id
        val price2 = firstVariant?.price
        val productIdLong2 = results?.id

        // The string returned by updateVariantState goes to both trackers as the variant state.
        val variantStateString = activity.updateVariantState(firstVariant)

        val gender = ProductType.INSTANCE.nameOf(activity.resolveProductType(results?.tags))

        val category = results?.product_type

        val mrp2 = results?.variants?.get(0)?.compare_at_price
        // This is the compare-at price minus the selling price, so 599 minus 499 gives 100. A null
        // selling price throws here.
        val mrp = mrp2?.toDouble()?.minus(results?.variants?.get(0)?.price!!)

        val src = results?.image?.src

        // Despite the names, price3 holds the compare-at price and compareAtPrice holds the
        // selling price, which must be non-null.
        val price3 = results?.variants?.get(0)?.compare_at_price?.toDouble()
        val compareAtPrice = results?.variants?.get(0)?.price
        val price4 = compareAtPrice!!

        // The title goes in the productId2 slot, and the second argument is an empty string.
        AnalyticsTracker2.trackWishlistItem(
            getAppCompatActivity(),
            "",
            category,
            productId2,
            variantTitle2,
            variantStateString,
            gender,
            "search screen",
            src,
            price3,
            mrp,
            price4,
            false
        )

        AnalyticsTracker.trackOrderDetails(
            getAppCompatActivity(),
            category,
            productId2,
            variantTitle2,
            variantStateString,
            gender,
            "search screen",
            src,
            price3,
            mrp,
            compareAtPrice
        )

    }

}
