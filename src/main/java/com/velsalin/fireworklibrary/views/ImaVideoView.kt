/*
 * Binds one Video and an ad listener to a FireworkExoPlayer and plays it only while the view sits
 * horizontally on screen. bindVideo stores the video and listener and then calls setupPlayer,
 * which inflates the layout once, copies the video's fields into the player and picks resize modes
 * and constraints. It then queues playIfVisible on the main dispatcher. Attaching to a window
 * frees an idle player, turns playback off and queues the same visibility check again. Detaching
 * cancels pending checks and releases the player. setupPlayer throws if it runs before a video is
 * bound.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.exoplayer2.ui.PlayerView
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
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
 * Coroutines run on the main thread under parentJob. A detach cancels only its children, so a
 * reattached instance still reaches playIfVisible through prepareVideo.
 */
internal class ImaVideoView : LinearLayout, CoroutineScope {

    private var exoPlayer: FireworkExoPlayer? = null
    private var mVideo: Video? = null
    private val parentJob = Job()
    private var buffered: Boolean = false
    private var onScreen = false
    /**
     * Set back to true by every bindVideo; playIfVisible only starts playback while this is true.
     */
    private var shouldPlay = true
    private var view: View? = null
    /**
     * The last value given to setPlaying; releaseExoPlayer instead checks the player's own bPlay
     * flag.
     */
    private var bPlay = false
    var duration: Long = 0L
    /**
     * Held so setupPlayer can hand it to the player on first inflation; clearing it only drops
     * this reference and does not call the player.
     */
    private var imaAdListener: FireworkExoPlayer.AdListener? = null

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * defStyleAtt is accepted but only context and attrs reach LinearLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAtt: Int) : super(
        context,
        attrs
    )

    /**
     * Pins player_view to the parent's start, end and top with no margins and sizes it by a 9:16
     * width-to-height ratio, so a 360-wide parent gives a 640-tall player.
     */
    private fun setConstraints(layout1: ConstraintLayout) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout1)
        constraintSet.connect(
            R.id.player_view, ConstraintSet.START,
            ConstraintSet.PARENT_ID, ConstraintSet.START, 0
        )
        constraintSet.connect(
            R.id.player_view, ConstraintSet.END,
            ConstraintSet.PARENT_ID, ConstraintSet.END, 0
        )
        constraintSet.connect(
            R.id.player_view, ConstraintSet.TOP,
            ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0
        )
        // With the bottom constraint gone, the ratio alone sets the height instead of stretching
        // between top and bottom.
        constraintSet.clear(
            R.id.player_view,
            ConstraintSet.BOTTOM
        )

        constraintSet.setDimensionRatio(
            R.id.player_view, "9:16"
        )

        constraintSet.applyTo(layout1)
        (this.requestLayout())
    }

    /**
     * Frees the exoplayer resources of the current video unless it is playing.
     */
    fun releaseExoPlayer() {
        if (mVideo != null) {

            val exoplayer = exoPlayer
            if (exoplayer != null && !exoplayer.bPlay) {
                exoplayer.exoPlayer?.stop()

                exoplayer.exoPlayer?.release()
                // Nulling the inner player turns every later ?. call on it into a no-op until the
                // player creates a new one.
                exoplayer.exoPlayer = null
            }
        }
    }

    /* Starts preparing playback of the current video, if one is set */
    fun prepareVideo() {
        val localVideo = mVideo
        if (localVideo != null) {
            prepareStart(localVideo)
        }
    }

    /**
     * Unlike releaseExoPlayer, this releases even a playing player; pausing first clears bPlay and
     * stops play-when-ready on the live instance.
     */
    fun releaseResources() {
        clearAdListener()
        pausePlayback()
        exoPlayer?.exoPlayer?.release()
        exoPlayer?.exoPlayer = null
    }

    /* This will return boolean expression , the view state is visible or invisible */
    fun isVisibleOnScreen(): Boolean {
        val rect = Rect()
        this.getGlobalVisibleRect(rect)
        val width = this.width
        val left = rect.left

        // Only the horizontal position counts: with width 1080, a visible left of 540 is on screen
        // and a left of 1080 is not.
        return left >= 0 && left < width

    }

    /*
       Player Setup
    */
    fun setupPlayer(context: Context) {

        val inflater = LayoutInflater.from(context)

        // The layout is inflated only once, so a later bindVideo reuses the same player and does
        // not pass its new listener to setImaListener.
        view?.let {
        } ?: run {
            view = inflater.inflate(R.layout.fw_ima_videoview, this, true)
            // The player is the parent of imaPlayerView; the cast throws if that view is missing
            // or its parent is another type.
            exoPlayer =
                (findViewById<PlayerView>(R.id.imaPlayerView)?.parent as FireworkExoPlayer)
            imaAdListener?.let{
                exoPlayer?.setImaListener(it)
            }
        }

        mVideo?.let {
            mVideo?.run {
                if (revealType != null) {
                    exoPlayer?.revealType = revealType.toString()
                }
                // For a frameless video with autoPlay, bFrameless is false and autoPlayFrameless
                // is true; without autoPlay it is the reverse.
                exoPlayer?.bFrameless =
                    (videoType == "frameless" && !autoPlay)
                exoPlayer?.autoPlay = autoPlay
                exoPlayer?.autoPlayFrameless = autoPlay && videoType == "frameless"

                // Resize modes: 0 fit, 1 fixed width, 2 fixed height, 4 zoom
                if (FwSDK.DEVICE_TYPE == 0) {
                    if (autoPlay) {
                        findViewById<PlayerView>(R.id.player_view_texture)
                            .setResizeMode(4)
                    } else if (videoType == "frameless") {
                        findViewById<PlayerView>(R.id.imaPlayerView).setResizeMode(
                            0
                        )
                    } else if (height > width) {
                        findViewById<PlayerView>(R.id.imaPlayerView).setResizeMode(
                            0
                        )
                        // Throws if this view's parent is not a ConstraintLayout.
                        setConstraints(parent as ConstraintLayout)
                    } else {
                        findViewById<PlayerView>(R.id.imaPlayerView).setResizeMode(
                            0
                        )
                        setConstraints(parent as ConstraintLayout)
                    }
                } else {
                    // For example, a 1080x1920 video takes mode 2 on the texture view, 1920x1080
                    // takes mode 1, and a square video falls through to mode 0.
                    if (autoPlay) {
                        findViewById<PlayerView>(R.id.imaPlayerView)
                            .setResizeMode(4)
                    } else if ((videoType == "frameless")) {
                        // Clears the caption on the bound Video object itself, not on a copy.
                        caption = ""
                        findViewById<PlayerView>(R.id.imaPlayerView)
                            .setResizeMode(1)
                    } else if (height > width) {
                        findViewById<PlayerView>(R.id.player_view_texture)
                            .setResizeMode(2)
                    } else if (width > height) {
                        findViewById<PlayerView>(R.id.player_view_texture)
                            .setResizeMode(1)
                    } else {
                        findViewById<PlayerView>(R.id.imaPlayerView)
                            .setResizeMode(0)
                    }
                }
                exoPlayer?.setImaUrl(url)
                exoPlayer?.setUrl(url)
            }
        } ?: run {
            throw IllegalStateException("Attempt os initialize VideoPlayer without before setting video. Please use one of the setVideoMethods ")
        }
    }

    /**
     * Clearing bPlay also makes releaseExoPlayer willing to free this player afterwards.
     */
    fun pausePlayback() {
        exoPlayer?.bPlay = false
        exoPlayer?.exoPlayer?.setPlayWhenReady(false)
    }

    fun setPlaying(shouldPlay: Boolean) {
        bPlay = shouldPlay

        exoPlayer?.updatePlayback(shouldPlay)
    }

    fun prepareStart(video: Video) {
        // The coroutine is dispatched rather than run inline, and a detach before it runs cancels
        // it.
        launch {
            withContext(Dispatchers.Main) {
                playIfVisible()
            }
        }
    }

    fun clearAdListener(){
        imaAdListener = null
    }

    /**
     * Listener and video must be stored before setupPlayer, which reads both and throws without
     * the video.
     */
    fun bindVideo(video: Video, imaAdListener: FireworkExoPlayer.AdListener) {
        this.imaAdListener = imaAdListener
        mVideo = video
        shouldPlay = true
        setupPlayer(context)

        prepareStart(video)
    }

    fun playIfVisible() {

        // A missing player or a position of 1000 ms or less resets buffered; at 1500 ms it is left
        // unchanged.
        if (exoPlayer?.exoPlayer?.currentPosition?.let { it > 1000 } != true) {
            buffered = false
        }
        // When not on screen nothing changes; a later call, for example from onAdLoaded, can still
        // start playback.
        if (isVisibleOnScreen()) {
            if (shouldPlay) setPlaying(true)
            onScreen = true
            setFocusableInTouchMode(true)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setBackground(
            ColorDrawable(
                android.graphics.Color.BLACK
            )
        )

        // Frees only a player that is not playing, forces playback off, then queues a fresh
        // visibility check that may turn it back on.
        releaseExoPlayer()
        setPlaying(false)
        prepareVideo()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Only the children are cancelled, so parentJob stays active for launches after
        // reattachment.
        if (!parentJob.isCancelled) {
            parentJob.cancelChildren()
        }
        releaseResources()
    }
}
