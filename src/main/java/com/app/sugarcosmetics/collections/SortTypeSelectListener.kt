/*
 * Applies a sort the user picks in the sort dialog. It closes the dialog, logs the pick twice to
 * analytics, and applies and stores the type. When the activity has an input, it then refetches
 * the collection with a scroll-to-top-on-insert observer attached.
 */
package com.app.sugarcosmetics.collections

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.AnalyticsTracker2
import app.collection.adapter.SortDialog

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.sort.SortType

class SortTypeSelectListener(
    private val dialog: SortDialog, private val activity: CollectionActivityV2
) : SortDialog.DoneListener() {
    override fun onSortSelected(type: SortType) {
        dialog.dismiss()
        // Taken from the last loaded response, so it is null before any collection has loaded.
        val collectionTitle = activity.getResponse()?.resbody?.collection?.title
        AnalyticsTracker2.trackCollectionSort(
            activity,
            "predefined",
            collectionTitle,
            type?.label
        )
        AnalyticsTracker2.trackSort(
            activity,
            "predefined",
            collectionTitle,
            type?.label
        )
        activity.applySort(type)
        activity.setSortType(type)
        if (activity.getInput() != null) {
            // This observer fires on inserts, while the relevance reset uses one that fires on
            // changes. The two are kept in separate activity fields, so both can end up
            // registered.
            val manager =
                activity.findViewById<RecyclerView>(R.id.recycler_view_collections).layoutManager as GridLayoutManager
            // Registered before the fetch so the reloaded list is already watched when it arrives,
            // and only on the first pick, since the adapter keeps it for later ones.
            if (activity.sortScrollObserver == null) {
                activity.sortScrollObserver = ScrollToTopOnInsertObserver(
                    manager
                ).also { activity.getCollectionAdapter()?.registerAdapterDataObserver(it) }
            }
            activity.getCollectionViewModel().refreshCollection(activity.getInput())
        }
    }
}
