/*
 * Loads pages of one playlist's videos. fetchPage passes the feed's own channel and playlist ids
 * to getFeed, which fetches a page from a ChannelPlaylistVideoFeedRepository and returns it
 * through applyResult.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.ChannelPlaylistVideoFeedRepository
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.Video

class PlaylistVideoFeed(feedId: Int, val channelId: String, val playlistId: String) : AbstractVideoFeed(feedId) {
    override val repository = ChannelPlaylistVideoFeedRepository()

    /**
     * The ids and page size come from the caller, not the constructor.
     */
    suspend fun getFeed(channelId: String, playlistId: String, pageSize: Int): FeedResult<Video> {
        return applyResult(repository.fetchFeedPage(channelId, playlistId, pageSize))
    }

    override suspend fun fetchPage(pageSize: Int) = getFeed(channelId, playlistId, pageSize)

    override val feedType = FeedType.PLAYLIST
}
