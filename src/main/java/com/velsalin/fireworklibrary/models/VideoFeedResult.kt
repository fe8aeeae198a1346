/*
 * Gives a feed load one of three states: loaded data, in progress or failed.
 */
package com.velsalin.fireworklibrary.models

sealed class VideoFeedResult {
    data class VF(val videoFeed: VideoFeed) : VideoFeedResult()
    object Loading: VideoFeedResult()
    /**
     * Carries no cause, so callers learn only that the load failed.
     */
    object Error: VideoFeedResult()
}
