/*
 * Hosts one video in a player view inflated from a layout, and ties its play state to an event
 * reporting helper and an optional status listener. bindVideo stores the video, inflates and sizes
 * the player, then prepares the helper off the main thread; only after that preparation succeeds
 * does vastReady let play() start playback. The LiveData bPlay is the single play flag: setPlaying
 * pushes it to the player and starts a 16 ms progress loop that runs while the flag stays true.
 * pause ends the tracking session, and release tears down both the player and the helper.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.VideoPlayerProperties
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworkplayer.FireworkExoPlayer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * As the view's own CoroutineScope, launches run on the main dispatcher under parentJob.
 */
class VideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs), CoroutineScope {

    private var exoPlayer: FireworkExoPlayer? = null
    private var video: Video? = null

    private val bPlay: MutableLiveData<Boolean> = MutableLiveData(false)

    private var view: View? = null
    private var eventReportingHelper: EventReportingHelper? = null

    /**
     * Last playback position in ms, sampled by progressRunnable and sent as "progress" by the
     * click and share reports.
     */
    private var currentPosition: Long = 0
    var duration: Long = 0
    private var buffered = false
    private var embedInstance: EmbedInstance? = null

    /**
     * Set on the main thread once the helper's prepare finishes; until then play() records the
     * wish to play but does not start the player.
     */
    private var vastReady: Boolean = false

    private val parentJob = Job()
    private var listener: VideoPlaybackStatusListener? = null
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    private var index: Int = 0

    /**
     * Pins player_view to the parent's start, end and top, and drops its bottom link so the 9:16
     * ratio sets its height from its width, e.g. 1080 px wide gives 1920 px tall. With the status
     * bar hidden, the description and progress bar are also pinned to the parent's bottom. Callers
     * cast the parent to ConstraintLayout, so this path needs that parent type.
     */
    private fun setConstraints(it: ConstraintLayout) {
        val set = ConstraintSet()
        set.clone(it)
        set.connect(
            R.id.player_view,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            0
        )
        set.connect(
            R.id.player_view, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0
        )
        set.connect(
            R.id.player_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0
        )
        set.clear(R.id.player_view, ConstraintSet.BOTTOM)
        set.setDimensionRatio(R.id.player_view, "9:16")
        if (!FwSDK.isDisplayStatusBar()) {
            set.connect(
                R.id.description_container, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM, 0
            )
            set.connect(
                R.id.progress_bar, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0
            )
        }
        set.applyTo(it)
        requestLayout()
    }

    /**
     * Does nothing until a video is bound and the player view exists; the Int position is widened
     * to ms as a Long.
     */
    fun seekToPosition(pos: Int) {
        if (this.video != null && exoPlayer != null) {
            exoPlayer?.exoPlayer?.seekTo(pos.toLong())
        }
    }

    private var videoUrl: String? = null

    fun getVideoUrl(): String? = videoUrl

    /**
     * The URL is kept even when no player is inflated yet, so getVideoUrl still returns it.
     */
    fun setVideoUrl(videoUrl: String) {
        this.videoUrl = videoUrl
        exoPlayer?.setUrl(videoUrl)
    }

    /**
     * Order matters: the video must be stored before inflatePlayerLayout, which throws without it.
     * A fresh helper is made on every bind, and preparation starts unless the helper's bindVideo
     * returns false.
     */
    fun bindVideo(video: Video, index: Int, embedInstance: EmbedInstance?) {
        this.video = video
        this.embedInstance = embedInstance
        this.index = index

        inflatePlayerLayout(context)
        eventReportingHelper = EventReportingHelper(context.applicationContext).apply {
            setEmbedInstance(embedInstance)
        }
        if (eventReportingHelper?.bindVideo(video, index) != false) {
            prepareStart(video)
        }
    }

    /**
     * A position past 1000 ms counts as a replay and reports onPlay, e.g. 1500 ms; at 800 ms it
     * counts as a fresh start, clears the buffered flag and reports onStop. Either way playback
     * then resumes from 0, and player rotation beyond its limit is reported to the embed instance.
     */
    fun restart() {
        if (exoPlayer?.exoPlayer != null && exoPlayer!!.exoPlayer!!.currentPosition > 1000) {
            listener?.onPlay()
        } else {
            buffered = false
            listener?.onStop()
        }
        setPlaying(true)
        seekTo(0)
        exoPlayer?.setRotationCallback(object : FireworkExoPlayer.RotationCallback {
            override fun onRotationLimitExceeded() {
                video?.let { videoEntity ->
                    embedInstance?.let {
                        it.reportRotateReveal(videoEntity, exoPlayer?.rotation?.toInt())
                    }
                }
            }
        })
        isFocusableInTouchMode = true
    }

    val isPlaying: Boolean
        get() = bPlay.value == true

    val playStatusLiveData: MutableLiveData<Boolean>
        get() = bPlay

    val playbackTracker: EventReportingHelper?
        get() = eventReportingHelper

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Forward key events to the event reporting helper when it is available
        eventReportingHelper?.onVolumeKey(event)

        // Delegate the event to the superclass
        return super.dispatchKeyEvent(event)
    }

    /**
     * Also hands the listener to the current helper; a helper created by a later bindVideo does
     * not receive it here.
     */
    fun setListener(listener: VideoPlaybackStatusListener?) {
        this.listener = listener
        eventReportingHelper?.setListener(listener)
    }

    /**
     * Posts one tick about 60 times a second; with no handler, as when the view is not attached,
     * nothing is posted and the loop stops.
     */
    fun scheduleProgressUpdate() {
        // Post delayed the progressRunnable if the video is playing, otherwise return
        if (isPlaying) {
            handler?.postDelayed(progressRunnable, 16)
        }
    }

    /**
     * After this the inner player is null, so the seek, play and progress calls on it become
     * no-ops until the layout is rebound.
     */
    fun release() {
        pause()

        // Check if the video exists and is not finished
        video?.let { video ->
            if (!video.isFinished) {
                video.isFinished = true
            }
        }

        // Release the exoPlayer if it's not null
        exoPlayer?.exoPlayer?.release()
        exoPlayer?.exoPlayer = null

        // Release disposables in event reporting helper if it's not null
        eventReportingHelper?.releaseDisposables()
        eventReportingHelper = null
    }

    /**
     * Each attach starts out paused, so playback resumes only on an explicit play or restart.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Setting background for this view
        this.background = ColorDrawable(Color.BLACK)

        // Setting visibility state in eventReportingHelper
        eventReportingHelper?.setLastPlayTime(Int.MIN_VALUE)

        // Setting playing status to false
        setPlaying(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancel running child coroutines, keeping the parent job usable for later launches
        if (!parentJob.isCancelled) {
            parentJob.cancelChildren()
        }
    }

    fun stopPlaybackTracking() {
        // If eventReportingHelper is not null, end its session
        eventReportingHelper?.endSession()
    }

    /**
     * The layout is inflated only once per view; later calls only recompute the player's sizing
     * from the current video.
     */
    fun inflatePlayerLayout(context: Context?) {
        val inflater = LayoutInflater.from(context)
        if (view == null) {
            view = inflater.inflate(R.layout.fw_videoview_item, this, true)
            exoPlayer = findViewById(R.id.player)

        }

        val videoEntity = video ?: // Throw exception if video is not set
        throw IllegalStateException(
            "Attempt os initialize VideoPlayer before setting video. Please use one of the setVideoMethods "
        )

        // Set reveal type, frameless and autoplay properties for the player
        exoPlayer?.apply {
            if (videoEntity.revealType != null) {
                revealType = videoEntity.revealType.toString()
            }
            // Frameless without autoplay sets bFrameless, and frameless with autoplay sets
            // autoPlayFrameless, so at most one of the two is true.
            bFrameless = videoEntity.videoType == "frameless" && !videoEntity.autoPlay
            autoPlay = videoEntity.autoPlay
            autoPlayFrameless = (videoEntity.autoPlay && videoEntity.videoType == "frameless")
        }

        // Branches are checked in order, so autoplay wins over frameless: an autoplay frameless
        // video is zoomed. Landscape means width greater than height; in this branch a square
        // video falls into the portrait case.
        if (FwSDK.DEVICE_TYPE == 0) {
            when {
                videoEntity.autoPlay -> {
                    findViewById<PlayerView>(R.id.player_view_texture)
                        .setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                }

                videoEntity.videoType == "frameless" -> {
                    findViewById<PlayerView>(R.id.player_view_texture)
                        .setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                }

                videoEntity.width > videoEntity.height -> {
                    // Landscape mode
                    if (VideoPlayerProperties.fullScreenPlayer) {
                        findViewById<PlayerView>(R.id.player_view_texture)
                            .setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                    } else {
                        if (FwSDK.isDisplayStatusBar()) {
                            findViewById<PlayerView>(R.id.player_view_texture)
                                .setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                        } else {
                            findViewById<PlayerView>(R.id.player_view_texture)
                                .setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH)
                        }
                        // Pinning to 9:16 needs a ConstraintLayout parent; another parent type
                        // makes this cast throw.
                        setConstraints(this.parent as ConstraintLayout)
                    }
                }

                else -> { // portrait
                    findViewById<PlayerView>(R.id.player_view_texture)
                        .setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                    if (!VideoPlayerProperties.fullScreenPlayer) {
                        setConstraints(parent as ConstraintLayout)
                    }
                }
            }
        } else {
            when {
                videoEntity.autoPlay -> {
                    findViewById<PlayerView>(R.id.player_view_texture)
                        .setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                }

                videoEntity.videoType == "frameless" -> {
                    // Clearing the type means a later call on this video no longer sees it as
                    // frameless and takes the size-based cases instead.
                    videoEntity.videoType = ""
                    findViewById<PlayerView>(R.id.player_view_texture)
                        .setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH)
                }

                videoEntity.width > videoEntity.height -> {
                    findViewById<PlayerView>(R.id.player_view_texture)
                        .setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT)
                }

                // A square video matches neither size case and falls through to FIT.
                videoEntity.height > videoEntity.width -> {
                    findViewById<PlayerView>(R.id.player_view_texture)
                        .setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH)
                }

                else -> {
                    findViewById<PlayerView>(R.id.player_view_texture)
                        .setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                }
            }
        }
    }

    /**
     * Besides stopping the player, this ends the helper's tracking session, so every pause closes
     * a session.
     */
    fun pause() {
        bPlay.value = false
        listener?.onPause()
        exoPlayer?.bPlay = false
        exoPlayer?.exoPlayer?.playWhenReady = false
        stopPlaybackTracking()
    }

    /**
     * If the video is bound but not yet prepared, the flag is still set, and prepareStart then
     * calls restart once the helper is ready. The player reports onPlay only when its duration is
     * positive, which means it is known.
     */
    fun play() {
        bPlay.value = true

        // Check if video and vastReady are available
        if (video != null && vastReady) {
            // Check if exoPlayer duration is greater than 0
            if (exoPlayer?.exoPlayer?.duration ?: 0 > 0) {
                // Notify listener
                listener?.onPlay()
            }

            // Set playing status
            setPlaying(true)
        }
    }

    fun setRepeat(repeat: Boolean) {
        exoPlayer?.setRepeat(repeat)
    }

    /**
     * Pending ticks are removed before rescheduling, so repeated calls keep a single progress loop
     * instead of stacking several 16 ms loops. Nothing is scheduled when the player view has not
     * been inflated.
     */
    fun setPlaying(play: Boolean) {
        // Update playing status and playback in exoPlayer
        bPlay.value = play
        exoPlayer?.let {
            it.updatePlayback(play)

            // Remove callbacks from handler
            handler?.removeCallbacks(progressRunnable)

            // Schedule progress update if the video is playing
            if (isPlaying) {
                scheduleProgressUpdate()
            }
        }
    }

    /**
     * Only onPause, onPlay and onStop must be implemented; the other three have empty defaults.
     */
    interface VideoPlaybackStatusListener {
        fun onPause()
        fun onPlay()
        fun onStop()
        fun onProgress(positionMS: Long) {}
        fun onPositionChanged(currentDuration: Long) {}
        fun onEnded() {}
    }

    fun prepareStart(video: Video) {
        // Runs in this view's scope. onDetachedFromWindow cancels a pending run, but the parent job
        // stays active, so a later call runs this body again.
        launch(FwSDK.nabooExceptionHandler) {

            // If prepare throws, the coroutine ends in the SDK's exception handler before
            // vastReady is set, so play() never starts this video.
            withContext(Dispatchers.IO) {
                this@VideoView.eventReportingHelper?.prepare(video)
            }

            withContext(Dispatchers.Main) {
                vastReady = true
                if (isPlaying) {
                    restart()
                }
            }

        }
    }

    /**
     * Unlike a share, a click also fires the model trackers, and it does so even when no video
     * event listener is registered.
     */
    fun reportVideoClick() {
        // Check if event reporting helper is present
        eventReportingHelper?.let { helper ->
            // Update video JSON object with progress
            helper.getVideoJSONObject().put("progress", currentPosition)

            // Trigger video event listener with click CTA event type
            FwSDK.getVideoEventListener()?.onVideoEvent(
                "video-click-cta",
                helper.getVideoJSONObject()
            )
        }

        // Fire Model Trackers if event reporting helper is present
        eventReportingHelper?.fireModelTrackers()
    }

    fun reportVideoShare() {
        // Check if event reporting helper is present
        eventReportingHelper?.let { helper ->
            // Update video JSON object with progress
            helper.getVideoJSONObject().put("progress", currentPosition)

            // Trigger video event listener with share event type
            FwSDK.getVideoEventListener()?.onVideoEvent(
                "video-share",
                helper.getVideoJSONObject()
            )
        }
    }

    /**
     * Defaults to the position from the last progress tick.
     */
    fun updatePlaybackPosition(playbackPosition: Long = currentPosition) {
        eventReportingHelper?.reportEngagement(playbackPosition)
    }

    fun seekTo(positionMs: Long) {
        exoPlayer?.exoPlayer?.seekTo(positionMs)
    }

    /**
     * Each tick samples duration and position only once the duration is positive, so nothing is
     * reported before the media length is known. For example, a 30000 ms clip stores 30000 in the
     * video and the helper, then emits the current position paired with the helper's loop count.
     * The tick reschedules itself and stops once the play flag is false.
     */
    private val progressRunnable = Runnable {
        if (exoPlayer?.exoPlayer?.duration ?: 0 > 0) {
            duration = exoPlayer?.exoPlayer?.duration ?: 0
            video?.duration = duration.toInt()
            eventReportingHelper?.setVideoDuration(exoPlayer?.exoPlayer?.duration ?: 0)
            currentPosition = exoPlayer?.exoPlayer?.currentPosition ?: 0
            listener?.onPositionChanged(exoPlayer?.exoPlayer?.currentPosition ?: 0)
            // publish the position together with the loop count; only done once the duration is known
            eventReportingHelper?.getProgressEmitter()?.onNext(
                Pair(
                    exoPlayer?.exoPlayer?.currentPosition ?: 0,
                    eventReportingHelper?.getLoopCount() ?: 0,
                )
            )
        }

        // mark the video as buffered once more than 65% of it has loaded
        if (exoPlayer?.exoPlayer?.bufferedPercentage ?: 0 > 65 && !buffered) {
            // The flag is latched for this playback and is only cleared by restart() at a position
            // of 1000 ms or less.
            buffered = true
        }
        scheduleProgressUpdate()
    }
}
