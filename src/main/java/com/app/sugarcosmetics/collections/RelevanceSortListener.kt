/*
 * Resets the collection to relevance order when the sort dialog is cleared. It closes the dialog
 * and stores and applies the relevance sort. When the activity has an input, it also refetches the
 * collection with a scroll-to-top observer attached.
 */
package com.app.sugarcosmetics.collections

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.collection.adapter.SortDialog

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.sort.SortType

class RelevanceSortListener(
    private val dialog: SortDialog, private val activity: CollectionActivityV2
) : SortDialog.ClearListener() {
    override fun onClear() {
        dialog.dismiss()
        // Must be set first, because the next line applies whatever getSortType returns.
        activity.setSortType(SortType("Relevance", "relevance"))
        activity.applySort(activity.getSortType())
        if (activity.getInput() != null) {
            // The cast needs the collections RecyclerView to use a GridLayoutManager.
            val manager =
                activity.findViewById<RecyclerView>(R.id.recycler_view_collections).layoutManager as GridLayoutManager
            // Registered only on the first clear, since the adapter keeps it for later ones.
            if (activity.relevanceScrollObserver == null) {
                activity.relevanceScrollObserver = ScrollToTopOnChangeObserver(
                    manager
                ).also { activity.getCollectionAdapter()?.registerAdapterDataObserver(it) }
            }
            activity.getCollectionViewModel().refreshCollection(activity.getInput())
        }
    }
}
