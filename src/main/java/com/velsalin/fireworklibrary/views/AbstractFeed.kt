package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.AbstractFeedRepository
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.models.FeedResult

/**
 * A feed of one embed: its type, the repository it pages through, and every item loaded so far.
 * fetchPage loads the next page.
 */
abstract class AbstractFeed<T>(val feedId: Int) {
    abstract val feedType: FeedType
    abstract val repository: AbstractFeedRepository<T>
    val feedItems = ArrayList<T>()

    fun getItemCount() = feedItems.size

    fun hasMore() = !repository.isFeedOver && repository.hasNextPage

    open suspend fun loadFeed(pageSize: Int): FeedResult<T> = FeedResult.FeedOver

    open suspend fun fetchPage(pageSize: Int): FeedResult<T> = loadFeed(pageSize)
}
