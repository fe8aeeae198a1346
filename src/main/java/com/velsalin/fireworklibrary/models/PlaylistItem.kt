/*
 * Playlist entry whose contentId defaults to a fresh View.generateViewId() on construction; copy()
 * keeps that contentId.
 */
package com.velsalin.fireworklibrary.models

import android.view.View

data class PlaylistItem (
    val id: String,
    val name: String,
    val thumbnailUrl: String,
    val contentId: Int = View.generateViewId()
)
