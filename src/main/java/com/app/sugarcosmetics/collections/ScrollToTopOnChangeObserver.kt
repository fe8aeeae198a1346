package com.app.sugarcosmetics.collections

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Moves the grid back to the first item when the change starts at position 0
class ScrollToTopOnChangeObserver(private val manager: GridLayoutManager) : RecyclerView.AdapterDataObserver() {
    /**
     * A change starting at position 1 or later leaves the current scroll position untouched.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        if (positionStart == 0)
            manager.scrollToPosition(0)
    }
}
