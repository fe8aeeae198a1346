/*
 * Loading, error or videos state, and only this module can construct Videos.
 */
package com.velsalin.fireworklibrary.models

sealed class Result {
    object Loading : Result()
    object Error : Result()
    data class Videos internal constructor(private var videos: List<Video>) : Result()
}
