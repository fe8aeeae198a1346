package com.app.sugarcosmetics.searchscreen

import app.analytics.AnalyticsTracker2
import app.collection.adapter.SortDialog
import com.app.sugarcosmetics.entity.sort.SortType

class SortSelectionHandler(private val sortDialog: SortDialog, private val activity: UpdateSearchScreenActivity) : SortDialog.DoneListener() {
    override fun onSortSelected(sortType: SortType) {
        sortDialog.dismiss()
        // Both sort events get the same "search" value and label. A null sortType sends a null label.
        AnalyticsTracker2.trackSortSelection(activity, "search", "",sortType?.label)
        AnalyticsTracker2.trackSort(activity, "search", "",sortType?.label)
        updateSortLabel(selectedSortType = sortType, activity = activity)
        // With a null type or key, the label still updates but no refresh happens.
        sortType?.key?.let {
            activity.searchView?.clearFocus()
            activity.searchViewModel.refreshSearchResults(activity.searchParams())
        }
    }
}
