/*
 * Callback for a tapped playlist group item, given its index, title and id.
 */
package com.velsalin.fireworklibrary.models

interface OnPlaylistGroupItemClickedListener {
    fun onPlaylistGroupItemClicked(index: Int, title: String, id: String): Boolean
}
