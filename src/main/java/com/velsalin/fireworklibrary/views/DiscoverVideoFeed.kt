package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.RecommendedVideoFeedRepository
import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.Video

class DiscoverVideoFeed(feedId: Int) : AbstractVideoFeed(feedId) {
    /**
     * Created once per feed, so every getFeed call uses the same repository.
     */
    private val feedRepository = RecommendedVideoFeedRepository()

    /**
     * Fetch a page of recommended videos. The pageSize is not used; the repository's default applies.
     */
    override suspend fun getFeed(pageSize: Int): FeedResult<Video> {
        val result = repository.fetchNextPage()
        // The page passes through applyResult before it is returned, as in ChannelVideoFeed.
        return applyResult(result)
    }

    override val feedType = FeedType.DISCOVER
    override val repository: RecommendedVideoFeedRepository
        get() = feedRepository
}
