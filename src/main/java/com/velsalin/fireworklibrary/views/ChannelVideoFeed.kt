/*
 * Channel video feed that fetches pages from its own channel repository and passes each result
 * through the base class's applyResult.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.ChannelVideoFeedRepository
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.Video

class ChannelVideoFeed(feedId: Int, val channelId: String) : AbstractVideoFeed(feedId) {
    private val feedRepository = ChannelVideoFeedRepository()
    /**
     * The base pageSize-only call delegates to the overload below using this feed's channelId.
     */
    override suspend fun getFeed(pageSize: Int): FeedResult<Video> = getFeed(channelId, pageSize)
    override val feedType = FeedType.CHANNEL
    override val repository: ChannelVideoFeedRepository
        get() = feedRepository

    suspend fun getFeed(channelId: String, pageSize: Int): FeedResult<Video> {
        val feedResult = repository.fetchFeedPage(channelId, pageSize)
        return applyResult(feedResult)
    }
}
