/*
 * Maps live-stream status text to enum constants, and each constant carries its own name as
 * status.
 */
package com.velsalin.fireworklibrary.models

enum class LiveStreamStatus(val status: String) {
    ACTIVE("ACTIVE"),
    COMPLETED("COMPLETED"),
    DISABLED("DISABLED"),
    ERRORED("ERRORED"),
    EXPIRED("EXPIRED"),
    IDLE("IDLE"),
    PAUSED("PAUSED"),
    REPLAY("REPLAY");

    companion object {
        /**
         * Matching ignores case through uppercase(). Unknown text falls back to IDLE instead of
         * throwing, unlike valueOf. For example, "paused" gives PAUSED and "live" gives IDLE.
         */
        fun fromString(status: String): LiveStreamStatus {
            return when (status.uppercase()) {
                "ACTIVE" -> ACTIVE
                "COMPLETED" -> COMPLETED
                "DISABLED" -> DISABLED
                "ERRORED" -> ERRORED
                "EXPIRED" -> EXPIRED
                "IDLE" -> IDLE
                "PAUSED" -> PAUSED
                "REPLAY" -> REPLAY
                else -> IDLE
            }
        }

    }
}
