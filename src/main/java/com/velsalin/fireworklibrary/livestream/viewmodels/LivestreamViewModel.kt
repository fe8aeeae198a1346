/*
 * Presents one livestream item of a feed as LiveData for the player screen. It fetches the
 * livestream details once and merges them with live updates from ChatRepository.
 * currentLivestreamStatus is the hub: the chat, heart, shopping-cart, tap-to-enter, share and URL
 * values are all derived from it, some also from userActive or the product list. Each
 * MediatorLiveData combines a pushed chat value with a locally set value, and whichever emitted
 * last wins. setUserActive and onTapToEnter send the connect event and flip the user-active state.
 */
package com.velsalin.fireworklibrary.livestream.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velsalin.fireworklibrary.FireworkLiveStream
import com.velsalin.fireworklibrary.PlaybackViewModel
import com.velsalin.fireworklibrary.VideoViewModel
import com.velsalin.fireworklibrary.chat.data.ChatRepository
import com.velsalin.fireworklibrary.livestream.data.LivestreamRepositoryImpl
import com.velsalin.fireworklibrary.livestream.data.model.Livestream
import com.velsalin.fireworklibrary.models.LiveStreamStatus
import com.velsalin.fireworklibrary.models.LiveStreamStatus.ACTIVE
import com.velsalin.fireworklibrary.models.LiveStreamStatus.COMPLETED
import com.velsalin.fireworklibrary.models.LiveStreamStatus.IDLE
import com.velsalin.fireworklibrary.models.LiveStreamStatus.PAUSED
import com.velsalin.fireworklibrary.models.LiveStreamStatus.REPLAY
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.views.FeedFactory
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LivestreamViewModel(
    private val feedId: Int,
    val index: Int = 0,
    private val playbackViewModel: PlaybackViewModel,
    val videoViewModel: VideoViewModel,
    livestreamRepositoryImpl: LivestreamRepositoryImpl,
    val chatRepository: ChatRepository,
    ) : ViewModel() {

    lateinit var video: Video

    init {
        // video is set only when the feed exists, and it is read by most property initializers
        // below, so the feed item at index must be a Video.
        FeedFactory.getExistingFeed(feedId)?.let { feed ->
            video = (feed.feedItems[index] as Video)
        }

        // set Livestream details
        viewModelScope.launch {
            // Once fetched, the details replace video.livestream and the product list, so the URL and
            // status values derived later read the fetched data.
            val livestream = try {
                livestreamRepositoryImpl.getLivestreamDetails()
            } catch (e: Exception) {
                // A failed fetch is dropped, and the view model keeps the data already held in
                // video.
                null
            }
            livestream?.let { setLivestreamDetails(it) }
        }
        viewModelScope.launch {
            // Each entity from entityFlow is deselected in videoViewModel, while each entity from
            // entityEvents is selected.
            chatRepository.entityFlow.collect { entity ->
                entity?.let { videoViewModel.deselectProduct(it.id) }
            }
        }
        viewModelScope.launch {
            chatRepository.entityEvents.collect { entity ->
                entity?.let { videoViewModel.selectProduct(it.id) }
            }
        }
    }

    private val _enableChatFeature: MutableLiveData<Boolean> = MutableLiveData(false)
    val enableChatFeature: LiveData<Boolean>
        get() = _enableChatFeature

    private val highlightedEntityId: MutableLiveData<String?> = MutableLiveData()
    /**
     * The most recent emission from pinned or highlightedEntityId wins. A deleted entity clears
     * the highlight only when it is the highlighted one.
     */
    private val _highlightEntity: MediatorLiveData<String?> =
        MediatorLiveData<String?>().apply {
            addSource(chatRepository.pinnedEntity) { entity ->
                this.value = entity?.id
            }
            addSource(chatRepository.deletedEntity) { entity ->
                if (entity != null && entity.id == this.value) this.value = null
            }
            addSource(highlightedEntityId) { id ->
                this.value = id
            }
        }
    val highlightEntity: LiveData<String?>
        get() = _highlightEntity

    private val pinnedMessageValue: MutableLiveData<String?> = MutableLiveData()
    /**
     * The latest of the chat's pinned message text and the fetched pinnedMessage is shown.
     */
    private val _pinnedMessageText: MediatorLiveData<String?> =
        MediatorLiveData<String?>().apply {
            addSource(chatRepository.pinnedMessage) { message ->
                this.value = message?.message
            }
            addSource(pinnedMessageValue) { id ->
                this.value = id
            }
        }
    val pinnedMessageText: LiveData<String?>
        get() = _pinnedMessageText

    /**
     * A null text maps to null rather than false, and an empty string maps to false.
     */
    val pinnedMessageVisibility: LiveData<Boolean?> =
        _pinnedMessageText.map {
            it?.isNotEmpty()
        }

    val replayUrl: LiveData<String> = chatRepository.currentUser

    private val viewerCountValue: MutableLiveData<Int?> = MutableLiveData()
    private val heartCountValue: MutableLiveData<Int?> = MutableLiveData()

    /**
     * A count pushed by the chat and the fetched currentViewerCount overwrite each other, and the
     * newer one wins.
     */
    private val _viewerCount: MediatorLiveData<Int?> = MediatorLiveData<Int?>().apply {
        addSource(chatRepository.viewerCount) {
            this.value = it
        }
        addSource(viewerCountValue) {
            this.value = it
        }
    }
    val viewerCount: LiveData<Int?>
        get() = _viewerCount

    private val _heartCount: MediatorLiveData<Int?> = MediatorLiveData<Int?>().apply {
        addSource(chatRepository.likeCount) {
            this.value = it
        }
        addSource(heartCountValue) {
            this.value = it
        }
    }
    val heartCount: LiveData<Int?>
        get() = _heartCount

    /**
     * Starts from the status already on video.livestream, or IDLE when there is none, so derived
     * values have a status before the chat reports one.
     */
    val currentLivestreamStatus: MediatorLiveData<LiveStreamStatus?> = MediatorLiveData<LiveStreamStatus?>().apply {
        value = video.livestream?.status ?: LiveStreamStatus.IDLE
        addSource(chatRepository.streamStatus) {
            // The status is written back into video.livestream, so videoUrl and other readers of
            // video.livestream agree with the emitted status.
            video.livestream?.status = it
            value = it
        }
    }

    private val _isLive: LiveData<Boolean> = currentLivestreamStatus.map {
        // A paused stream still counts as live. REPLAY, COMPLETED, IDLE and null all map to false.
        it == ACTIVE || it == PAUSED
    }
    val isLive: LiveData<Boolean>
        get() = _isLive

    private val _userActive: MutableLiveData<Boolean> = MutableLiveData(false)
    val userActive: LiveData<Boolean>
        get() = _userActive

    private val _chatEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        var livestreamStatus: LiveStreamStatus?
        addSource(currentLivestreamStatus) { status ->
            livestreamStatus = status

            // update value for chat enabled
            value = when (livestreamStatus) {
                // Every named status enables chat. Only a null status from the chat stream
                // disables it.
                ACTIVE, PAUSED, REPLAY, COMPLETED, IDLE -> true
                else -> false
            }
        }
    }
    val chatEnabled: LiveData<Boolean>
        get() = _chatEnabled

    // heart fade enabled
    private val _enableHeart: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // The initial status is replaced as soon as currentLivestreamStatus delivers its value to
        // this mediator.
        var livestreamStatus: LiveStreamStatus? = video.livestream?.status
        var userIsActive = false
        fun updateEnableHeart() {
            value = when (livestreamStatus) {
                // During ACTIVE or PAUSED, hearts follow whether the user has tapped in. For
                // example, ACTIVE with userIsActive false gives false.
                ACTIVE, PAUSED -> userIsActive
                else -> false
            }
        }
        addSource(currentLivestreamStatus) { status ->
            livestreamStatus = status
            updateEnableHeart()
        }
        addSource(userActive) {
            userIsActive = it
            updateEnableHeart()
        }
    }
    val enableHeart: LiveData<Boolean>
        get() = _enableHeart

    private val _enableShoppingCart: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            var livestreamStatus: LiveStreamStatus? = video.livestream?.status
            var userIsActive = false
            var productCount = 0
            fun updateEnableShoppingCart() {
                // The checks run in order. With no products the cart is hidden. With 3 products it
                // is shown for REPLAY and, once the user is active, for ACTIVE or PAUSED.
                // COMPLETED and IDLE give false.
                value = when {
                    productCount == 0 -> false
                    livestreamStatus == ACTIVE || livestreamStatus == PAUSED -> userIsActive
                    livestreamStatus == REPLAY -> true
                    else -> false
                }
            }
            addSource(userActive) {
                userIsActive = it
                updateEnableShoppingCart()
            }
            addSource(currentLivestreamStatus) { status ->
                livestreamStatus = status
                updateEnableShoppingCart()
            }
            addSource(videoViewModel.products) { products ->
                productCount = products?.size ?: 0
                updateEnableShoppingCart()
            }
        }
    val enableShoppingCart: LiveData<Boolean>
        get() = _enableShoppingCart

    private val _isLivestreamPaused: LiveData<Boolean> = currentLivestreamStatus.map {
        it == PAUSED
    }
    val isLivestreamPaused: LiveData<Boolean>
        get() = _isLivestreamPaused

    private val videoUrl = currentLivestreamStatus.map {
        when (it) {
            // Falls back to the plain file URL when a live or replay URL is missing. For example,
            // REPLAY with no replay object plays video.fileUrl.
            ACTIVE, PAUSED -> video.livestream?.playbackUrl ?: video.fileUrl
            LiveStreamStatus.REPLAY -> video.livestream?.replay?.url ?: video.fileUrl
            else -> video.fileUrl
        }
    }

    val displayLiveShare: LiveData<Boolean> =
        currentLivestreamStatus.map {
            // Every status except IDLE shows the share control, a null status included.
            it != IDLE
        }


    private val _showTapToEnter: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        var livestreamStatus = video.livestream?.status
        var userIsActive = false

        fun updateShowTapToEnter() {
            value = when (livestreamStatus) {
                // show tap to join camera prompt only if user hasn't clicked it & livestream is active
                ACTIVE, PAUSED -> !userIsActive
                else -> false
            }
        }
        addSource(currentLivestreamStatus) {
            livestreamStatus = it
            updateShowTapToEnter()
        }
        addSource(userActive) {
            userIsActive = it
            updateShowTapToEnter()
        }
    }
    val showTapToEnter: LiveData<Boolean>
        get() = _showTapToEnter

    fun setUserActive(active: Boolean) {
        // The state is set before the event is sent, so the heart, cart and prompt mediators
        // update in the same call.
        _userActive.value = active
        // Sends a connect message for topic live_stream:<livestreamId>. Without a livestream, the
        // topic ends after the colon.
        chatRepository.sendEvent(
            mapOf(
                Pair(
                    "event",
                    "connect",
                ),
                Pair(
                    "topic",
                    "live_stream:${video.livestream?.livestreamId ?: ""}"
                ),
                Pair(
                    "ref",
                    "1"
                ),
                Pair(
                    "payload",
                    ""
                )
            )
        )
        // Swiping to other feed items is turned off after joining.
        playbackViewModel.disableSwipe()
    }

    fun onTapToEnter(v: View) {
        // Hides the tapped prompt view at once, before the showTapToEnter update arrives.
        v.visibility = View.GONE
        setUserActive(true)
        // The id goes into shared FireworkLiveStream state before notifyStreamStart, so listeners
        // of the start notice can read it.
        FireworkLiveStream.liveStreamEventDetails.livestreamId = video.livestream?.livestreamId ?: ""
        FireworkLiveStream.notifyStreamStart()
    }

    private fun setLivestreamDetails(livestream: Livestream) {
        // This replaces the whole livestream object, so the status and URLs used later come from
        // the fetched data.
        video.livestream = livestream
        // The existing products map is cleared and refilled only when the response has products. A
        // null list leaves the old map untouched.
        livestream.products?.let { video.productsMap?.apply { clear(); putAll(it) } }
        // Disabled entities are deselected before the product list is updated below.
        livestream.disableEntities?.forEach { entity ->
            videoViewModel.deselectProduct(entity.id)
        }
        _enableChatFeature.value = livestream.chatEnabled
        highlightedEntityId.value = livestream.highlightEntity?.id
        pinnedMessageValue.value = livestream.pinnedMessage
        // Writes the mediator directly. A later chat viewer count overwrites this value.
        _viewerCount.value = livestream.insights?.currentViewerCount
        // Setting the products feeds _enableShoppingCart through videoViewModel.products.
        livestream.products?.let { videoViewModel.updateProducts(it) }
        // Setting the value directly means it does not depend on highlightedEntityId being observed.
        _highlightEntity.value = livestream.highlightEntity?.id
    }
}
