/*
 * Resets the search sort to Relevance when the sort dialog is cleared. It dismisses the dialog,
 * stores the sort and updates the label. When search params exist, it reloads the results and
 * registers an observer so the grid scrolls back to the top once items are inserted at position 0.
 */
package com.app.sugarcosmetics.searchscreen

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collection.adapter.SortDialog
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.sort.SortType

class RelevanceSortHandler(
    private val sortDialog: SortDialog,
    private val activity: UpdateSearchScreenActivity
) : SortDialog.ClearListener() {
    private var scrollObserver: RecyclerView.AdapterDataObserver? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    override fun onClear() {
        sortDialog.dismiss()
        activity.setSortType(SortType("Relevance", "relevance"))
        updateSortLabel(selectedSortType = activity.currentSort(), activity = activity)
        if (activity.searchParams() != null) {
            val layoutManager = (activity.findViewById<RecyclerView>(R.id.recycler_view_search).layoutManager as GridLayoutManager)
            // Removes the observer registered on the adapter from the previous clear, so repeated
            // clears do not pile up observers.
            scrollObserver?.let { observedAdapter?.unregisterAdapterDataObserver(it) }
            val adapter = activity.searchAdapter()
            val observer = ScrollToTopObserver(layoutManager)
            adapter?.registerAdapterDataObserver(observer)
            scrollObserver = observer
            observedAdapter = adapter
            activity.searchViewModel.refreshSearchResults(activity.searchParams())
        }
    }
}
