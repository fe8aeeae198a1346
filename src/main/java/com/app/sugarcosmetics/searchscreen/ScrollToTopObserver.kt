package com.app.sugarcosmetics.searchscreen

/**
 * RelevanceSortHandler attaches this before it refreshes sorted results.
 */
class ScrollToTopObserver(private val manager: androidx.recyclerview.widget.GridLayoutManager) :
    androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
    // Moves the grid back to its first item when the change starts at position 0.
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) manager.scrollToPosition(0)
    }
}
