/*
 * Names the kinds of feed, each with a numeric code and a string key, and maps codes or keys back
 * to constants.
 */
package com.velsalin.fireworklibrary

/**
 * feedType is a var, so a constant's string can be changed at runtime for the whole process.
 */
enum class FeedType(val type: Int, var feedType: String) {
    TEST(0, "test"),
    DISCOVER(1, "discover"),
    CHANNEL(2, "channel"),
    PLAYLIST(3, "playlist"),
    PLAYLIST_GROUP(4, "playlist_group"),
    DYNAMIC_CONTENT(5, "dynamic_content"),
    HASHTAG(6, "hashtag_popular");

    companion object {
        /**
         * Unknown codes fall back to DISCOVER, so fromType(9) returns DISCOVER.
         */
        fun fromType(type: Int) = when (type) {
            0 -> TEST
            1 -> DISCOVER
            2 -> CHANNEL
            3 -> PLAYLIST
            4 -> PLAYLIST_GROUP
            5 -> DYNAMIC_CONTENT
            6 -> HASHTAG
            else -> DISCOVER
        }

        /**
         * Matching is exact and case-sensitive, "hashtag_popular" maps to HASHTAG, and any other
         * string gives DISCOVER.
         */
        fun fromFeedType(feedType: String) = when (feedType) {
            "test" -> TEST
            "discover" -> DISCOVER
            "channel" -> CHANNEL
            "playlist" -> PLAYLIST
            "playlist_group" -> PLAYLIST_GROUP
            "dynamic_content" -> DYNAMIC_CONTENT
            "hashtag_popular" -> HASHTAG
            else -> DISCOVER
        }
    }
}
