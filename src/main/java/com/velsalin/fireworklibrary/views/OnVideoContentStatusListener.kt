/*
 * Receives a video's content status changes with an optional extra string.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.models.VideoContentStatus

interface OnVideoContentStatusListener {
    fun onVideoContentStatusChanged(status: VideoContentStatus, extra: String?)
}
