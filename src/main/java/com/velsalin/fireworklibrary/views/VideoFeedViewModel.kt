/*
 * Builds a video feed from a feed type, channel id, playlist id and parameters that arrive
 * separately, then loads its pages as LiveData. Each _Feed source caches its input in a local
 * variable and retries publishFeed once hasRequiredIds passes. publishFeed asks FeedFactory for a
 * feed and stores it in _Feed. Each new non-null feed is attached to the embed instance and its
 * first page is requested, and each true value of loadNext requests another page from that feed.
 * Every request puts a fresh liveData into _feedResult, and feedResult follows only the newest
 * one.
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
import com.velsalin.fireworklibrary.models.Video

class VideoFeedViewModel(application: Application) : FeedViewModel<Video>(application) {
    private val _channelId = MutableLiveData<String>()
    private val _playlistId = MutableLiveData<String>()
    private val _parameters = MutableLiveData<HashMap<String, List<String>>>()
    private val _Feed = MediatorLiveData<AbstractFeed<Video>?>()
    private val _feedResult = MediatorLiveData<LiveData<FeedResult<Video>>>()

    override val feedResult = _feedResult.switchMap { it }
    override val feedLiveData get() = _Feed

    init {
        // These are shared by the observers below: each observer updates its own value and then
        // retries with all of them.
        var feedType: FeedType? = null
        var channelId: String? = null
        var playlistId: String? = null
        var parameters: HashMap<String, List<String>>? = null

        // The type is stored even when null; hasRequiredIds then returns false and nothing is
        // published.
        _Feed.addSource(this.feedType) {
            feedType = it
            if (hasRequiredIds(feedType, channelId, playlistId)) {
                publishFeed(feedType, channelId, playlistId, parameters)
            }
        }
        _Feed.addSource(_playlistId) {
            // A null id is ignored, so the previous id stays cached.
            if (it != null) {
                playlistId = it
                if (hasRequiredIds(feedType, channelId, playlistId)) {
                    publishFeed(feedType, channelId, playlistId, parameters)
                }
            }
        }
        _Feed.addSource(_channelId) {
            if (it != null) {
                channelId = it
                if (hasRequiredIds(feedType, channelId, playlistId)) {
                    publishFeed(feedType, channelId, playlistId, parameters)
                }
            }
        }
        _Feed.addSource(_parameters) {
            if (it != null) {
                parameters = it
                if (hasRequiredIds(feedType, channelId, playlistId, it)) {
                    publishFeed(feedType, channelId, playlistId, parameters)
                }
            }
        }

        var feed: AbstractFeed<Video>? = null
        // A null feed is skipped, so the last result and the cached feed stay in place.
        _feedResult.addSource(feedLiveData) {
            if (it != null) {
                attachFeed(it)
                feed = it
                loadFeedResult(feed, pageSize)
            }
        }
        _feedResult.addSource(loadNext) {
            if (it) {
                // Later pages use the same pageSize as the first page.
                loadFeedResult(feed, pageSize)
            }
        }
    }

    private fun publishFeed(feedType: FeedType?, channelId: String?, playlistId: String?, parameters: HashMap<String, List<String>>?) {
        val feed = feedType?.let { type ->
            val newFeedId = getFeedId() ?: View.generateViewId().also { setFeedId(it) }
            // CHANNEL needs a channel id, PLAYLIST needs both ids, DYNAMIC_CONTENT needs a channel
            // id and parameters, and DISCOVER needs none.
            when (type) {
                FeedType.CHANNEL -> channelId?.let { id -> FeedFactory.getFeedByType(newFeedId, type, id, null) }
                FeedType.DISCOVER -> FeedFactory.getFeedByType(newFeedId, type, null, null)
                FeedType.PLAYLIST -> {
                    if (channelId != null && playlistId != null) {
                        FeedFactory.getFeedByType(newFeedId, type, channelId, playlistId)
                    } else {
                        null
                    }
                }
                FeedType.DYNAMIC_CONTENT -> {
                    if (channelId != null && parameters != null) {
                        FeedFactory.getFeedByType(newFeedId, type, channelId, playlistId, parameters)
                    } else {
                        null
                    }
                }
                else -> null
            }
        }

        // This can set null, for example for DYNAMIC_CONTENT with a channel id but no parameters
        // yet.
        _Feed.value = feed
    }

    private fun loadFeedResult(feed: AbstractFeed<Video>?, pageSize: Int) {
        feed?.let {
            _feedResult.value = liveData {
                // An exception from the fetch becomes a FeedResult.Error carrying its text.
                try {
                    emit(feed.fetchPage(pageSize))
                } catch (e: Exception) {
                    emit(FeedResult.Error(e.toString()))
                }
            }
        }
    }

    /**
     * Any type not listed, including null, fails.
     */
    fun hasRequiredIds(
		feedType: FeedType?,
		channelId: String?,
		playlistId: String?,
		parameters: HashMap<String, List<String>>? = null
	): Boolean {
        return when (feedType) {
            FeedType.CHANNEL -> channelId != null
            FeedType.DISCOVER -> true
            FeedType.PLAYLIST -> channelId != null && playlistId != null
            FeedType.DYNAMIC_CONTENT -> channelId != null
            else -> false
        }
    }

    fun setChannelId(channelId: String?) {
        _channelId.value = channelId
    }

    override fun attachFeed(feed: AbstractFeed<Video>) {
        embedInstance.value?.applyVideoFeed(feed as AbstractVideoFeed)
        embedInstance.value?.presentationType = mode
    }

    fun setParameters(parameters: HashMap<String, List<String>>) {
        _parameters.value = parameters
    }

    fun setPlaylistId(playlistId: String?) {
        _playlistId.value = playlistId
    }
}
