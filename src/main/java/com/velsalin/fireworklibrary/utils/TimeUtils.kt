/*
 * Formats milliseconds as minutes and seconds; for example, 125999 becomes "2:05", because the
 * extra milliseconds are truncated.
 */
package com.velsalin.fireworklibrary.utils

object TimeUtils {

    fun formatDuration(timeInMSeconds: Int): String {
        val timeInSeconds = timeInMSeconds / 1000
        val minutes = timeInSeconds / 60
        val seconds = timeInSeconds % 60
        return String.format("%d:%02d", minutes, seconds)
    }
}
