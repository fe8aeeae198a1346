package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.PlaylistGroupFeedRepository
import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.PlaylistItem

class PlaylistGroupFeed(feedId: Int, groupId: String) : AbstractFeed<PlaylistItem>(feedId) {

    val groupId = groupId
    private val feedRepository: PlaylistGroupFeedRepository = PlaylistGroupFeedRepository()
    private var channelId: String? = null
    private var id: Int = 0
    private var name: String? = null
    private var description: String? = null

    override val feedType: FeedType
        get() = FeedType.PLAYLIST_GROUP

    override val repository: PlaylistGroupFeedRepository
        get() = feedRepository

    // loads the next page for this feed's group
    override suspend fun loadFeed(pageSize: Int): FeedResult<PlaylistItem> {
        // The group is fixed at construction, and each call asks the repository for the next page.
        return getFeed(groupId, pageSize)
    }

    suspend fun getFeed(groupId: String?, pageSize: Int): FeedResult<PlaylistItem> {
        val result = repository.fetchNextPage(groupId ?: "", pageSize)
        return handleFeedResult(result)
    }

    /**
     * Updates channel variables from the repository given to this object
     *
     * @param feed The feedResult, which is either a single page of data or an error
     * @return Returns either the feedResult (in case of errors) or a new feedResult holding all collected feedItems
     */
    fun handleFeedResult(feed: FeedResult<PlaylistItem>): FeedResult<PlaylistItem> {
        // Only a page result updates the channel fields and appends items. Errors pass through
        // unchanged, so earlier items and fields stay intact.
        when (feed) {
            is FeedResult.Feed -> {
                this.channelId = repository.channelId
                this.id = repository.id
                this.name = repository.name
                this.description = repository.description

                for (item in feed.feed) {
                    feedItems.add(item)
                }
                // The result holds every item collected so far; two pages of 10 return 20 items.
                return FeedResult.Feed(feedItems)
            }
            else -> {}
        }
        return feed
    }

    fun getChannelId(): String? {
        return channelId
    }
}
