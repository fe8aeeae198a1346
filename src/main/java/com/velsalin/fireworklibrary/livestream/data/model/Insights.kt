/*
 * Read-only snapshot of engagement counts and duration for a livestream, carried by Livestream as
 * its optional insights.
 */
package com.velsalin.fireworklibrary.livestream.data.model

data class Insights(
    val addToCartCount: Int,
    val currentViewerCount: Int,
    val durationInMinutes: Double,
    val durationInSeconds: Double,
    val heartCount: Int,
    val livestreamId: Int,
    val messagesCount: Int,
    val peakConcurrentViewers: Int,
    val numberOfShares: Int,
    val viewersCount: Int
)
