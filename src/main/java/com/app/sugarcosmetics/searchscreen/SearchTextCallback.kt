/*
 * Routes a search text change by session type. Guest sessions swap the landing scroll view for the
 * results grid and load results for the query with a new adapter. Logged-in sessions pass the
 * query to onSearchTextChanged.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.session2.UserSession
import com.app.sugarcosmetics.R

/**
 * Callback for onSearchTextChanged session handling.
 */
class SearchTextCallback(
    private val activity: UpdateSearchScreenActivity,
    private val query: String
) : UserSession.SessionCallback {

    override fun onGuestSession(roomId: String?) {
        activity.findViewById<NestedScrollView>(R.id.scrollView).visibility = View.GONE
        activity.findViewById<RecyclerView>(R.id.recycler_view_search).visibility = View.VISIBLE

        // When isSearchEmpty is false, the source is set to "search" and results are loaded and
        // shown. Otherwise results are refreshed without a call to showSearchResults.
        if (!activity.searchViewModel.isSearchEmpty()) {
            setSearchSource(activity, "search")
            activity.setSearchAdapter(null)
            activity.setSearchAdapter(createSearchAdapter(activity))
            updateQueryText(activity, query)
            activity.searchViewModel.loadSearchResults(activity.searchParams())
            showSearchResults(activity)
        } else {
            activity.setSearchAdapter(null)
            activity.setSearchAdapter(createSearchAdapter(activity))
            updateQueryText(activity, query)
            activity.searchViewModel.refreshSearchResults(activity.searchParams())
        }
    }

    override fun onLoggedInSession(roomId: String?) {
        onSearchTextChanged(activity, query)
    }
}
