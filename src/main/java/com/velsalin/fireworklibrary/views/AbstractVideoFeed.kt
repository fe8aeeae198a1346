package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.Video

/**
 * A feed of videos. applyResult adds a page's videos to feedItems and answers with all videos loaded
 * so far; other results pass through.
 */
abstract class AbstractVideoFeed(feedId: Int) : AbstractFeed<Video>(feedId) {

    open suspend fun getFeed(pageSize: Int): FeedResult<Video> = FeedResult.FeedOver

    override suspend fun loadFeed(pageSize: Int): FeedResult<Video> = getFeed(pageSize)

    fun applyResult(result: FeedResult<Video>): FeedResult<Video> {
        if (result is FeedResult.Feed) {
            feedItems.addAll(result.feed)
            return FeedResult.Feed(ArrayList(feedItems))
        }
        return result
    }
}
