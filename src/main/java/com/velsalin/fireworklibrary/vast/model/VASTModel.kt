package com.velsalin.fireworklibrary.vast.model

import android.util.Log

/**
 * What a VAST document says to report: impression URLs, tracking URLs per event, click URLs, and
 * progress pixels by offset in milliseconds (htOffsetDurations).
 */
class VASTModel {
    val impressions: MutableList<String>? = mutableListOf()
    val trackingUrls: HashMap<TRACKING_EVENTS_TYPE, MutableList<String>> = HashMap()
    val htOffsetDurations: HashMap<Long, String> = HashMap()
    val videoClicks = VideoClicks()
    var mediaFileUrl: String? = null

    val trackingEvents: Map<TRACKING_EVENTS_TYPE, List<String>>
        get() = trackingUrls

    /** A model is usable when it has a media file or something to report. */
    fun validate(): Boolean = mediaFileUrl != null || !impressions.isNullOrEmpty() || trackingUrls.isNotEmpty()

    fun printDebugInfo() {
        Log.v("VastLog", "impressions=$impressions tracking=$trackingUrls offsets=$htOffsetDurations clicks=$videoClicks")
    }
}
