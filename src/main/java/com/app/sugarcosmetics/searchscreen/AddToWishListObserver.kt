/*
 * Handles the wishlist response on the search screen. On success it shows the server message,
 * marks the matching result in the search list as wishlisted and redraws the list. It then sends
 * the first variant's details to two analytics trackers.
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

class AddToWishListObserver(private val activity: SearchScreenActivity, handler: AddToWishListHandler, val results: Results?) :
         SugarBlockingUiNetworkObserver<WishListResponse, RefreshTokenMainRespone>(activity, handler) {

             override fun responseIsOkWithSuccessFromSugarServer(response: WishListResponse?) {
                 super.responseIsOkWithSuccessFromSugarServer(response)
                 SugarToast(activity).showMessage(response?.message.toString())
                 // The recycler view must exist in the activity's layout with a
                 // SearchResultAdapter set, or the lookup or the cast fails.
                 val searchAdapter = activity.findViewById<RecyclerView>(R.id.recycler_view_search)
                 val searchResultAdapter = searchAdapter.adapter as SearchResultAdapter
                 // Only the list container is copied; its elements are the adapter's own Results
                 // objects, so setting the flag on a found element changes the item the adapter
                 // shows.
                 val list = searchResultAdapter.currentList?.toMutableList() as ArrayList<Results>?
                 val result = list?.find { it.id == results?.id }
                 result?.isWishlisted =  true

                 // Redraws every row, because the flag was changed in place and no new list was
                 // handed to the adapter.
                 searchResultAdapter.notifyDataSetChanged()

                 //Amalytics
                 activity.getViewType(results?.tags)
                 val pTitle = results?.title
                 val vName = results?.variants?.get(0)?.title
                 val vId = results?.variants?.get(0)?.id
                 val vPrice = results?.variants?.get(0)?.price
                 val pID = results?.id
                 val firstVariant = results?.variants?.get(0)
                 val pType = results?.product_type
                 val pName = results?.title
                 val vname = firstVariant?.title
                 val vId2 = firstVariant?.id
                 val vPrice2 = firstVariant?.price
                 val pId2 = results?.id
                 val sku = activity.getStockStatus(firstVariant)
                 val productType = ProductType.INSTANCE.nameOf(activity.getViewType(results?.tags))
                 val barndName = results?.product_type
                 val compareAtPrice = results?.variants?.get(0)?.compare_at_price
                 // The discount is the compare-at price minus the price: compare-at 500 and price
                 // 400 give 100.0. It is null without a compare-at price, and a null price here
                 // throws through !!.
                 val discount = if(compareAtPrice!=null){
                     (compareAtPrice.toDouble() - results?.variants?.get(0)?.price!!)

                 }
                 else null
                 AnalyticsTracker2.trackAddToWishlist(appCompatActivity, "", pType, pName, vname, sku, productType, "search screen", results?.image?.src, results?.variants?.get(0)?.compare_at_price?.toDouble(), discount,
                     results?.variants?.get(0)?.price!!, false)
                 AnalyticsTracker.trackOrderDetails(appCompatActivity, pType, pName, vname, sku, productType, "search screen", results?.image?.src, results?.variants?.get(0)?.compare_at_price?.toDouble(), discount,
                     results?.variants?.get(0)?.price!!)
             }
    }
