/*
 * Hosts one video of a feed in a player and ties it to view models, visitor tracking and, for live
 * streams, chat, hearts and products. onCreate resolves mVideo from the feed named in the
 * arguments and builds the view models. onCreateView inflates layoutId, and onViewCreated binds
 * the player and registers observers scoped to the view. onResume and onPause start and stop
 * playback, attach the live observer and set resetPlayback. For live streams, slot 0 of
 * videoViewContainer swaps between a VideoView and an IVS PlayerView as isLive and replayUrl
 * change. Every analytics path ends in trackVisitorEvent, which builds one JSON payload per event.
 */
package com.velsalin.fireworklibrary.views

import app.ads.AdManager
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.Quality
import com.amazonaws.ivs.player.PlayerView
import com.amazonaws.ivs.player.ResizeMode
import com.bumptech.glide.Glide
import com.velsalin.fireworklibrary.DialogDismissListener
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FireworkLiveStream
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.PlaybackViewModel
import com.velsalin.fireworklibrary.ProductViewModel
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.VideoPlayerProperties
import com.velsalin.fireworklibrary.VideoViewModel
import com.velsalin.fireworklibrary.baya.Baya
import com.velsalin.fireworklibrary.baya.ProductListFragment
import com.velsalin.fireworklibrary.chat.ChatAdapter
import com.velsalin.fireworklibrary.chat.ChatViewModel
import com.velsalin.fireworklibrary.chat.ChatViewModelFactory
import com.velsalin.fireworklibrary.chat.LivestreamViewModelFactory
import com.velsalin.fireworklibrary.chat.ProductViewModelFactory
import com.velsalin.fireworklibrary.chat.VideoViewModelFactory
import com.velsalin.fireworklibrary.chat.data.createChatRepository
import com.velsalin.fireworklibrary.chat.data.createLivestreamRepository
import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.data.model.ChatMessage
import com.velsalin.fireworklibrary.data.ProductUnit
import com.velsalin.fireworklibrary.livestream.data.model.Livestream
import com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel
import com.velsalin.fireworklibrary.models.Event
import com.velsalin.fireworklibrary.models.LiveStreamStatus
import com.velsalin.fireworklibrary.models.NowPlayingDataModel
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.tracking.VastEventTracking
import com.velsalin.fireworklibrary.utils.TimeUtils
import com.velsalin.fireworklibrary.utils.dpToPx
import com.velsalin.fireworklibrary.views.expandlayout.ExpandTextView
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Generic over the binding type B inflated from layoutId. It is a CoroutineScope on the main
 * dispatcher, and it receives dismissals and visitor events from the product list dialog and emoji
 * drawable clicks from the chat input.
 */
abstract class BaseVideoViewFragment<B : ViewDataBinding> : Fragment(), CoroutineScope, DialogDismissListener,
    ProductListFragment.VisitorEventListener, EmojiEditText.OnClickEmojiListener {

    /**
     * Its children are cancelled in onDestroyView; coroutines started through launch end with the
     * view, and a recreated view can launch again.
     */
    private val parentJob: CompletableJob = Job()
    /**
     * Holds the binding inflated in onCreateView; rootView is its root and is the view every
     * findViewById here searches.
     */
    var viewDataBinding: B? = null
        private set
    var rootView: View? = null
    var shareView: View? = null
    /**
     * Copied from mVideo.livestream in initViewModels. When it is non-null, chatViewModel and
     * livestreamViewModel are created and the chat and username views are looked up and wired.
     */
    var livestreamId: String? = null
        private set
    val chatAdapter: ChatAdapter by lazy { ChatAdapter() }
    /**
     * Assigned only inside the livestreamId branch of initViewModels, so any read must sit behind
     * a livestreamId or live_stream check.
     */
    lateinit var livestreamViewModel: LivestreamViewModel
    lateinit var chatViewModel: ChatViewModel
    /**
     * Obtained from the activity's ViewModelProvider, so all fragments of one activity share a
     * single instance and its mute state.
     */
    lateinit var playbackViewModel: PlaybackViewModel
    lateinit var videoViewModel: VideoViewModel
    lateinit var productViewModel: ProductViewModel
    /**
     * The VideoView that playback calls go to. onReplayUrlChanged replaces it and onDestroyView
     * releases it and sets it to null; nothing else in this class assigns it.
     */
    var playerView: VideoView? = null
    var progressBar: SeekBar? = null
        private set
    /**
     * Its child at index 0 is the active player, either a VideoView or an IVS PlayerView. Every
     * swap removes and adds at that index and reads the child back from there.
     */
    private var videoViewContainer: ViewGroup? = null
    var playPauseBtn: ImageView? = null
        private set
    /**
     * Position of mVideo within its feed. It comes from setupVideo or the "index" argument and is
     * passed to NowPlayingDataModel on completion and to the product list.
     */
    var index = 0
        private set
    /**
     * Set through setupVideo, from the feed in onCreate, or to a placeholder. Every lifecycle
     * callback reads it, so it must be set before initViewModels.
     */
    lateinit var mVideo: Video
    var direction = Direction.NONE
    var adView: com.google.android.gms.ads.AdView? = null
    var animatedContainer: LinearLayout? = null
    var containerHeightAnimator: ValueAnimator? = null
    var animatedContainerAnimator: ValueAnimator? = null
    var adAnimator: ValueAnimator? = null
    var animatedHeight = 0
    var captionView: View? = null
    var starView: ImageView? = null
    var detailInfoLayout: ViewGroup? = null
    /**
     * Main-looper handler; work posted here runs on the main thread after the current callback
     * returns, whatever thread that callback ran on.
     */
    val handler = Handler(Looper.getMainLooper())
    var profileContainerView: View? = null
    var colorful: View? = null
    var light: View? = null
    var videoToolsPauseBtn: ImageView? = null
    /**
     * Read from the "feed_id" argument and left at 0 without arguments. It selects the embed
     * instance in initViewModels and is passed to the product list.
     */
    private var feedId = 0
    var chatInputEditText: EmojiEditText? = null
    var chatRecyclerView: RecyclerView? = null
        private set
    var emojiGridView: EmojiGridView? = null
    var editUsernameEditText: EditText? = null
        private set
    /**
     * Set when the pause LiveData asks for a pause. While it is true, onResume does not restart
     * the VideoView and resetAnimations leaves the animated layout alone.
     */
    var userPausedPlayback = false
    /**
     * True between start and stop of a seek bar drag, so onPositionChanged stops moving the thumb
     * under the user's finger.
     */
    private var isProgressBarDragging = false
    /**
     * Total length as last reported by onProgress; updateVideoProgress treats reaching it as a
     * reason to refresh the text.
     */
    var videoDuration = 0
    /**
     * Last progress value shown as text. updateVideoProgress compares new positions with it to
     * throttle text updates, and updateSeekBarDuration formats it.
     */
    var oldVideoProgress = 0
        private set
    private var enablePlayerFullScreen = false
    /**
     * Taps made here that no heartCount update has yet matched. Each later update uses up one tap
     * instead of animating a second time.
     */
    var heartClickCount = 0

    private var isExpand = true
    /**
     * Share of the screen width the pinned message may take; onPinMessageChanged turns the rest
     * into its end margin.
     */
    val pinMessageWidthRatio = 0.67
    var initialMargin: Int = 0
    var ivsPlayerView: PlayerView? = null

    var volumeButton: ImageView? = null
    /**
     * Last state passed to updatePlayerState; the move from it to the new state decides which
     * watch events go out.
     */
    private var playerState: PlayerState = PlayerState.IDLE
    /**
     * Set true in onPause and cleared in onStop and at the end of onResume. Only a pause followed
     * by a resume without a stop in between rewinds the players to 0.
     */
    private var resetPlayback: Boolean = false
    var embedInstance: EmbedInstance? = null
        private set
    var revealContainer: View? = null

    /**
     * Last reveal angle, moved 20 toward the side the device turned from; onRevealAngleChanged
     * compares each new angle with it.
     */
    var lastAngel: Int = 0
    private var products: LinkedHashMap<String, Product>? = null
    var animatorSet: AnimatorSet? = null
    var bannerAnimatorSet: AnimatorSet? = null
    var fadeOutAnimator: ValueAnimator? = null

    private var autoPlayOnComplete: Boolean = VideoPlayerProperties.autoPlayOnComplete
    var vastEventTracking: VastEventTracking? = null
    private val testId: Long by lazy { System.currentTimeMillis() }
    /**
     * Fixed at first read, so every banner event from this fragment carries the same banner_ad_id.
     */
    val ad_id: Long by lazy { System.currentTimeMillis() }
    /**
     * Platform short animation time, or 250 ms when there is no context; it sets the length of
     * both banner fades.
     */
    val longDuration: Long by lazy {
        context?.resources?.getInteger(android.R.integer.config_shortAnimTime)?.toLong() ?: 250L
    }
    var bannerContainer: ViewGroup? = null
    private var imageViewTarget: com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable>? = null
    /**
     * Keeps the cta impression to one report per fragment instance; nothing in this class clears
     * it.
     */
    var ctaImpressionEventReported: Boolean = false
    var revealDisposable: io.reactivex.disposables.Disposable? = null
        private set
    private lateinit var imageUrl: String
    private var productListFragment: ProductListFragment? = null
    private var productCountLabelView: TextView? = null
    private var productImageView: ImageView? = null
    var alphaAnimator: ValueAnimator? = null
    /**
     * Held as fields so onPause removes exactly the observer instances that onResume added.
     */
    private val pauseObserver =
        Observer<Boolean> { onPauseChanged(it) }
    private val liveObserver =
        Observer<Boolean> { onLiveStateChanged(it) }
    /**
     * Kept as fields so resetAnimationState can detach these listeners by identity from whichever
     * animators they were added to.
     */
    val containerHeightAnimatorUpdater =
        ValueAnimator.AnimatorUpdateListener { animator -> onAnimatedContainerUpdate(animator) }
    val alphaAnimatorUpdater =
        ValueAnimator.AnimatorUpdateListener { animator -> onAlphaAnimationUpdate(animator) }
    val fadeOutAnimatorUpdater =
        ValueAnimator.AnimatorUpdateListener { animator -> onFadeOutAnimationUpdate(animator) }

    /**
     * Fades the profile and reveal views out as the value goes from 0 to 1. At 1 the alpha is 0,
     * and both views turn INVISIBLE, so they keep their layout space but stay hidden.
     */
    private fun onFadeOutAnimationUpdate(animator: ValueAnimator?) {
        animator?.let {
            val value = it.animatedValue as Float
            profileContainerView?.alpha = 1 - value
            revealContainer?.alpha = 1 - value
            if (profileContainerView?.alpha == 0f) {
                profileContainerView?.visibility = View.INVISIBLE
                revealContainer?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Installed on AdManager by loadBannerAd, so visibility events reach the fragment that last
     * loaded a banner.
     */
    private val adListenerListener: AdManager.VisibilityCallback = object : AdManager.VisibilityCallback {
        override fun onShown() {
            trackVisitorEvent("ad:admob_banner_clicked")
        }

        // Puts the ad view into bannerContainer at alpha 0. It then fades the share view and
        // animated container out before fading the ad in.
        override fun onHidden() {
            bannerContainer?.removeAllViews()
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            adView?.alpha = 0f
            bannerContainer!!.visibility = View.VISIBLE
            bannerContainer?.addView(adView, params)
            animatedContainerAnimator?.cancel()
            // Starts from the share view's current alpha, so a fade that was cut short goes on
            // from where it stopped instead of jumping to 1.
            animatedContainerAnimator = ValueAnimator.ofFloat(
                shareView?.alpha ?: 1f,
                0f
            ).apply {
                duration = longDuration
                addUpdateListener {
                    val value = it.animatedValue as Float
                    shareView?.alpha = value
                    animatedContainer?.alpha = value
                }
            }
            adAnimator?.cancel()
            adAnimator = ValueAnimator.ofFloat(adView?.alpha ?: 0f, 1f).apply {
                duration = longDuration
                addUpdateListener {
                    val value = it.animatedValue as Float
                    adView?.alpha = value
                }
            }
            // playSequentially makes the ad fade wait until the share fade ends. Each lasts
            // longDuration, so with the 250 ms fallback the swap takes about 500 ms.
            bannerAnimatorSet = AnimatorSet()
            bannerAnimatorSet?.playSequentially(animatedContainerAnimator, adAnimator)
            bannerAnimatorSet?.start()
            trackVisitorEvent("ad:admob_banner_displayed")
            // Resets the embed's sinceBannerDisplayed counter to 0 each time a banner is shown.
            embedInstance?.sinceBannerDisplayed = 0
        }
    }
    /**
     * Attached to every VideoView this fragment binds or creates. It feeds duration, position and
     * completion back into the seek bar, view models and now-playing model.
     */
    private val videoPlaybackStatusListener: VideoView.VideoPlaybackStatusListener = object : VideoView.VideoPlaybackStatusListener {
        override fun onStop() {

        }

        // Completion is emitted for every video except an IDLE live stream, whose placeholder
        // video handleLiveStream sets to repeat.
        override fun onEnded() {
            if (mVideo.livestream?.status != LiveStreamStatus.IDLE) {
                NowPlayingDataModel.emitPlaybackCompleted(index)
            }
        }

        override fun onPlay() {
            onPlaybackStarted()
            setCustomShareUrl()
            // Posted, so the banner load runs on the main thread after onPlay has returned.
            handler.post {
                // banner ads are only shown for regular videos
                if (mVideo.videoType != "ad" && mVideo.videoType != "live_stream") {
                    embedInstance?.nextDisplayAdTag()?.let {
                        loadBannerAd(it.tag)
                    }
                }
            }
        }

        override fun onPause() {
            resetAnimations()
        }

        // The value passed here is used as the total length: it becomes videoDuration and, once
        // posted, the seek bar max.
        override fun onProgress(progress: Long) {
            videoDuration = progress.toInt()
            postSeekBarDuration(progress.toInt())
        }

        // The position moves the seek bar unless a drag is under way. For live streams it also
        // goes to the chat view model as the current time.
        override fun onPositionChanged(position: Long) {
            if (!isProgressBarDragging) {
                updateVideoProgress(position.toInt())
            }
            if (livestreamId != null) {
                chatViewModel.updateCurrentTime(position.toInt())
            }
        }
    }

    /**
     * Hook run at the start of every onPlay, before the share url and banner work; empty in this
     * class.
     */
    open fun onPlaybackStarted() {

    }

    /**
     * Coroutines launched from this fragment, such as the share url update, run on the main thread
     * as children of parentJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    /**
     * Layout resource inflated with DataBindingUtil in onCreateView; its generated binding must be
     * of type B.
     */
    abstract val layoutId: Int

    /**
     * Driven by videoViewModel.pause while resumed. The flag it sets keeps onResume and
     * resetAnimations from undoing a requested pause.
     */
    private fun onPauseChanged(pause: Boolean) {
        if (pause) {
            userPausedPlayback = true
            playerView?.pause()
        } else {
            playerView?.play()
            userPausedPlayback = false
        }
    }

    /**
     * Only runs while resumed, because onResume adds liveObserver and onPause removes it. Going
     * live with a VideoView in slot 0 builds an IVS player, or resumes the existing one. Going not
     * live with the IVS player showing waits for a replay url and reattaches chat, or resumes the
     * VideoView.
     */
    private fun onLiveStateChanged(isLive: Boolean) {
        // switch between the IVS player for live playback and the video view
        val view = videoViewContainer?.getChildAt(0)
        if (isLive) {
            if (view is VideoView) {
                mVideo.livestream?.playbackUrl?.let {
                    // playerView here is still the field holding the VideoView, because the local
                    // of the same name is declared two lines below. Its layout params are taken
                    // first, so the new player takes the same size and place.
                    val layoutParams = playerView?.layoutParams
                    videoViewContainer?.removeViewAt(0)
                    val playerView = PlayerView(requireContext())
                    playerView.layoutParams = layoutParams
                    videoViewContainer?.addView(playerView, 0)
                    handlePlayerEvents(playerView)
                    // Player controls are turned off and FILL is used, so the stream covers the
                    // container with no built-in controls.
                    playerView.setControlsEnabled(false)
                    playerView.resizeMode = ResizeMode.FILL
                    playerView.player.load(Uri.parse(it))
                    // The playerView field still points at the detached VideoView. onDestroyView
                    // hands it the IVS position before releasing both players.
                    ivsPlayerView = playerView
                    // A new VastEventTracking, bound to the fragment's lifecycleScope, is made for
                    // each IVS player created here.
                    vastEventTracking =
                        VastEventTracking(lifecycleScope, mVideo, embedInstance)
                }
            } else {
                ivsPlayerView?.player?.play()
                updatePlayerState(PlayerState.PLAYING)
            }
        } else {
            if (view is PlayerView) {
                // The stream stopped while the IVS player is showing. onReplayUrlChanged swaps in
                // a VideoView once a non-empty replay url arrives.
                observeReplayUrl()
                mVideo.livestream?.let {
                    observeLivestreamChat(it)
                }
            } else {
                playerView?.play()
                updatePlayerState(PlayerState.PLAYING)
            }
        }
    }

    /**
     * Runs through postSeekBarDuration on the main thread. It sets the seek bar range and both
     * text displays; the progress text shows the last value shown, not the live position.
     */
    private fun updateSeekBarDuration(duration: Int) {
        progressBar?.max = duration
        videoViewModel.setVideoDurationDisplay(TimeUtils.formatDuration(duration))
        videoViewModel.setVideoProgressDisplay(
            String.format(
                getString(R.string.fw_time_slash),
                TimeUtils.formatDuration(oldVideoProgress)
            )
        )
    }

    private fun onChatSent(sent: Boolean) {
        if (sent) {
            trackVisitorEvent("livestream:send_chat")
        }
    }

    /**
     * Does nothing when getContentIfNotHandled yields null; the same pattern guards the cta,
     * product list and product detail handlers.
     */
    private fun onShareVideoEvent(event: Event<*>) {
        (event.getContentIfNotHandled() as Video?)?.run {
            shareVideo(this)
        }
    }

    private fun onCtaEvent(event: Event<*>) {
        (event.getContentIfNotHandled() as String?)?.run {
            onCtaClick(this)
        }
    }

    /**
     * Hiding the username dialog returns focus to the chat input only if the view model says the
     * input had focus.
     */
    private fun onShowEditUsernameChanged(showEditUsername: Boolean) {
        if (showEditUsername) {
            editUsernameEditText?.requestFocus()
        } else {
            if (chatViewModel.focusEditText.value == true) {
                chatInputEditText?.requestFocus()
            }
        }
    }

    private fun onChatInputEnabledChanged(chatInput: Boolean) {
        chatInputEditText?.setDrawableRightVisible(!chatInput)
    }

    /**
     * Each heartCount update either uses up one pending local tap or, with none pending, plays the
     * animation. Example: a tap animates and sets the count to 1, the matching update lowers it to
     * 0 without animating, and the next update from elsewhere animates.
     */
    private fun onHeartCountChanged(heartCount: Int?) {
        heartCount?.let {
            if (heartClickCount > 0) {
                heartClickCount -= 1
            } else {
                showHeartAnimation()
            }
        }
    }

    /**
     * Animates at once and records the tap, so the heartCount update that follows is not animated
     * again.
     */
    private fun onStarClick(view: View?) {
        showHeartAnimation()
        heartClickCount += 1
        livestreamViewModel.chatRepository.disconnect()
        FireworkLiveStream.notifyStreamUpdate()
        trackVisitorEvent("livestream:click_heart")
    }

    /**
     * Reconfigures the pinned message view on every new text: one line when collapsed, empty
     * expand and collapse labels, a 41.dpToPx() start margin, and a click that toggles it.
     */
    private fun onPinMessageChanged(pin: String?) {
        pin?.run {
            requireView().findViewById<ExpandTextView>(R.id.tv_pin).setMaxLineCount(1)
            requireView().findViewById<ExpandTextView>(R.id.tv_pin).setCollapseText("")
            requireView().findViewById<ExpandTextView>(R.id.tv_pin).setExpandText("")
            requireView().findViewById<ExpandTextView>(R.id.tv_pin).setCollapseEnable(true)
            requireView().findViewById<ExpandTextView>(R.id.tv_pin).setMarginStartPX(41.dpToPx())
            // End margin is width minus width times the ratio minus 16.dpToPx(). Example: at 1080
            // px wide, with 16.dpToPx() equal to 48, that is 1080 − 723.6 − 48 = 308.4, truncated
            // to 308.
            requireView().findViewById<ExpandTextView>(R.id.tv_pin).setMarginEndPX((requireActivity().resources.displayMetrics.widthPixels - requireActivity().resources.displayMetrics.widthPixels.toFloat() * pinMessageWidthRatio - 16.dpToPx()).toInt())
            requireView().findViewById<ExpandTextView>(R.id.tv_pin).setOnClickListener {
                onPinClick(it)
            }
            requireView().findViewById<ExpandTextView>(R.id.tv_pin).bindText(this, true) {
            }
            requireView().findViewById<ExpandTextView>(R.id.tv_pin).requestLayout()
        }
    }

    /**
     * Toggles the pinned message between its expanded and collapsed states.
     */
    private fun onPinClick(view: View?) {
        requireView().findViewById<ExpandTextView>(R.id.tv_pin)
            .setChanged(!requireView().findViewById<ExpandTextView>(R.id.tv_pin).expandState)
    }

    private fun onProductSelected(event: Event<*>) {
        if (event.getContentIfNotHandled() as Boolean? == true) {
            displayProductList()
        }
    }

    /**
     * An empty url is ignored, so the IVS player keeps slot 0 until a real replay url arrives. The
     * IVS player is released before the swap, and the new VideoView gets the shared status
     * listener and becomes playerView.
     */
    private fun onReplayUrlChanged(replayUrl: String) {
        if (replayUrl.isNotEmpty()) {
            // replace the IVS player with a VideoView playing the replay
            val view = videoViewContainer?.getChildAt(0)
            if (view is PlayerView) {
                view.player.pause()
                view.player.release()
                this@BaseVideoViewFragment.ivsPlayerView = null
                val playerView = VideoView(requireContext())
                playerView.layoutParams = view.layoutParams
                videoViewContainer?.removeViewAt(0)
                videoViewContainer?.addView(playerView, 0)
                playerView.bindVideo(mVideo, index, embedInstance)
                playerView.setListener(videoPlaybackStatusListener)
                playerView.setVideoUrl(replayUrl)
                playerView.play()
                this@BaseVideoViewFragment.playerView = playerView
            }
        }
    }

    /**
     * From IDLE or ENDED to PLAYING sends start_watch, plus start_active_watch for a replay.
     * PLAYING, ACTIVE_PLAYING or PAUSED to ENDED sends end_watch, and PLAYING or PAUSED to
     * ACTIVE_PLAYING sends start_active_watch. Example: IDLE→PLAYING→PLAYING sends start_watch
     * once, since the second call starts from PLAYING.
     */
    fun updatePlayerState(state: PlayerState) {
        when (state) {
            PlayerState.PLAYING -> {
                when (playerState) {
                    PlayerState.IDLE, PlayerState.ENDED -> {
                        trackVisitorEvent("livestream:start_watch")
                        if (mVideo.livestream?.status == LiveStreamStatus.REPLAY) {
                            trackVisitorEvent("livestream:start_active_watch")
                        }
                    }
                    else -> {

                    }
                }
            }
            PlayerState.ENDED -> {
                when (playerState) {
                    PlayerState.PLAYING, PlayerState.ACTIVE_PLAYING, PlayerState.PAUSED -> {
                        trackVisitorEvent("livestream:end_watch")
                    }
                    else -> {

                    }
                }
            }
            PlayerState.ACTIVE_PLAYING -> {
                when (playerState) {
                    PlayerState.PLAYING, PlayerState.PAUSED -> {
                        trackVisitorEvent("livestream:start_active_watch")
                    }
                    else -> {

                    }
                }
            }
            else -> {}
        }
        // Stored on every call, including calls that sent nothing, so a repeated state never sends
        // its event twice.
        playerState = state
    }

    /**
     * Gets triggered whenever the products for the ui changes
     */
    private fun onProductsChanged(product: LinkedHashMap<String, Product>?) {
        // Hands the product values in insertion order to the product interface under this video's
        // id; an empty map sends nothing.
        product?.run {
            val products = entries.map { it.value }
            if (products.isNotEmpty()) {
                Baya.productInterface?.updateProducts(
                    mVideo.id,
                    products
                )
            }
        }
    }

    /**
     * Both mute observers set the same selected state, which onVolumeClick then reads to pick the
     * mute or unmute event.
     */
    private fun onMuteStateChanged(muted: Boolean) {
        volumeButton?.isSelected = muted
    }

    private fun onMuteStateUpdated(muted: Boolean) {
        volumeButton?.isSelected = muted
    }

    private fun onPlayStateChanged(playing: Boolean) {
        playPauseBtn?.isSelected = playing
    }

    /**
     * Stores the flag that onViewCreated reads back from default shared preferences.
     */
    private fun markTooltipDisplayed(displayed: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("has_displayed_tooltip", true).apply()
    }

    /**
     * Lets a caller supply the video without arguments, before onCreate. A video found through the
     * arguments replaces mVideo, and initViewModels replaces embedInstance.
     */
    fun setupVideo(video: Video, index: Int, embedInstance: EmbedInstance?) {
        this.index = index
        this.mVideo = video
        this.embedInstance = embedInstance
    }

    /**
     * Resolves mVideo, falling back to a placeholder with id "0000" so later reads of the lateinit
     * do not throw. It then builds the view models.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        loadVideoFromArguments()?.let {
            mVideo = it
        }

        val isMVideoInitialized = ::mVideo.isInitialized
        if (!isMVideoInitialized) {
            mVideo = Video(id = "0000", caption = " ", videoType = " ")
        }

        // Must come after mVideo is set, because livestreamId and every view model factory read
        // it.
        initViewModels()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the framework adds the returned root.
        val binding = DataBindingUtil.inflate<B>(inflater, layoutId, container, false)
        viewDataBinding = binding
        rootView = binding!!.root

        // Reflect the mute state on the volume button
        playbackViewModel.isMute.observe(viewLifecycleOwner, Observer {
            onMuteStateChanged(it)
        })

        // One-shot: the shared flag is cleared, so only the first fragment to get here starts
        // muted.
        if (VideoPlayerProperties.launchPlayerWithMute && VideoPlayerProperties.enableOneTouchMute) {
            VideoPlayerProperties.launchPlayerWithMute = false
            playbackViewModel.setMuted(requireContext(), true)
        }

        videoViewContainer = rootView?.findViewById(R.id.video_view_container)
        // Live streams use the tool bar's progress bar and other videos use the standalone one.
        // livestreamId was already set by initViewModels in onCreate.
        progressBar =
            if (livestreamId != null) rootView?.findViewById(R.id.video_tool_progress_bar) else rootView?.findViewById(
                R.id.progress_bar
            )
        playPauseBtn = rootView?.findViewById(R.id.playPauseBtn)

        // Live stream specific views
        if (livestreamId != null) {
            chatRecyclerView = rootView?.findViewById<RecyclerView>(R.id.recycler_view_chat)?.apply {
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
                        // stackFromEnd keeps the newest chat messages pinned to the bottom of the
                        // list.
                        stackFromEnd = true
                    }
                hasFixedSize()
            }
            editUsernameEditText = rootView?.findViewById(R.id.edit_name_dialog_edit_text)
        }
        return rootView
    }

    /**
     * Observers registered here use viewLifecycleOwner, so they end with the view. onResume adds
     * the pause and live observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player is bound only if playerView was set before this point. It gets its url later,
        // in handleLiveStream.
        playerView?.let {
            it.bindVideo(mVideo, index, embedInstance)
            it.setListener(videoPlaybackStatusListener)
        }

        subscribeRevealTimer(mVideo)

        playbackViewModel.isMute.observe(viewLifecycleOwner, Observer {
            onMuteStateUpdated(it)
        })

        // The play/pause button is hidden for live streams even when the control is enabled
        // globally.
        playPauseBtn?.visibility =
            if (VideoPlayerProperties.enablePlayPauseControl && mVideo.videoType != "live_stream") View.VISIBLE else View.GONE
        playerView?.playStatusLiveData?.observe(viewLifecycleOwner, Observer<Boolean> {
            onPlayStateChanged(it)
        })

        playbackViewModel.setVideoType(mVideo.videoType)
        // The tooltip flag comes from default shared preferences and is written back by
        // markTooltipDisplayed.
        playbackViewModel.setTooltipAlreadyDisplayed(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("has_displayed_tooltip", false)
        )

        playbackViewModel.displayToolTip.observe(viewLifecycleOwner, Observer {
            markTooltipDisplayed(it)
        })

        videoViewModel.products.observe(viewLifecycleOwner, Observer {
            onProductsChanged(it)
        })

        // Runs after the player is bound, so the url set there goes to the player that already has
        // the status listener.
        handleLiveStream()

        videoViewModel.shareEvent.observe(viewLifecycleOwner, Observer {
            onShareVideoEvent(it)
        })

        videoViewModel.ctaViewTag.observe(viewLifecycleOwner, Observer {
            onCtaEvent(it)
        })

        setupProgressBarListener()

        // Live stream control UI
        if (livestreamId != null) {
            chatViewModel.showEditUsernameDialog.observe(viewLifecycleOwner, Observer {
                onShowEditUsernameChanged(it)
            })

            chatViewModel.focusEditText.observe(viewLifecycleOwner, Observer {
                onChatInputEnabledChanged(it)
            })

            // Send emoji message
            setEmojiData()

            // Send message
            setupChatInputListeners()

            // Update username dialog
            setupUsernameEditListeners()

            // Viewer became active in the live stream
            livestreamViewModel.userActive.observe(viewLifecycleOwner, object : Observer<Boolean> {
                // After the first active value this observer removes itself, gives the root a
                // no-op click listener and moves to ACTIVE_PLAYING. Until then, each value also
                // drives the mute applied below.
                override fun onChanged(active: Boolean) {
                    if (active) {
                        rootView?.setOnClickListener { }
                        livestreamViewModel.userActive.removeObserver(this)
                        updatePlayerState(PlayerState.ACTIVE_PLAYING)
                    }
                    // stay muted while the viewer is not active
                    playbackViewModel.applyMute(!active, requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                }
            })

            livestreamViewModel.heartCount.observe(viewLifecycleOwner, Observer {
                onHeartCountChanged(it)
            })
            starView?.setOnClickListener {
                onStarClick(it)
            }

            // Update pin message
            livestreamViewModel.pinnedMessageText.observe(viewLifecycleOwner, Observer {
                onPinMessageChanged(it)
            })
        }

        productViewModel.displayProductDetail.observe(viewLifecycleOwner, Observer {
            onDisplayProductEvent(it)
        })
        productViewModel.displayProductList.observe(viewLifecycleOwner, Observer {
            onProductSelected(it)
        })
    }

    /**
     * Chooses the VideoView url. A replay gets the replay url and an IDLE stream loops
     * mVideo.videoUrl. Other statuses get no url here, and non-live videos use videoUrl. A null
     * url becomes an empty string.
     */
    private fun handleLiveStream() {
        if (mVideo.videoType == "live_stream") {
            mVideo.livestream?.run {
                chatRecyclerView?.adapter = chatAdapter
                // Chat is attached for every status, before the status switch.
                observeLivestreamChat(this)

                when (status) {
                    LiveStreamStatus.REPLAY -> {
                        playerView?.setVideoUrl(
                            replay.url ?: ""
                        )
                    }
                    LiveStreamStatus.IDLE -> {
                        playerView?.setRepeat(true)
                        playerView?.setVideoUrl(mVideo.videoUrl ?: "")
                    }
                    else -> {

                    }
                }
            }

            chatViewModel.messageSent.observe(viewLifecycleOwner, Observer {
                onChatSent(it)
            })
        } else {
            playerView?.setVideoUrl(mVideo.videoUrl ?: "")
        }
    }

    /**
     * Each call adds a new observer; onLiveStateChanged calls this whenever the stream stops being
     * live while the IVS player is showing.
     */
    fun observeReplayUrl() {
        livestreamViewModel.replayUrl.observe(viewLifecycleOwner, Observer {
            onReplayUrlChanged(it)
        })
    }

    /**
     * Only ENDED and READY are handled. ENDED emits completion for this index, and for live
     * streams READY and ENDED drive updatePlayerState.
     */
    fun handlePlayerEvents(playerView: PlayerView) {
        val player = playerView.player
        player.addListener(object : Player.Listener() {
            override fun onStateChanged(state: Player.State) {
                when (state) {
                    Player.State.ENDED -> {
                        NowPlayingDataModel.emitPlaybackCompleted(index)

                        if (mVideo.videoType == "live_stream") {
                            updatePlayerState(PlayerState.ENDED)
                        }
                    }
                    Player.State.READY -> {
                        if (mVideo.videoType == "live_stream") {
                            updatePlayerState(PlayerState.PLAYING)
                        }
                    }
                    else -> {

                    }
                }
            }

            override fun onCue(cue: Cue) {}
            override fun onDurationChanged(duration: Long) {}
            override fun onError(exception: PlayerException) {}
            override fun onRebuffering() {}
            override fun onSeekCompleted(position: Long) {}
            override fun onVideoSizeChanged(width: Int, height: Int) {}
            override fun onQualityChanged(quality: Quality) {}
        })
    }

    /**
     * All view models belong to this fragment except PlaybackViewModel. One chat repository is
     * shared by the chat and livestream view models. Without a livestream id only the video and
     * product view models exist, and the product one gets null for its livestream view model.
     */
    fun initViewModels() {
        setHasOptionsMenu(false)
        embedInstance = FwSDK.getEmbedInstance(feedId)
        livestreamId = mVideo.livestream?.livestreamId

        playbackViewModel = ViewModelProvider(requireActivity()).get(PlaybackViewModel::class.java)
        val vvmFactory = VideoViewModelFactory(requireActivity().application, mVideo, playbackViewModel)
        videoViewModel = ViewModelProviders.of(this, vvmFactory).get(VideoViewModel::class.java)

        livestreamId?.let { livestreamId ->
            val repository = createChatRepository(livestreamId)
            val cvmFactory = ChatViewModelFactory(repository)
            chatViewModel = ViewModelProviders.of(this, cvmFactory).get(ChatViewModel::class.java)
            val lsvmFactory = LivestreamViewModelFactory(
                feedId,
                index,
                playbackViewModel,
                videoViewModel,
                createLivestreamRepository(livestreamId),
                repository
            )
            livestreamViewModel = ViewModelProviders.of(this, lsvmFactory).get(LivestreamViewModel::class.java)
            val productViewModelFactory = ProductViewModelFactory(videoViewModel, livestreamViewModel)
            productViewModel = ViewModelProviders.of(this, productViewModelFactory)
                .get(ProductViewModel::class.java)
        } ?: run {
            val productViewModelFactory = ProductViewModelFactory(videoViewModel, null)
            productViewModel = ViewModelProviders.of(this, productViewModelFactory)
                .get(ProductViewModel::class.java)
        }
    }

    /**
     * Only frameless videos react to the rotation angle. The stream is subscribed on the
     * computation scheduler and observed on the main thread, and onDestroyView disposes the
     * subscription.
     */
    fun subscribeRevealTimer(video: Video) {
        if (video.videoType == "frameless") {
            revealDisposable =
                NowPlayingDataModel.rotationAngleFlowable.subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { angel -> onRevealAngleChanged(angel) }
        }
    }

    /**
     * Live streams attach liveObserver here, so player swaps only happen while resumed. After a
     * pause with no stop, both players rewind to 0. The VideoView restarts only if the user had
     * not paused it.
     */
    override fun onResume() {
        super.onResume()
        if (mVideo.videoType == "live_stream") {
            livestreamViewModel.isLive.observe(viewLifecycleOwner, liveObserver)
            if (resetPlayback) {
                ivsPlayerView?.player?.seekTo(0)
            }
            updatePlayerState(PlayerState.PLAYING)
            ivsPlayerView?.player?.play()
        }

        if (!userPausedPlayback) {
            if (resetPlayback) {
                playerView?.seekToPosition(0)
            }
            playerView?.play()

            if (mVideo.videoType == "live_stream") {
                if (mVideo.livestream?.status == LiveStreamStatus.REPLAY) {
                    updatePlayerState(PlayerState.PLAYING)
                    updatePlayerState(PlayerState.PLAYING)
                }
            }
        }
        // LiveData sends its current value on observe, so a stored pause request takes effect
        // right after the restart above.
        videoViewModel.pause.observe(viewLifecycleOwner, pauseObserver)
        resetPlayback = false
    }

    /**
     * Mirror of onResume: the observers are removed, both players pause, and the rewind flag is
     * set until onStop clears it.
     */
    override fun onPause() {
        super.onPause()

        if (mVideo.videoType == "live_stream") {
            livestreamViewModel.isLive.removeObserver(liveObserver)
            ivsPlayerView?.player?.pause()
        }
        videoViewModel.pause.removeObserver(pauseObserver)
        playerView?.pause()
        resetPlayback = true
    }

    /**
     * A stop clears the flag, so coming back from the background resumes at the same position
     * instead of rewinding.
     */
    override fun onStop() {
        super.onStop()
        resetPlayback = false
    }

    /**
     * For live streams, sends end_watch if the last state was a watching one, before the fragment
     * goes away.
     */
    override fun onDestroy() {
        if (mVideo.videoType == "live_stream") {
            updatePlayerState(PlayerState.ENDED)
        }
        super.onDestroy()
    }

    /**
     * The position is saved before the players are released. When an IVS player exists, its
     * position is handed to the VideoView. Only parentJob's children are cancelled, so a
     * recreated view can launch again.
     */
    override fun onDestroyView() {
        ivsPlayerView?.player?.let { player ->
            playerView?.updatePlaybackPosition(player.position)
        } ?: playerView?.updatePlaybackPosition()
        playerView?.release()
        playerView = null
        revealDisposable?.dispose()
        productImageView?.let {
            Glide.with(this).clear(it)
        }

        if (!parentJob.isCancelled) {
            parentJob.cancelChildren()
        }
        ivsPlayerView?.player?.release()
        super.onDestroyView()
    }

    /**
     * Called by the product list dialog. It resumes the VideoView and detaches both listeners from
     * that dialog.
     */
    override fun onDialogDismissed() {
        playVideo(mVideo)
        productListFragment?.setDialogDismissListener(null)
        productListFragment?.setVisitorEventListener(null)
    }

    /**
     * The global cta handler gets the first chance. If there is none, or it returns false, the cta
     * url opens in the in-app web dialog. Tracking and reporting happen in every case.
     */
    fun onCtaClick(tag: String) {
        val clickCtaPlayer = FwSDK.ctaClickHandler
        val processed = clickCtaPlayer?.onCtaClick(tag, mVideo.ctaUrl) ?: false
        if (processed.not()) {
            openCtaUrl(mVideo, tag)
        }
        mVideo.ctaTrackUrl?.let {
            embedInstance?.sendTrackingEvent(mVideo.id, it)
        }
        FwSDK.reportEvent(
            "engagement:click_cta",
            "embed_player",
            embedInstance,
            mVideo
        )
        playerView?.reportVideoClick()
    }

    fun openCtaUrl(video: Video, tag: String) {
        video.ctaUrl?.run {
            showWebClient(childFragmentManager, this)
        }
    }

    /**
     * The dialog is tagged with FwSDK.hashSha256 of the url. Playback pauses as it shows and
     * resumes through the dismiss listener, which then removes itself.
     */
    fun showWebClient(fm: FragmentManager, url: String?) {
        url?.let {
            val args = Bundle()
            args.putString("action_url", it)
            val fragment = WebClientFragment()
            fragment.setDialogDismissListener(object : DialogDismissListener {
                override fun onDialogDismissed() {
                    playVideo(mVideo)
                    fragment.setDialogDismissListener(null)
                }
            })
            fragment.arguments = args
            fragment.show(fm, FwSDK.hashSha256(it))
            pauseVideo(mVideo)
        }
    }

    /**
     * Only resets when the pause did not come from the user, so a user pause leaves the layout as
     * it is. The reset is posted to run after the pause callback.
     */
    private fun resetAnimations() {
        if (!userPausedPlayback) {
            handler.post {
                resetAnimationState()
            }
        }
    }

    /**
     * Detaches the update listeners and cancels the set, so no later frame moves the views, then
     * restores the margin, alphas and reveal views.
     */
    private fun resetAnimationState() {
        containerHeightAnimator?.removeUpdateListener(containerHeightAnimatorUpdater)
        alphaAnimator?.removeUpdateListener(alphaAnimatorUpdater)
        animatorSet?.cancel()
        animatorSet = null
        resetLayoutState()
        if (VideoPlayerProperties.enableRevealAnimation) {
            fadeOutAnimator?.removeUpdateListener(fadeOutAnimatorUpdater)
            resetRevealViews()
        }
    }

    /**
     * Moves the container back to initialMargin and shows the light layer over the colorful one.
     * animatedContainer's layout params must be MarginLayoutParams.
     */
    fun resetLayoutState() {
        (animatedContainer?.layoutParams as ViewGroup.MarginLayoutParams).topMargin = initialMargin
        animatedContainer?.requestLayout()
        colorful?.alpha = 0f
        light?.alpha = 1f
    }

    /**
     * The reveal container is shown only for frameless videos and removed from layout otherwise.
     */
    fun resetRevealViews() {
        profileContainerView?.alpha = 1f
        revealContainer?.alpha = 1f
        profileContainerView?.visibility = View.VISIBLE
        if (mVideo.videoType == "frameless") {
            revealContainer?.visibility = View.VISIBLE
        } else {
            revealContainer?.visibility = View.GONE
        }
    }

    /**
     * Turns the angle into an alpha percent, 100 − 2×|degree| with degree clamped to ±50; below 15
     * either way everything is opaque. Example: with lastAngel 0, an angle of 30 sets lastAngel 10
     * and alpha 80. A following 40 sets lastAngel 20 and alpha 60, and an 80 from 0 clamps to 50
     * and alpha 0.
     */
    private fun onRevealAngleChanged(angel: Int) {
        var alpha = 100
        if (abs(angel) >= 15) {
            direction = if (angel < lastAngel) {
                lastAngel = angel + 20
                Direction.CLOCKWISE
            } else {
                lastAngel = angel - 20
                Direction.ANTICLOCKWISE
            }
            val degree: Int = if (lastAngel > 0) {
                min(lastAngel, 50)
            } else {
                max(lastAngel, -50)
            }
            alpha = when (direction) {
                Direction.ANTICLOCKWISE, Direction.CLOCKWISE -> {
                    if (degree > 0) {
                        100 - degree * 2
                    } else {
                        100 + degree * 2
                    }
                }
                else -> 100
            }
        }
        captionView?.alpha = alpha / 100f
        revealContainer?.alpha = alpha / 100f
        shareView?.alpha = alpha / 100f
    }

    /**
     * toggleMute flips the state. The event is then chosen from volumeButton's selected state as
     * it stands when toggleMute returns.
     */
    fun onVolumeClick(v: View) {
        playbackViewModel.toggleMute(requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        if (volumeButton?.isSelected == true) {
            trackVisitorEvent("video_player:mute")
        } else {
            trackVisitorEvent("video_player:unmute")
        }
    }

    /**
     * Leaving a stream that is still live restores the saved mute state. Closing is done by
     * sending a back key down and up to the activity, so the host treats it as a back press.
     */
    fun onCloseClick(v: View) {
        if (livestreamId != null && livestreamViewModel.isLive.value == true) {
            FireworkLiveStream.notifyStreamEnd()
            playbackViewModel.restoreMuteState(requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        }
        embedInstance?.reportEmbedInstance("close")
        playerView?.pause()
        val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        requireActivity().dispatchKeyEvent(event)
        val eventUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)
        requireActivity().dispatchKeyEvent(eventUp)
    }

    /**
     * Forwards product list events into the common tracking path unchanged.
     */
    override fun onEventTracked(
        eventType: String,
        product: Product?,
        selectedUnit: ProductUnit?,
        drawerState: Boolean?
    ) {
        trackVisitorEvent(eventType, product, selectedUnit, drawerState)
    }

    /**
     * Builds the common payload and adds fields by event type. For live streams it adds stream
     * fields and renames commerce events. Watch events for non-live videos are dropped. Example:
     * "commerce:click_add_to_cart" on a live stream gets product details, variant options and
     * quantity 1, and goes out as "livestream:click_add_to_cart".
     */
    fun trackVisitorEvent(
        eventType: String,
        product: Product? = null,
        unit: ProductUnit? = null,
        drawerState: Boolean? = false
    ) {
        val data = JSONObject().also {
            it.put("app_context_type", "embed_player")
            it.put("context", embedInstance?.presentationType)
            it.put("_video_id", mVideo.id)
        }
        var event = eventType
        var filter = false
        when (eventType) {
            "ad:admob_banner_displayed", "ad:admob_banner_closed", "ad:admob_banner_clicked" -> {
                data.run {
                    put("banner_ad_id", ad_id.toString())
                    put("loop", 0)
                }
            }
            "commerce:click_product_card", "commerce:click_pdp_link", "commerce:click_add_to_cart", "livestream:click_highlighted_product", "livestream:click_product", "commerce:dismiss_product_summary", "commerce:click_more_description" -> {
                data.putProductDetails(product, unit, drawerState, eventType)
            }
            "commerce:click_shopping_bag", "commerce:click_shopping_cart" -> Unit
            "engagement:create_cta_impression" -> {
                data.run {
                    put("variant", mVideo.variant ?: "")
                    put("play_uid", embedInstance?.playUid)
                }
            }
            "livestream:start_active_watch", "livestream:start_watch", "livestream:end_watch" -> {
                // filter stops the send before the live stream block and the report.
                if (mVideo.videoType != "live_stream") {
                    filter = true
                }
            }
            "video_player:mute", "video_player:unmute", "engagement:click_share_video", "engagement:watch_video" -> {
                data.run {
                    put("oauth_app_uid", FwSDK.clientId)
                    put("variant", mVideo.variant ?: "")
                    if (eventType == "engagement:watch_video") {
                        put("autoplay", if (mVideo.autoPlay) "true" else "false")
                        put("count", "0")
                    }
                }
            }
            else -> Unit
        }
        if (filter) {
            return
        }
        // Adds the stream id and its status in lowercase. A replay always counts as active, and
        // other statuses use the userActive value.
        if (mVideo.videoType == "live_stream") {
            mVideo.livestream?.let {
                data.run {
                    put("_live_stream_id", it.livestreamId)
                    put("live_stream_status", it.status.toString().lowercase(Locale.ROOT))
                    put("is_active", livestreamViewModel.userActive.value)
                    if (mVideo.livestream?.status == LiveStreamStatus.REPLAY) {
                        put("is_active", true)
                    } else {
                        put("is_active", livestreamViewModel.userActive.value)
                    }
                }
            }
            // Only these six commerce names are renamed; every other event keeps its name on a
            // live stream too.
            event = when (eventType) {
                "commerce:click_shopping_cart" -> "livestream:click_shopping_cart"
                "commerce:click_pdp_link" -> "livestream:click_pdp_link"
                "commerce:click_add_to_cart" -> "livestream:click_add_to_cart"
                "commerce:dismiss_product_summary" -> "livestream:dismiss_product_summary"
                "commerce:click_more_description" -> "livestream:click_more_description"
                "commerce:click_shopping_bag" -> "livestream:click_shopping_bag"
                else -> event
            }
        }
        FwSDK.reportVisitorEvent(event, embedInstance, data)
    }

    /**
     * Adds product and unit ids, price and currency. drawerState gives "full" or "partial" and
     * adds nothing when null, while trackVisitorEvent's default of false gives "partial". Option
     * map and quantity 1 are added only for add-to-cart, and the unit url only for the pdp link.
     */
    private fun JSONObject.putProductDetails(product: Product?, unit: ProductUnit?, drawerState: Boolean?, eventType: String) {
        product?.run {
            put("_product_id", this.id)
        }
        unit?.run {
            put("_unit_id", this.id)
        }

        if (drawerState != null) {
            if (drawerState) {
                put("drawer_state", "full")
            } else {
                put("drawer_state", "partial")
            }
        }
        val attributesObject = JSONObject()
        // Copies each option key and its value into the nested attributes object.
        unit?.optionMap?.let { optionMap ->
            optionMap.keys.forEach {
                attributesObject.put(it, optionMap.getValue(it))
            }
        }
        put("currency_code", unit?.currencyCode)
        put("unit_amount", unit?.priceLiteral)
        if (eventType == "commerce:click_add_to_cart") {
            put("variant_options", attributesObject)
            put("quantity", 1)
        }
        if (eventType == "commerce:click_pdp_link") {
            put("unit_url", unit?.url)
        }
    }

    /**
     * Both helpers act only on a video with a non-null id, and only on the VideoView, not the IVS
     * player.
     */
    private fun playVideo(video: Video?) {
        video?.let {
            if (it.id != null) {
                playerView?.play()
            }
        }
    }

    fun pauseVideo(video: Video?) {
        video?.let {
            if (it.id != null) {
                playerView?.pause()
            }
        }
    }

    /**
     * Shares shareUrl, or url when that is null, through a chooser. Tracking and reports follow
     * the startActivity call.
     */
    fun shareVideo(video: Video) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Watch this video by Firework")
        sendIntent.putExtra(Intent.EXTRA_TEXT, video.shareUrl ?: video.url)
        startActivity(Intent.createChooser(sendIntent, "Share video link!"))
        trackVisitorEvent("engagement:click_share_video")
        playerView?.reportVideoShare()
        embedInstance?.reportVideoEvent(video.id)
    }

    /**
     * Only when sharing is on. If a base share url exists and the video has none, a coroutine
     * under parentJob fills it in for the captured video. playbackTrigger becomes "clickplay"
     * either way.
     */
    fun setCustomShareUrl() {
        if (videoViewModel.share.value == true) {
            if (FwSDK.getBaseShareUrl() != null && mVideo.shareUrl == null) {
                val video = mVideo
                embedInstance?.let {
                    launch(FwSDK.nabooExceptionHandler) {
                        updateCustomShareUrl(video, it)
                    }
                }
            }
            embedInstance?.playbackTrigger = "clickplay"
        }
    }

    /**
     * Each call replaces the star view's drawables with the heart and starts a burst sized to the
     * view, passing 6 to both setMinHeartNum and startHeartAnimation.
     */
    fun showHeartAnimation() {
        rootView?.findViewById<StarView>(R.id.star_view)?.run {
            val images: MutableList<Drawable> = ArrayList()
            @Suppress("DEPRECATION")
            val drawable = this@BaseVideoViewFragment.resources.getDrawable(R.drawable.fw_heart)
            images.add(drawable)
            setDrawables(images)
            setMinHeartNum(6)
            startHeartAnimation(width, height, 6)
        }
    }

    /**
     * A null result from getMessages observes nothing. Each call adds an observer bound to the
     * view lifecycle.
     */
    fun observeLivestreamChat(livestream: Livestream) {
        chatViewModel.getMessages(livestream)?.observe(viewLifecycleOwner, Observer {
            onChatListChanged(it)
        })
    }

    /**
     * Resubmits only when the message count changes. Example: with 10 messages and index 9 fully
     * visible, 11 arriving gives 9 == 11 − 2, so the list scrolls to index 10.
     */
    private fun onChatListChanged(chats: List<ChatMessage>) {
        if (chatAdapter.itemCount != chats.size) {
            chatAdapter.submitList(chats.toMutableList())

            // keep following the chat when the previous last message was visible
            val layoutManager = chatRecyclerView?.layoutManager
            if (layoutManager != null && (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == chats.size - 2) {
                chatRecyclerView?.smoothScrollToPosition(chats.size - 1)
            }
        }
    }

    /**
     * Toggles the emoji grid: only a stored false turns it on, and true or null turns it off.
     */
    override fun onDrawableClick() {
        chatViewModel.setShowEmoji(chatViewModel.showEmoji.value == false)
    }

    private fun onDisplayProductEvent(event: Event<*>?) {
        (event?.getContentIfNotHandled() as Product?)?.run {
            displayProductList(this)
        }
    }

    /**
     * Moves the container up from initialMargin by the animated value, which must be an Int.
     */
    private fun onAnimatedContainerUpdate(animator: ValueAnimator?) {
        animator?.let {
            val value = it.animatedValue as Int
            animatedContainer?.let { layout ->
                (layout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = initialMargin - value
                layout.requestLayout()
            }
        }
    }

    /**
     * Shows the product list for this video, optionally opened on [product].
     */
    fun displayProductList(product: Product? = null) {
        // A new dialog is built on each call. Its arguments carry the feed, the index and
        // product_id, which is null when no product is given.
        productListFragment = ProductListFragment(mVideo).apply {
            arguments = Bundle().apply {
                putInt("feed_id", feedId)
                putInt("index", index)
                putString("product_id", product?.id)
            }
        }
        productListFragment?.setDialogDismissListener(this)
        productListFragment?.setVisitorEventListener(this)
        productListFragment?.show(childFragmentManager, mVideo.id)

        // Live streams keep playing under the list; other videos pause and resume through
        // onDialogDismissed.
        if (mVideo.videoType != "live_stream") {
            pauseVideo(mVideo)
        }
    }

    /**
     * The callback slot on AdManager is overwritten on each call before the banner is created. A
     * null tag is passed as an empty string.
     */
    private fun loadBannerAd(tag: String?) {
        context?.let { context ->
            AdManager.visibilityCallback = adListenerListener
            adView = AdManager.createBannerAd(tag ?: "", context.applicationContext)
        }
    }

    /**
     * Reads the feed id and index from the arguments and returns the matching video of that feed
     * @return the video of the feed, or null if there is none
     */
    fun loadVideoFromArguments(): Video? {
        // Sets feedId and index whenever arguments exist, even when no video is found. An unknown
        // or empty feed returns null.
        arguments?.let {
            feedId = it.getInt("feed_id")
            index = it.getInt("index")
            FeedFactory.getExistingFeed(feedId)?.run {
                if (feedItems.isNotEmpty()) {
                    return feedItems[index] as Video
                }
            }
        }
        return null
    }

    /**
     * Crossfades colorful in and light out. Once the value passes 0.9, the cta impression and the
     * displayed report go out, once per fragment.
     */
    private fun onAlphaAnimationUpdate(animator: ValueAnimator?) {
        animator?.let {
            val value = animator.animatedValue as Float
            colorful?.alpha = value
            light?.alpha = 1 - value
            if (value > 0.9) {
                if (!ctaImpressionEventReported) {
                    ctaImpressionEventReported = true
                    trackVisitorEvent("engagement:create_cta_impression")
                    embedInstance?.run {
                        reportVideoDisplayed(mVideo)
                    }
                }
            }
        }
    }

    /**
     * Posted, so the seek bar and text updates run on the main thread whichever thread reported
     * the duration.
     */
    fun postSeekBarDuration(duration: Int) {
        handler.post {
            updateSeekBarDuration(duration)
        }
    }

    /**
     * The seek bar always moves, but the text only changes on a backward move, a step of 1000 or
     * more, or reaching videoDuration. Example: old 5000 and new 5400 keep the text, while 6000
     * updates it and becomes the new old value.
     */
    fun updateVideoProgress(progress: Int) {
        progressBar?.progress = progress
        val oldProgress = oldVideoProgress
        if (progress != oldProgress && (progress < oldProgress || progress - oldProgress >= 1000 || progress >= videoDuration)) {
            oldVideoProgress = progress
            videoViewModel.setVideoProgressDisplay(
                String.format(
                    getString(R.string.fw_time_slash),
                    TimeUtils.formatDuration(progress)
                )
            )
        }
    }

    /**
     * Seeks only when the drag ends, in the same units as the max taken from the duration. While
     * dragging, position updates leave the thumb alone.
     */
    fun setupProgressBarListener() {
        progressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // ignored
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isProgressBarDragging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isProgressBarDragging = false
                playerView?.seekToPosition(seekBar.progress)
            }
        })
    }

    /**
     * A grid click appends the list entry at that position to the chat input, so the list order
     * must match the grid's data.
     */
    fun setEmojiData() {
        val emojiList = arrayListOf("\u2764\ufe0f", "\ud83d\udc4f", "\ud83d\ude0d", "\ud83d\udc4b", "\ud83c\udf89\ufe0f")
        emojiGridView?.data = emojiList
        emojiGridView?.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                chatInputEditText?.append(emojiList[position])
            }
        })
    }

    /**
     * Focus and every text change of the chat input are mirrored into the chat view model, and the
     * emoji drawable click comes back through onDrawableClick.
     */
    fun setupChatInputListeners() {
        chatInputEditText?.onFocusChangeListener = View.OnFocusChangeListener { v, _ ->
            chatViewModel.setChatFocus(v.isFocused)
        }
        chatInputEditText?.setOnClickEmojiListener(this)
        chatInputEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                chatViewModel.setChatText(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Mirrors the username field's focus and text into the chat view model the same way as the
     * chat input.
     */
    fun setupUsernameEditListeners() {
        editUsernameEditText?.onFocusChangeListener = View.OnFocusChangeListener { v, _ ->
            chatViewModel.setEditUsernameFocus(v.isFocused)
        }
        editUsernameEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                chatViewModel.setDialogUsernameText(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }
}
