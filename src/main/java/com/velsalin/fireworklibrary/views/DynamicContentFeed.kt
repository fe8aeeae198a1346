/*
 * A DYNAMIC_CONTENT video feed that loads its pages from its own DynamicContentFeedRepository,
 * using the channel id and parameter map fixed at construction.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.DynamicContentFeedRepository
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.Video

class DynamicContentFeed(feedId: Int, val channelId: String, val parameters: HashMap<String, List<String>>) : AbstractVideoFeed(feedId) {
    private val feedRepository: DynamicContentFeedRepository = DynamicContentFeedRepository()

    override val repository: DynamicContentFeedRepository
        get() = feedRepository

    override val feedType: FeedType
        get() = FeedType.DYNAMIC_CONTENT

    /**
     * Suspends while the repository loads one page, then passes that result through the base
     * class's applyResult and returns what applyResult gives back.
     */
    override suspend fun fetchPage(pageSize: Int): FeedResult<Video> {
        val result: FeedResult<Video> = repository.fetchPage(channelId, parameters, pageSize)
        return applyResult(result)
    }
}
