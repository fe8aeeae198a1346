/*
 * Fills the search landing screen from a suggestions reply. Search history, trending searches, hot
 * picks and wishlisted items are each stored or rendered, and each section's header and list are
 * shown or hidden. Each section is decided on its own by whether its part of resbody is null. A
 * null response hides history, trending and hot picks. Lists are copied into mutable lists or
 * ArrayLists before the activity stores or shows them.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.updatesearch.Resbody
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchResponse
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.google.android.material.chip.ChipGroup

class InitApiCallObserver(
    private val activity: UpdateSearchScreenActivity,
    initApicallHandler: InitApiCallHandler,
    progressBar: View
) : SugarNonBlockingUiNetworkObserver<UpdateSearchResponse, RefreshTokenMainRespone>(
    progressBar as ProgressBar?,
    activity,
    initApicallHandler
) {
    override fun responseIsOkWithSuccessFromSugarServer(response: UpdateSearchResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        println("Update Search : $response")
        // History is stored before the null check, so a missing userSearch passes null to
        // setSearchHistory.
        activity.setSearchHistory(response?.resbody?.userSearch?.search_text?.toMutableList())
        val searchHistoryData = response?.resbody?.userSearch
        if (searchHistoryData != null) {
            // showSearchHistory gets the string form of userSearch along with the list just
            // stored.
            showSearchHistory(
                activity,
                response?.resbody?.userSearch.toString(), activity.searchHistory()
            )
            activity. findViewById<View>(R.id.content_search_history).visibility = View.VISIBLE
            activity.findViewById<ChipGroup>(R.id.recycler_view_history).visibility = View.VISIBLE
        } else {
            activity.findViewById<View>(R.id.content_search_history).visibility = View.GONE
            activity.findViewById<ChipGroup>(R.id.recycler_view_history).visibility = View.GONE
        }
        // Trending searches are also stored before their null check, so a missing list passes null
        // to setTrendingSearches.
        activity.setTrendingSearches(response?.resbody?.trendingSearches?.toMutableList())
        val trendingData = response?.resbody?.trendingSearches
        if (trendingData != null) {
            showTrendingSearches(
                activity,
                response?.resbody?.trendingSearches.toString(), activity.trendingSearchList()
            )

            activity.findViewById<View>(R.id.content_frequently_searched).visibility = View.VISIBLE
            activity.findViewById<ChipGroup>(R.id.recycler_view_frequently_searched).visibility =
                View.VISIBLE
        } else {
            activity.findViewById<View>(R.id.content_frequently_searched).visibility = View.GONE
            activity.findViewById<ChipGroup>(R.id.recycler_view_frequently_searched).visibility =
                View.GONE
        }
        // An empty hotPicks list still counts as present. The section is shown, and showHotPicks
        // gets an empty ArrayList.
        response?.resbody?.hotPicks?.let { hotPicks ->
            val hotPicksData = ArrayList(hotPicks)
            activity.findViewById<View>(R.id.content_hot_picks).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(R.id.recycler_view_hot_picks).visibility =
                View.VISIBLE
            showHotPicks(activity, hotPicksData)
        } ?: run {
            activity.findViewById<View>(R.id.content_hot_picks).visibility = View.GONE
            activity.findViewById<RecyclerView>(R.id.recycler_view_hot_picks).visibility = View.GONE
        }


        // Presence is judged on wishlist, but the list shown is wishlist.resbody. When that inner
        // resbody is null, the section is visible and showWishlisted gets null.
        response?.resbody?.wishlist?.let {
            val wishlisted = response?.resbody?.wishlist?.resbody?.let(::ArrayList)
            activity.findViewById<View>(R.id.content_wishlisted_item).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(R.id.recycler_view_wishlisted_item).visibility =
                View.VISIBLE
            showWishlisted(activity, wishlisted)
        } ?: run {
            activity.findViewById<View>(R.id.content_wishlisted_item).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(R.id.recycler_view_wishlisted_item).visibility =
                View.GONE
            response?.resbody?.let { resBody: Resbody ->
                activity.handleEmptyWishlist(resBody)
            }
        }
    }
}
