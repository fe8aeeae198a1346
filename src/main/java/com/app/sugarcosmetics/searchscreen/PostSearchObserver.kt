/*
 * Non-blocking observer for the post-search response, showing progress on the passed progress bar.
 * On success it hides the scroll view, shows the results list, rebuilds the list adapter and
 * records the query in search history. The view model's isSearchEmpty() decides whether the
 * activity's items are appended to the existing results with a UI refresh, or replace them.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.updatesearch.PostSearchResponse
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

class PostSearchObserver(
        val activity: UpdateSearchScreenActivity,
        handler: PostSearchHttpHandler,
        val query: String,
        progressBar: View?,
) :
        SugarNonBlockingUiNetworkObserver<PostSearchResponse, RefreshTokenMainRespone>(
                progressBar as ProgressBar?,
                activity,
                handler
                                                                                      ) {

    override fun responseIsOkWithSuccessFromSugarServer(response: PostSearchResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        println("Update Search : $response")
        // The default content in the scroll view is hidden and the results list is shown before
        // any adapter work, even on the branch that does not refresh the UI.
        activity.findViewById<NestedScrollView>(R.id.scrollView).visibility =
                View.GONE
        activity.findViewById<RecyclerView>(R.id.recycler_view_search).visibility =
                View.VISIBLE

        // When the view model already holds search state, the screen type is set to "search", new
        // items are appended and refreshSearchUi runs; otherwise the items replace the results and
        // no refresh is called.
        if (!activity.searchViewModel.isSearchEmpty()) {
            setSearchScreenType(activity, "search")
            // The current adapter is cleared before a new one from createAdapter is set, so the
            // list never keeps the old adapter alongside the new one.
            activity.setAdapter(null)
            activity.setAdapter(createAdapter(activity))
            addToSearchHistory(activity, query)
            activity.searchViewModel.appendSearchResults(activity.getSearchItems())
            refreshSearchUi(activity)
        } else {
            activity.setAdapter(null)
            activity.setAdapter(createAdapter(activity))
            addToSearchHistory(activity, query)
            activity.searchViewModel.replaceSearchResults(activity.getSearchItems())
        }
    }

}
