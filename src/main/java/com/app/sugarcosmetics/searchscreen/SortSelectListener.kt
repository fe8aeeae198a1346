package com.app.sugarcosmetics.searchscreen

import app.analytics.AnalyticsTracker2
import app.collection.adapter.SortDialog
import com.app.sugarcosmetics.entity.sort.SortType

/**
 * Closes the sort dialog, logs the chosen label as two sort events, then hands the sort to the
 * activity.
 */
class SortSelectListener(val dialog: SortDialog, val activity: SearchScreenActivity) : SortDialog.DoneListener() {

    override fun onSortSelected(sortType: SortType) {
        dialog.dismiss()

        //Analytics
        AnalyticsTracker2.trackSort(activity, "search", "", sortType?.label)
        AnalyticsTracker2.trackSortSelection(activity, "search", "", sortType?.label)
        activity.applySort(sortType)

        // The search only re-runs when the sort has a key; a null sort or key applies it without a
        // new query.
        if (sortType?.key != null) {

            val searchViewFromActivity = activity.searchView
            searchViewFromActivity?.clearFocus()

            activity.searchViewModel.updateSearch(activity.query)
        }
    }
}
