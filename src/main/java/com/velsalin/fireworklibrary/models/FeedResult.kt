/*
 * Sealed feed outcomes. FeedOver and FeedExpired use Nothing, so through the out variance they fit
 * any FeedResult<T>.
 */
package com.velsalin.fireworklibrary.models

sealed class FeedResult<out T> {
    data class Feed<out T>(val feed: List<T>) : FeedResult<T>()
    object FeedOver : FeedResult<Nothing>()
    object FeedExpired: FeedResult<Nothing>()
    data class Error<T>(val error: String): FeedResult<T>()
}
