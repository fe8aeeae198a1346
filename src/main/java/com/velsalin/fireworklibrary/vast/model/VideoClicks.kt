package com.velsalin.fireworklibrary.vast.model

/** A VAST ad's <VideoClicks>: where a click goes and the URLs that count it. */
data class VideoClicks(
    var clickThrough: String? = null,
    val clickTracking: MutableList<String>? = mutableListOf()
)
