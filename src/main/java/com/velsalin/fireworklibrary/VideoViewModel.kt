/*
 * Keeps the UI state for one video as LiveData that layouts observe through data binding. The
 * video type is set once in init and feeds three MediatorLiveData values: share visibility, volume
 * button visibility and fade-out. Each one combines the type with VideoPlayerProperties flags or
 * with the livestream status. Click handlers write the pause flag, the detail visibility and
 * Event-wrapped share and CTA values. The product methods change the video's own products map and
 * then publish it again.
 */
package com.velsalin.fireworklibrary

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.models.Event
import com.velsalin.fireworklibrary.models.LiveStreamStatus
import com.velsalin.fireworklibrary.models.Video

class VideoViewModel(
    application: Application,
    val video: Video,
    private val playbackViewModel: PlaybackViewModel
) : AndroidViewModel(application) {

    private val _pause = MutableLiveData<Boolean>()
    val pause: MutableLiveData<Boolean> = _pause

    // The video type; the share, volume button and fade-out states below are derived from it.
    private val _videoType = MutableLiveData<String>()
    val videoType: MutableLiveData<String> = _videoType

    private val _products = MutableLiveData<LinkedHashMap<String, Product>>(video.productsMap)
    val products: LiveData<LinkedHashMap<String, Product>> = _products

    /**
     * Share is hidden for the "open_auction_ad" type. Otherwise it follows
     * VideoPlayerProperties.share, which is read again each time videoType changes.
     */
    private val _share = MediatorLiveData<Boolean>().apply {
        var type: String? = null

        fun updateShareVisibility() {
            val canBeShared = type != "open_auction_ad" && VideoPlayerProperties.share
            this.value = canBeShared
        }

        this.addSource(videoType) { value ->
            type = value
            updateShareVisibility()
        }
    }

    val share: MediatorLiveData<Boolean> = _share

    private val _shareEvent = MutableLiveData<Event<Video>>()
    val shareEvent: MutableLiveData<Event<Video>> = _shareEvent

    private val _playerState = MutableLiveData(0)
    private val playerState: MutableLiveData<Int> = _playerState

    /**
     * The init block sits after _videoType and _share are created. The type falls back to
     * "unknown", which sends the derived values into their non-live branches.
     */
    init {
        setVideoType(video.videoType ?: "unknown")
    }

    private val _ctaViewTag = MutableLiveData<Event<String>>()
    val ctaViewTag: MutableLiveData<Event<String>> = _ctaViewTag

    fun onCtaViewClick(v: View) {
        val tag = v.tag
        if (tag != null) {
            // The tag must be a String because of the cast. Clicks on views with no tag are
            // ignored.
            _ctaViewTag.value = Event(tag as String)
        }
    }

    private val _detailViewVisible = MutableLiveData(false)
    val detailViewVisible: MutableLiveData<Boolean> = _detailViewVisible

    val branding = ObservableBoolean(VideoPlayerProperties.branding)

    private val _showVolumeButton = MediatorLiveData<Boolean>().apply {
        var type: String? = null
        // The status is read once at construction, so later livestream status changes do not
        // recompute these values.
        var status: LiveStreamStatus? = video.livestream?.status

        fun updateVolumeButtonVisibility() {
            // A "live_stream" whose status is ACTIVE, PAUSED or REPLAY always shows the button.
            // Any other status, or any other type, falls back to enableOneTouchMute.
            this.value = when (type) {
                "live_stream" -> when (status) {
                    LiveStreamStatus.ACTIVE,
                    LiveStreamStatus.PAUSED,
                    LiveStreamStatus.REPLAY -> true
                    else -> VideoPlayerProperties.enableOneTouchMute
                }
                else -> VideoPlayerProperties.enableOneTouchMute
            }
        }

        this.addSource(videoType) { value ->
            type = value
            updateVolumeButtonVisibility()
        }
    }

    val showVolumeButton: MediatorLiveData<Boolean> = _showVolumeButton

    private val _fadeOutElements = MediatorLiveData<Boolean>().apply {
        var type: String? = null
        var status: LiveStreamStatus? = video.livestream?.status

        fun updateFadeOut() {
            // This is the inverse of the volume rule: elements stay visible only for ACTIVE,
            // PAUSED or REPLAY live streams and fade out in every other case.
            this.value = when (type) {
                "live_stream" -> when (status) {
                    LiveStreamStatus.ACTIVE,
                    LiveStreamStatus.PAUSED,
                    LiveStreamStatus.REPLAY -> false
                    else -> true
                }
                else -> true
            }
        }

        this.addSource(videoType) { value ->
            type = value
            updateFadeOut()
        }
    }

    val fadeOutElements: MediatorLiveData<Boolean> = _fadeOutElements

    private val _viewerCount = MutableLiveData(0)
    val viewerCount: MutableLiveData<Int> = _viewerCount

    private val _videoDurationDisplay = MutableLiveData<String>()
    val videoDurationDisplay: MutableLiveData<String> = _videoDurationDisplay

    private val _videoProgressDisplay = MutableLiveData<String>()
    val videoProgressDisplay: MutableLiveData<String> = _videoProgressDisplay

    fun setPlayerState(state: Int) {
        _playerState.value = state
    }

    fun setVideoDurationDisplay(display: String) {
        _videoDurationDisplay.value = display
    }

    fun setVideoProgressDisplay(progressDisplay: String) {
        _videoProgressDisplay.value = progressDisplay
    }

    fun setVideoType(type: String) {
        _videoType.value = type
    }


    fun onShareClick(view: View, video: Video) {
        hideDetailView(view)
        postShareEvent(view, video)
    }

    fun postShareEvent(view: View, video: Video) {
        this._shareEvent.value = Event(video)
    }

    fun updateProducts(products: LinkedHashMap<String, Product>) {
        // The map is written back to the video so that selectProduct and deselectProduct change
        // the same map that was published here.
        video.productsMap = products
        _products.value = products
    }

    fun deselectProduct(productId: String) {
        // An unknown id or a null map changes nothing, but the map is still set again, so
        // observers are notified anyway.
        video.productsMap?.get(productId)?.available = false
        _products.value = video.productsMap
    }

    fun selectProduct(productId: String) {
        video.productsMap?.get(productId)?.available = true
        _products.value = video.productsMap
    }

    fun onVideoClick(v: View) {

    }

    fun hideDetailView(view: View) {
        // Hiding the detail view resumes playback and showing it pauses, so pause always matches
        // detailViewVisible.
        _pause.value = false
        _detailViewVisible.value = false
    }

    fun showDetailView(view: View) {
        _pause.value = true
        _detailViewVisible.value = true
    }

    fun togglePlayPause(view: View) {
        // A null pause counts as false, so the first toggle sets it to true. The player state
        // becomes 2 when the view is selected and 1 otherwise.
        _pause.value = !(pause.value ?: false)
        if (view.isSelected) {
            setPlayerState(2)
        } else {
            setPlayerState(1)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun togglePauseFromVideo(view: View, video: Video) {
        // This flips pause the same way as togglePlayPause but leaves the player state unchanged.
        _pause.value = !(pause.value ?: false)
    }

}
