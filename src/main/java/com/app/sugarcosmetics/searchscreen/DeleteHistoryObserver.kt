/*
 * Handles a successful delete-history reply. It hides every section of the search landing screen:
 * history, frequently searched, hot picks and wishlisted items. It clears the activity's history
 * and trending lists and the frequently-searched chips, then calls refreshAfterDelete.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.updatesearch.DeleteSearchResponse
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.google.android.material.chip.ChipGroup

class DeleteHistoryObserver : SugarNonBlockingUiNetworkObserver<DeleteSearchResponse, RefreshTokenMainRespone> {
    private val activity: UpdateSearchScreenActivity

    /**
     * The view is cast to ProgressBar?, so a non-null view of any other type throws
     * ClassCastException here.
     */
    constructor(activity: UpdateSearchScreenActivity, initApicallHandler: DeleteHistoryHttpHandler, progressBar: View) : super(progressBar as ProgressBar?, activity, initApicallHandler) {
        this.activity = activity
    }


    override fun responseIsOkWithSuccessFromSugarServer(response: DeleteSearchResponse?) {
        // The base class's success handling runs before the screen updates below.
        super.responseIsOkWithSuccessFromSugarServer(response)
        println("Update Search : $response")
        activity.findViewById<View>(R.id.content_search_history).visibility=View.GONE
        activity.findViewById<ChipGroup>(R.id.recycler_view_history).visibility=View.GONE
        // If searchHistory() returns null, nothing is cleared.
        activity.searchHistory()?.clear()
        activity.findViewById<View>(R.id.content_frequently_searched).visibility=View.GONE
        activity.findViewById<ChipGroup>(R.id.recycler_view_frequently_searched).visibility=View.GONE
        activity.findViewById<View>(R.id.content_hot_picks).visibility=View.GONE
        activity.findViewById<RecyclerView>(R.id.recycler_view_hot_picks).visibility=View.GONE
        activity.findViewById<View>(R.id.content_wishlisted_item).visibility=View.GONE
        activity.findViewById<RecyclerView>(R.id.recycler_view_wishlisted_item).visibility=View.GONE
        // The chips are removed as well as hidden, so the group holds no old chips if it is shown
        // again.
        activity.findViewById<ChipGroup>(R.id.recycler_view_frequently_searched).removeAllViews()
        activity.trendingSearchList()?.clear()
        // This runs only after every section is hidden and both lists are cleared.
        refreshAfterDelete(activity)
    }

}
