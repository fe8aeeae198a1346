/*
 * Holds the state behind a playlist group feed view and turns a selected group id into fetched
 * pages. The feed type and the group id both drive _Feed, which builds a PlaylistGroupFeed only
 * when the type is PLAYLIST_GROUP and an id is set. Each new feed is attached to the embed
 * instance and its first page is fetched, and a true loadNext fetches further pages. feedResult
 * follows the most recent fetch.
 */
package com.velsalin.fireworklibrary.views

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.PlaylistItem

class PlaylistGroupFeedViewModel(application: Application) : FeedViewModel<PlaylistItem>(application) {
    private val _playlistGroupId = MutableLiveData<String>()
    /**
     * Rebuilt whenever either source changes; it becomes null for any other type or when no group
     * id is set.
     */
    private val _Feed = MediatorLiveData<AbstractFeed<PlaylistItem>?>().apply {
        var selectedFeedType: FeedType? = null
        var selectedPlaylistGroupId: String? = null

        fun updateFeed() {
            val feedType = selectedFeedType
            var feed: PlaylistGroupFeed? = null

            feedType?.let {
                // When getFeedId returns null, a fresh view id is generated and stored with
                // setFeedId, so later rebuilds reuse it.
                val id = getFeedId() ?: View.generateViewId().also { ret -> setFeedId(ret) }
                when (it) {
                    FeedType.PLAYLIST_GROUP -> {
                        val playlistGroupId = selectedPlaylistGroupId
                        if (playlistGroupId != null) {
                            feed = FeedFactory.getOrCreatePlaylistGroupFeed(id, playlistGroupId)
                        }
                    }
                    else -> Unit
                }
            }
            value = feed
        }

        addSource(feedType) {
            selectedFeedType = it
            updateFeed()
        }
        addSource(_playlistGroupId) {
            selectedPlaylistGroupId = it
            updateFeed()
        }
    }
    private val _feedResult = MediatorLiveData<LiveData<FeedResult<PlaylistItem>>>().apply {
        var currentFeed: AbstractFeed<PlaylistItem>? = null

        // Each fetch replaces the value with a new liveData; any exception is emitted as
        // FeedResult.Error holding its text.
        fun fetchFeedPage(pageSize: Int) {
            val feed = currentFeed ?: return
            value = liveData {
                try {
                    val result = feed.fetchPage(pageSize)
                    emit(result)
                } catch (e: Exception) {
                    emit(FeedResult.Error(e.toString()))
                }
            }
        }

        // A null feed is ignored and the previous currentFeed is kept.
        addSource(feedLiveData) {
            it?.let {
                attachFeed(it)
                currentFeed = it
                fetchFeedPage(pageSize)
            }
        }
        // Before any feed arrives, fetchFeedPage returns without fetching.
        addSource(loadNext) {
            if (it) {
                fetchFeedPage(pageSize)
            }
        }
    }
    /**
     * switchMap follows only the latest inner LiveData, so results from a replaced fetch are not
     * delivered.
     */
    override val feedResult: LiveData<FeedResult<PlaylistItem>> = _feedResult.switchMap { it }

    override val feedLiveData: MediatorLiveData<AbstractFeed<PlaylistItem>?>
        get() = _Feed

    override fun attachFeed(feed: AbstractFeed<PlaylistItem>) {
        embedInstance.value?.applyPlaylistGroupFeed(feed)
        embedInstance.value?.presentationType = mode
    }

    fun setPlaylistGroupId(playlistGroupId: String?) {
        _playlistGroupId.value = playlistGroupId
    }
}
