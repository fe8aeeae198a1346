/*
 * Plays the videos of one feed in a swipeable pager, using an activity-scoped PlaybackViewModel, a
 * PlaybackAdapter that holds the video list and ad state, and the feed's EmbedInstance for
 * tracking and ads. Two one-shot flags gate startup: initializeFeed sets one and onViewCreated
 * sets the other. When both are true, the merged LiveData observed from onAttach subscribes to ads
 * and fills the adapter, either from cached feed items or by fetching a page. Each page selection
 * calls playItem after a short delay; playItem reports the playback and decides whether to fetch
 * more videos. onPause saves the playing position, onResume replays it, and all coroutines run on
 * the main thread under one job that onDestroy cancels.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.ads.AdManager
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.PlaybackViewModel
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.VideoPlayerProperties
import com.velsalin.fireworklibrary.adapters.PlaybackAdapter
import com.velsalin.fireworklibrary.databinding.FwFragmentFireworkPlayerBinding
import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.NowPlayingDataModel
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.models.VideoContentStatus
import model.AdType
import java.lang.System.currentTimeMillis
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Fragment that plays the videos of a feed in a swipeable pager.
 */
class FireworkPlayerFragment : Fragment(), CoroutineScope {

    /**
     * Scoped to the activity, so this is the same instance the activity and any other fragment get
     * from that provider; onCreateView fetches it again for the binding and gets the same object.
     */
    private val playbackViewModel: PlaybackViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PlaybackViewModel::class.java)
    }

    /**
     * Created lazily with childFragmentManager, so it must not be touched before the fragment is
     * attached. It owns the video list, the current index and the ad state that most methods read.
     */
    val playbackAdapter: PlaybackAdapter by lazy {
        PlaybackAdapter(childFragmentManager)
    }

    /**
     * Page the pager jumps to when videos first arrive; it is clamped to at least 0 before use.
     */
    var currentPos: Int = 0
    /**
     * Position at which more videos were last requested; playItem measures from it to decide on
     * the next fetch, and failed or finished fetches roll it back to resetPosition.
     */
    var lastRequestIndex: Int = 0
    private var feedId: Int = 0
    /**
     * Auto-advance subscription made by subscribeAutoPlay and disposed in onDestroy.
     */
    private var autoPlayDisposable: io.reactivex.disposables.Disposable? = null

    var videoFeed: AbstractVideoFeed? = null
        private set
    private var errorView: TextView? = null
    /**
     * Time in ms of the last tap that navigated. setupGestureDetector sets it to the current time,
     * so taps in the first second after setup are ignored.
     */
    private var lastSingleTap: Long = Long.MIN_VALUE
    /**
     * Int.MIN_VALUE means no page has been selected yet, so the first onPageSelected reports
     * "first" instead of next or prev.
     */
    var lastPosition: Int = Int.MIN_VALUE
    private val handler = Handler(Looper.getMainLooper())
    private var viewPager: FireworkViewPager? = null
    private var rootView: View? = null
    private var enableShare: Boolean = true
    /**
     * Each of these two is set true once and fed into mediatorLiveData.
     */
    private val initializedLiveData = MutableLiveData<Boolean>()
    private val inflatedLiveData = MutableLiveData<Boolean>()
    /**
     * Ad subscription, replaced on every subscribeToAds call and disposed in onDestroy.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null
    /**
     * Starts true and is cleared by initializeFeed; only when still true at onDestroy is
     * embedInstance.onIndexChanged(feedId) called.
     */
    private var destroySession: Boolean = true
    private var gestureDetector: GestureDetector? = null
    /**
     * Position saved on pause and replayed on resume, then set to -1 once used.
     */
    private var lastPlayingPosition: Int = 0
    private var tooltipConstraintLayout: ConstraintLayout? = null

    /**
     * Parent of every coroutine launched here; cancelling it in onDestroy stops delayed playItem
     * calls that are still pending.
     */
    private val parentJob = Job()

    /**
     * Main dispatcher, so launched blocks can touch the pager and adapter directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    /**
     * Whether a preroll ad is shown, as reported by the adapter for the current position.
     */
    var enablePreroll: Boolean = false


    /**
     * Embed instance of the current feed, created once in [initializeFeed].
     */
    var embedInstance: EmbedInstance? = null
        private set


    /**
     * Emits true once the feed has been initialized and the view has been inflated.
     */
    private val mediatorLiveData = MediatorLiveData<Boolean>().apply {
        // Both flags live in the apply closure. Each source updates its own flag and recomputes
        // the AND, so the value turns true only after both have sent true, in either order. For
        // example, inflated arriving first emits false, and initialized arriving later emits true.
        var inflated = false
        var initialized = false
        addSource(this@FireworkPlayerFragment.initializedLiveData) { t ->
            if (t != null) {
                initialized = t
                this.value = initialized && inflated
            }
        }

        addSource(this@FireworkPlayerFragment.inflatedLiveData) { t ->
            if (t != null) {
                inflated = t
                this.value = initialized && inflated
            }
        }
    }

    /**
     * Request index that [lastRequestIndex] falls back to when a page request brings no new videos.
     */
    var resetPosition: Int = 0

    /**
     * Runs on the main dispatcher with the SDK exception handler and asks the feed for a page with
     * argument 2. Nothing changes when videoFeed is null or the fetch returns null.
     */
    fun loadLiveFeed() {
        launch(FwSDK.nabooExceptionHandler) {
            var reqVideosData: List<Video>? = null
            videoFeed?.let { feed ->
                feed.fetchPage(2)?.let {
                    when (it) {
                        is FeedResult.Feed -> {
                            playbackViewModel.setFeedSize(it.feed.size)
                            reqVideosData = it.feed
                        }
                        is FeedResult.Error -> {
                            FwSDK.notifyVideoContentStatus(
                                VideoContentStatus.LoadingContentFailed,
                                playbackAdapter.videoList.size.toString()
                            )
                            // Rolling back makes playItem measure the next fetch from the earlier
                            // request again, so a failed page can be asked for once more.
                            lastRequestIndex = resetPosition
                        }
                        is FeedResult.FeedOver -> {
                            playbackAdapter.feedOver = true
                            lastRequestIndex = resetPosition
                            playbackViewModel.setFeedOver(true)
                        }
                        else -> lastRequestIndex = resetPosition
                    }
                }
            }
            reqVideosData?.let {
                // If the adapter already has videos, its list is replaced by the returned list and
                // the pager refreshed. Otherwise the videos are appended and playback is started
                // directly at currentPos.
                if (playbackAdapter.videoList.size > 0) {
                    playbackAdapter.videoList = ArrayList(it)
                    FwSDK.notifyVideoContentStatus(
                        VideoContentStatus.ContentLoaded,
                        playbackAdapter.videoList.size.toString()
                    )
                    playbackAdapter.notifyDataSetChanged()
                } else {
                    playbackAdapter.addVideos(it)
                    currentPos = max(0, currentPos)
                    viewPager?.setCurrentItem(currentPos, false)
                    playItem(currentPos)
                }
            }
        }
    }

    /**
     * Initializes the fragment for the given feed and creates its embed instance,
     * which is handed to the adapter and used for ad callbacks.
     */

    fun initializeFeed(
        feedId: Int, parentFeedId: Int?
    ) {
        // reset flag to keep the session on
        destroySession = false

        // Kept for onSaveInstanceState, the adapter and the onDestroy callback.
        this.feedId = feedId

        // lookup already created videoFeed if exists
        videoFeed = FeedFactory.getExistingFeed(feedId)
        // With no cached feed for this id, the view model is told the size is 0.
        playbackViewModel.setFeedSize(videoFeed?.getItemCount() ?: 0)


        // Only create the embed instance once
        if (embedInstance == null) {
            val instance = FwSDK.getEmbedInstance(feedId, parentFeedId)
            // Only a non-null parentFeedId of 0 or more switches the instance to the
            // playlist-group context; it then takes playlistId and channelId from the cached feed,
            // read as a PlaylistVideoFeed.
            parentFeedId?.let { parentId ->
                if(parentId > -1){
                    instance.apply {
                        setFeedCtxType(FeedType.PLAYLIST_GROUP.feedType)
                        playlistId = (videoFeed as PlaylistVideoFeed).playlistId
                        channelId = (videoFeed as PlaylistVideoFeed).channelId
                        videoFeed?.let { applyVideoFeed(it) }
                    }
                }
            }

            playbackAdapter.embedInstance = instance
            playbackAdapter.feedId = feedId

            // Preroll is decided for currentPos, which on a first call is normally 0.
            enablePreroll = playbackAdapter.showPreroll(currentPos)
            errorView?.visibility = View.GONE
            // This is one half of what mediatorLiveData waits for; onViewCreated supplies the
            // other half.
            initializedLiveData.value = true
            subscribeAutoPlay()
            instance.videoPlayed = 0
            instance.updateVideoCountSinceAdPlayed(0)
            embedInstance = instance
        }

        // MobileAds.initialize runs only when the app manifest declares the
        // com.google.android.gms.ads.APPLICATION_ID meta-data.
        context?.let { ctx ->
            (ctx.packageManager.getApplicationInfo(
                ctx.packageName, PackageManager.GET_META_DATA
            ).metaData?.get("com.google.android.gms.ads.APPLICATION_ID")?.let { true }
                ?: false).let {
                if (it)
                    com.google.android.gms.ads.MobileAds.initialize(ctx)
            }
        }
    }

    /**
     * Called from onResume(); restores the adapter if needed and plays the last playing position.
     */

    fun resumePlayback() {
        // onDestroyView detaches the adapter, so it is reattached here when the view comes back.
        if (viewPager?.adapter == null) {
            viewPager?.adapter = playbackAdapter
        }

        // With no videos there is nothing to replay, and lastPlayingPosition is left as it was.
        if (playbackAdapter.videoList.size <= 0) return

        // After a pause this is the position savePlaybackPosition stored; -1 then marks it as
        // used, and playItem treats -1 as "no play".
        playItem(lastPlayingPosition)
        lastPlayingPosition = -1

        return
    }

    /**
     * Subscribes to the ad events of the embed instance and hands the ads to the adapter.
     */

    fun subscribeToAds() {
        // The previous subscription is dropped first, so each true emission of the mediator does
        // not stack another ad listener.
        disposable?.dispose()
        disposable = embedInstance?.adObservable
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.subscribe {
                // For video ads only the event type is read; the ad handed to the adapter is
                // FwSDK.videoAd. Any other ad type goes to setCurrentAd.
                if (it.adType == AdType.VIDEO_AD) {
                    FwSDK.videoAd?.let {
                        val isDedupDirectAds = embedInstance?.adConfig?.dedupDirectAds ?: false

                        // With dedupDirectAds off, the ad always plays. With it on, an ad whose id
                        // is already in playedAds is skipped and adRequested is reset to false.
                        val playVideoAd = !isDedupDirectAds
                                || embedInstance?.playedAds?.contains(it.id) != true

                        if (isDedupDirectAds) {
                            if (playVideoAd) {
                                playbackAdapter.setVideoAd(it)
                            } else {
                                embedInstance?.adRequested = false
                            }
                        } else {
                            playbackAdapter.setVideoAd(it)
                        }
                    }
                } else {
                    playbackAdapter.setCurrentAd(it)
                }
            }
    }

    /**
     * Moves to the next video once the current one has finished playing, when auto play is on.
     */
    fun subscribeAutoPlay() {
        // Subscribes only if auto-play-on-complete is on at call time. Because initializeFeed
        // calls this only while creating the embed instance, it runs once per instance.
        if (VideoPlayerProperties.autoPlayOnComplete) {
            val mediatorLiveData = NowPlayingDataModel.playbackCompletedFlowable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

            autoPlayDisposable = mediatorLiveData.subscribe {
                // Skips the event when there is no activity, or when the activity is both
                // destroyed and finishing.
                if (activity?.isDestroyed != false && activity?.isFinishing != false) {
                    return@subscribe
                }
                val currentPosition = viewPager?.currentItem ?: 0
                // A completion event advances the pager only when it names the page now shown, so
                // a late event from another page is ignored. The view model gets the next index
                // before the pager animates to it.
                if (it == null || currentPosition != it) {
                    return@subscribe
                }
                playbackViewModel.setCurrentIndex((viewPager?.currentItem ?: 0) + 1)
                viewPager?.setCurrentItem((viewPager?.currentItem ?: 0) + 1, true)
            }
        }
    }

    /**
     * A tap at or left of one third of the screen width goes back, and a tap right of it goes
     * forward; if the width is unknown, 500 px is the boundary. For example, with a width of 1080,
     * prevArea is 360: x=400 moves next and x=200 moves back.
     */
    fun setupGestureDetector() {
        val screenWidth = context?.resources?.displayMetrics?.widthPixels
        val prevArea = if (screenWidth == null) 500 else screenWidth / 3
        lastSingleTap = currentTimeMillis()
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                // Debounce: a tap less than 1000 ms after the last navigating tap does nothing.
                if (currentTimeMillis() - lastSingleTap < 1000) return false

                val tooltipVisibility = tooltipConstraintLayout?.visibility
                // While the tooltip is visible, a tap only hides it; it neither navigates nor
                // resets the debounce time.
                if (tooltipVisibility == null || tooltipVisibility != View.VISIBLE) {
                    if (e != null) {
                        val locX = e.x
                        embedInstance?.playbackTrigger = "clickplay"
                        if (locX.roundToInt() > prevArea) {
                            viewPager?.setCurrentItem((viewPager?.currentItem ?: 0) + 1, true)
                        } else {
                            viewPager?.setCurrentItem(viewPager?.currentItem?.minus(1) ?: 0, true)
                        }
                        lastSingleTap = currentTimeMillis()
                    }
                } else {
                    // Hide tooltip if visible on screen
                    tooltipConstraintLayout?.visibility = View.GONE
                }
                // The touch listener ignores this result, so the pager's own swipe handling is
                // unaffected.
                return false
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A DEVICE_TYPE of 1 locks landscape, and any other value locks portrait.
        if (FwSDK.DEVICE_TYPE == 1) {
            this.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            this.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Bound to the fragment's lifecycle rather than the view's. Each true emission subscribes
        // to ads, then either loads cached items and jumps to currentPos after a delay, or fetches
        // a page. Only position 0 is played directly here; other positions are played through
        // onPageSelected when the pager moves.
        mediatorLiveData.observe(this@FireworkPlayerFragment, Observer {
            if (it != null) {
                if (it) {
                    subscribeToAds()

                    // get current page and set current view element
                    val feedItems = videoFeed?.feedItems
                    if (feedItems != null && feedItems.isNotEmpty()) {
                        playbackAdapter.addVideos(feedItems)
                        currentPos = max(0, currentPos)
                        launch {
                            // Short delay before moving to the current page
                            delay(48)
                            viewPager?.setCurrentItem(currentPos, false)
                            if (currentPos == 0) {
                                playItem(currentPos)
                            }
                        }
                    } else {
                        loadLiveFeed()
                    }
                }
            }
        })
    }

    fun onBackPressed() {
        // Reports the dismiss event for the video the adapter marks as current.
        trackEvent("video_player:dismiss", playbackAdapter.currentVideo)
    }

    /**
     *  Plays video at specific index.
     *
     *  @param requestIndex the index of the video to be played.
     */
    private fun playItem(requestIndex: Int) {
        var position = requestIndex
        // A negative index only emits the now-playing event; pausing uses -1 this way to stop
        // without choosing a video.
        if (requestIndex < 0) {
            FwSDK.nowPlayingDataModel.emitNowPlayingEvent()
            return
        }

        if (playbackAdapter.videoList.isEmpty())
            requireActivity().finish()

        // Start playback at zeroth position when position is out of bounds
        if (position >= playbackAdapter.videoList.size) {
            position = 0
        }

        playbackAdapter.currentVideo = position
        // Track playback of the video at this position
        if (playbackAdapter.videoList.size > position)
            embedInstance?.trackPlayback(position, playbackAdapter.videoList[position])
        // loadLiveFeed only queues a coroutine, so these assignments run before its result is
        // handled. Example: lastRequestIndex 0 and position 3 give 3-0>2, so a fetch starts,
        // resetPosition becomes 0 and lastRequestIndex becomes 3; if the fetch fails,
        // lastRequestIndex returns to 0.
        if (shouldRequestMore(position, lastRequestIndex, playbackAdapter)) {
            loadLiveFeed()
            resetPosition = lastRequestIndex
            lastRequestIndex = position
        }
    }

    /**
     * Whether more videos should be requested: the position is more than two past the last
     * request, or it is the last video of the adapter.
     */
    fun shouldRequestMore(position: Int, lastRequest: Int, adapter: PlaybackAdapter) =
        position - lastRequest > 2 || position == adapter.videoList.size - 1

    /**
     *  Save user's last playback position
     */
    fun savePlaybackPosition() {
        // Stores the position for resumePlayback, then stops through the negative-index path of
        // playItem.
        lastPlayingPosition = playbackAdapter.currentVideo
        playItem(-1)
    }

    private fun trackEvent(
        event: String, position: Int
    ) {
        // Events for positions outside the list are dropped silently; a missing id or variant is
        // sent as an empty string.
        if (position < 0) return
        if (playbackAdapter.videoList.size > position) {

            val videoParams = JSONObject()
            videoParams.put("_video_id", playbackAdapter.videoList[position].id ?: "")
            videoParams.put("variant", playbackAdapter.videoList[position].variant ?: "")
            videoParams.put("oauth_app_uid", FwSDK.clientId)
            videoParams.put("app_context_type", "embed_player")
            videoParams.put("context", embedInstance?.feedCtxType)

            if (event == "video_player:dismiss") {
                // An empty or null backType reports "back", and any other value reports "click_x".
                // It is then cleared, so the next dismiss defaults to "back" unless it is set
                // again.
                if (embedInstance?.backType.isNullOrEmpty()) {
                    videoParams.put("dismiss_action", "back")
                } else {
                    videoParams.put("dismiss_action", "click_x")
                }
                embedInstance?.backType = ""
            }
            FwSDK.reportVisitorEvent(event, embedInstance, videoParams)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        retainInstance = false

        val savedFeedId = savedInstanceState?.getInt("feed_id", feedId) ?: feedId
        arguments?.getInt("feed_id", savedFeedId)


        // API 23 and above use the theme-aware getColor overload; older versions use the
        // single-argument one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity?.window?.setBackgroundDrawable(
                ColorDrawable(resources.getColor(R.color.fw_background_gray, null))
            )
        } else {
            activity?.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.fw_background_gray)))
        }

        // A close request from the view model finishes the whole host activity.
        playbackViewModel.closePlayer.observe(this@FireworkPlayerFragment,
            Observer {
                if (it) {
                    requireActivity().finish()
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The data-binding layout supplies the views cached below; onDestroyView clears rootView
        // and errorView.
        val binding: FwFragmentFireworkPlayerBinding = DataBindingUtil.inflate(
            inflater, R.layout.fw_fragment_firework_player, container, false
        )

        rootView = binding.root
        rootView?.apply {
            errorView = findViewById(R.id.error_view)
            viewPager = findViewById(R.id.view_pager)
            tooltipConstraintLayout = findViewById(R.id.tooltipLayout)
        }

        val playbackViewModel: PlaybackViewModel =
            ViewModelProvider(requireActivity()).get(PlaybackViewModel::class.java)
        binding.playbackViewModel = playbackViewModel
        // Needed so LiveData expressions in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        return rootView
    }

    override fun onDestroy() {
        // Tear-down order: pending handler work is dropped, the session callback runs if still
        // due, both Rx subscriptions are disposed, and the coroutine job is cancelled.
        handler.removeCallbacksAndMessages(null)
        if (destroySession) {
            embedInstance?.onIndexChanged(feedId)
        }
        autoPlayDisposable?.dispose()
        disposable?.dispose()
        if (!parentJob.isCancelled) {
            parentJob.cancel()
        }
        super.onDestroy()
    }

    /**
     * The adapter is detached here, which is why resumePlayback reattaches it. Played ad ids are
     * cleared, so dedup starts fresh for the next view.
     */
    override fun onDestroyView() {

        errorView = null
        rootView = null
        viewPager?.setOnTouchListener(null)
        viewPager?.adapter = null
        playbackAdapter.releaseAds()
        embedInstance?.playedAds?.clear()
        AdManager.visibilityCallback = null
        super.onDestroyView()
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FireworkFeed)

        typedArray.recycle()
    }

    override fun onPause() {
        super.onPause()
        // Pausing saves the current video and emits the now-playing event through playItem(-1).
        savePlaybackPosition()
    }

    override fun onResume() {
        super.onResume()
        resumePlayback()
    }

    /**
     * Saves the current video position and the feed id.
     *
     * @param outState
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Written under "current_position" and "feed_id".
        outState.putInt("current_position", playbackAdapter.currentVideo)

        outState.putInt("feed_id", feedId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Paging starts enabled; afterwards the swipeEnabled LiveData observed below switches it.
        viewPager?.setPagingEnabled(true)
        // The pager does not save or restore its own state, so the page is set from currentPos and
        // playback state instead.
        viewPager?.setSaveEnabled(false)

        // Keeps one page on each side of the current page alive.
        viewPager?.setOffscreenPageLimit(1)
        viewPager?.adapter = playbackAdapter
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Moving forward reports next_video for the page being left and counts a played
                // video; moving back reports previous_video without counting one.
                if (lastPosition != Int.MIN_VALUE) {
                    if (position > lastPosition) {
                        embedInstance?.nav = "next"
                        trackEvent("video_player:next_video", lastPosition)
                        embedInstance?.incrementVideoPlayed()
                    } else {
                        embedInstance?.nav = "prev"
                        trackEvent("video_player:previous_video", lastPosition)
                    }
                } else {
                    embedInstance?.incrementVideoPlayed()
                    embedInstance?.nav = "first"
                }

                // set the trigger for next video
                embedInstance?.playbackTrigger = "swipeplay"

                lastPosition = position
                embedInstance?.currentIndex = position

                // Runs in this fragment's scope, so parentJob cancellation stops it if the
                // fragment is destroyed during the delay.
                launch {
                    delay(100)
                    playItem(position)
                }
            }
        })

        // Supplies the second half of what mediatorLiveData waits for.
        inflatedLiveData.value = true
        setupGestureDetector()
        // Touches are fed to the gesture detector, but false is returned so the pager still
        // receives them for swiping.
        viewPager?.setOnTouchListener { v, event ->
            gestureDetector?.onTouchEvent(event)
            return@setOnTouchListener false
        }

        // toggle swiping on and off
        playbackViewModel.swipeEnabled.observe(viewLifecycleOwner,
            Observer {
                // Follows the view model flag that turns swiping on and off, for as long as the
                // view lives.
                viewPager?.setPagingEnabled(it)
            })
    }
}
