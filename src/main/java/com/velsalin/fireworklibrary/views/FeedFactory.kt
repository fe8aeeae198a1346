/*
 * Creates video feeds and keeps them in a single shared map keyed by feed id, so a later request
 * with the same id and matching arguments gets the same instance back. Every create method
 * overwrites whatever was stored under its id. Each getOrCreate method reuses a stored feed only
 * when its type matches and, for channel and playlist feeds, when its ids match as well.
 * getFeedByType routes a feed type and optional ids to the matching getOrCreate method, and
 * getExistingFeed looks a feed up without creating one.
 */
package com.velsalin.fireworklibrary.views

import android.view.View
import com.velsalin.fireworklibrary.FeedType

object FeedFactory {

    /**
     * Values are typed Any?, so the lookups below rely on is checks and casts. This object only
     * adds or replaces entries and never removes them.
     */
    private val feedMap: HashMap<Int, Any?> = HashMap()

    fun createChannelVideoFeed(feedId: Int, channelId: String): ChannelVideoFeed {
        val channelVideoFeed = ChannelVideoFeed(feedId, channelId)
        feedMap[feedId] = channelVideoFeed
        return channelVideoFeed
    }

    fun createDiscoverVideoFeed(feedId: Int): DiscoverVideoFeed {
        val discoverVideoFeed = DiscoverVideoFeed(feedId)
        feedMap[feedId] = discoverVideoFeed
        return discoverVideoFeed
    }

    fun createDynamicContentFeed(feedId: Int, channelId: String, parameters: HashMap<String, List<String>>): DynamicContentFeed {
        val dynamicContentFeed = DynamicContentFeed(feedId, channelId, parameters)
        feedMap[feedId] = dynamicContentFeed
        return dynamicContentFeed
    }

    fun createPlaylistGroupFeed(feedId: Int, playlistGroupId: String): PlaylistGroupFeed {
        val playlistGroupFeed = PlaylistGroupFeed(feedId, playlistGroupId)
        feedMap[feedId] = playlistGroupFeed
        return playlistGroupFeed
    }

    fun createPlaylistVideoFeed(feedId: Int, channelId: String, playlistId: String): PlaylistVideoFeed {
        val playlistVideoFeed = PlaylistVideoFeed(feedId, channelId, playlistId)
        feedMap[feedId] = playlistVideoFeed
        return playlistVideoFeed
    }

    fun getOrCreateChannelVideoFeed(feedId: Int, channelId: String): ChannelVideoFeed? {
        // Reuse needs the same type and channel id. A feed for another channel stored under this
        // id is replaced by a new one.
        return if (feedMap.containsKey(feedId) && feedMap[feedId] is ChannelVideoFeed && feedMap[feedId] != null && (feedMap[feedId] as ChannelVideoFeed).channelId == channelId) {
            feedMap[feedId]!! as? ChannelVideoFeed
        } else {
            createChannelVideoFeed(feedId, channelId)
        }
    }

    fun getOrCreateDiscoverFeed(feedId: Int): AbstractVideoFeed? {
        return if (feedMap.containsKey(feedId) && feedMap[feedId] is DiscoverVideoFeed) {
            // Only the type is compared, since a discover feed carries no ids to match.
            feedMap[feedId] ?: createDiscoverVideoFeed(feedId)
        } else {
            createDiscoverVideoFeed(feedId)
        } as? AbstractVideoFeed
    }

    fun getOrCreateDynamicContentFeed(contentId: Int, channelId: String, parameters: HashMap<String, List<String>>): DynamicContentFeed {
        // A non-positive content id is replaced by a value from View.generateViewId().
        val feedId = if (contentId <= 0) { View.generateViewId() } else { contentId }
        // Only the type is checked, so a stored dynamic feed is reused even when channelId or
        // parameters differ from those passed.
        return if (feedMap.containsKey(feedId) && feedMap[feedId] is DynamicContentFeed) {
            feedMap[feedId]
        } else {
            createDynamicContentFeed(feedId, channelId, parameters)
        } as DynamicContentFeed
    }

    fun getOrCreatePlaylistGroupFeed(contentId: Int, playlistGroupId: String?): PlaylistGroupFeed? {
        // A null group id returns null before any id is generated or any feed is stored.
        if (playlistGroupId == null) { return null }
        val feedId = if (contentId <= 0) { View.generateViewId() } else { contentId }
        // Only the type is checked, so a stored group feed is reused even if its playlist group id
        // differs.
        return if (feedMap.containsKey(feedId) && feedMap[feedId] is PlaylistGroupFeed) {
            feedMap[feedId]
        } else {
            createPlaylistGroupFeed(feedId, playlistGroupId)
        } as PlaylistGroupFeed
    }

    fun getOrCreatePlaylistVideoFeed(feedId: Int, channelId: String, playlistId: String): PlaylistVideoFeed {
        // Reuse needs the same type, channel id and playlist id. Any mismatch replaces the stored
        // feed.
        return if (feedMap.containsKey(feedId) && feedMap[feedId] is PlaylistVideoFeed && feedMap[feedId] != null && (feedMap[feedId] as PlaylistVideoFeed).channelId == channelId && (feedMap[feedId] as PlaylistVideoFeed).playlistId == playlistId) {
            feedMap[feedId]
        } else {
            createPlaylistVideoFeed(feedId, channelId, playlistId)
        } as PlaylistVideoFeed
    }

    fun getExistingFeed(feedId: Int): AbstractVideoFeed? {
        // An unknown id, or a stored value that is not a feed, gives null rather than a new feed.
        return if (feedMap.containsKey(feedId) && feedMap[feedId] is AbstractVideoFeed) {
            feedMap[feedId]
        } else {
            null
        } as? AbstractVideoFeed
    }

    fun getFeedByType(contentId: Int, feedType: FeedType?, channelId: String?, playlistId: String?, parameters: HashMap<String, List<String>> = HashMap()): AbstractVideoFeed? {
        // The id is resolved before the null type check, so a non-positive contentId uses up a
        // generated id even when null is returned. Because the id is already positive afterwards,
        // the dynamic path does not generate a second one.
        val feedId = if (contentId <= 0) { View.generateViewId() } else { contentId }
        if (feedType == null) { return null }
        return when (feedType) {
            FeedType.DISCOVER -> getOrCreateDiscoverFeed(feedId)
            // When a type's required ids are missing, the result is null instead of a feed. Types
            // with no branch here also give null.
            FeedType.CHANNEL -> if (channelId == null) { null } else { getOrCreateChannelVideoFeed(feedId, channelId) }
            FeedType.PLAYLIST -> if (channelId == null || playlistId == null) { null } else { getOrCreatePlaylistVideoFeed(feedId, channelId, playlistId) }
            FeedType.DYNAMIC_CONTENT -> if (channelId == null) { null } else { getOrCreateDynamicContentFeed(feedId, channelId, parameters) }
            else -> null
        }
    }
}
