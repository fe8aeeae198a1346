/*
 * Holds counters and duration figures for a livestream, with Gson mapping snake_case JSON keys
 * onto camelCase properties.
 */
package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

/**
 * Duration arrives as two separate Doubles in minutes and seconds, each read from its own key with
 * no conversion between them. The livestreamId is an Int, while videoId is a String.
 */
data class InsightsDto(
    @SerializedName("add_to_cart_count") var addToCartCount: Int,
    @SerializedName("current_viewer_count") var currentViewerCount: Int,
    @SerializedName("duration_minutes") var durationInMinutes: Double,
    @SerializedName("duration_seconds") var durationInSeconds: Double,
    @SerializedName("hearts_count") var heartCount: Int,
    @SerializedName("live_stream_id") var livestreamId: Int,
    @SerializedName("messages_count") var messagesCount: Int,
    @SerializedName("peak_concurrent_viewers_count") var peakConcurrentViewers: Int,
    @SerializedName("shares_count") var numberOfShares: Int,
    @SerializedName("video_id") var videoId: String,
    @SerializedName("viewers_count") var viewersCount: Int
)
