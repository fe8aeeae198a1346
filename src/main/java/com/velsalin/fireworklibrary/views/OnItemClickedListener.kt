package com.velsalin.fireworklibrary.views

/**
 * Every method has an empty or false default, so implementers override only the callbacks they
 * need.
 */
interface OnItemClickedListener {

    fun onPositionClicked(position: Int) {

    }

    /**
     * Handle action item clicks for a feed item
     *
     * @param index position of the feed item
     * @param feedId id of the feed
     * @return false by default
     */
    fun onFeedItemAction(index: Int, feedId: Int): Boolean {
        return false
    }

    fun onItemDetailsClicked(position: Int, title: String, id: String, timestamp: Long) {

    }

}
