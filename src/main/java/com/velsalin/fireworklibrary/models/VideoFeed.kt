/*
 * Holds one page of videos together with optional paging data.
 */
package com.velsalin.fireworklibrary.models

data class VideoFeed(
    val paging: Paging?,
    var videos: ArrayList<Video>
)
