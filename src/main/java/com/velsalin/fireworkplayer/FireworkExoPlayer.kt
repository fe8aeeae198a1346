/*
 * Hosts an ExoPlayer PlayerView, which must be the first child and is found in onFinishInflate,
 * and plays srcUrl either as plain media or, when imaAd is set, through an IMA ads loader.
 * updatePlayback is the entry point: it starts or stops frameless mode and creates the player
 * through setUrl and initializePlayer when none exists. In frameless mode, sensor events from
 * SensorHub pass through rotateValues into a RotationController, and applyRotation then rotates,
 * scales and shifts this view so the video fills it. Errors, detaching and restart all go through
 * releasePlayer, which clears the player, loader, factory and callbacks so that the next
 * updatePlayback rebuilds them.
 */
package com.velsalin.fireworkplayer

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.media.AudioManager
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.util.Pair
import android.view.Surface
import android.widget.FrameLayout
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import km.PlayerSettings
import km.DefaultDataSourceProvider
import km.SensorHub
import io.reactivex.disposables.Disposable
import app.orientation.OrientationCalculator
import app.orientation.RotationController
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.ErrorMessageProvider
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.offline.FilteringManifestParser
import com.google.android.exoplayer2.audio.AudioAttributes
import kotlin.math.abs

/**
 * The view is its own listener for player, audio focus and IMA ad events, and each handler reads
 * or writes the shared fields such as bPlay, bFrameless and contentPauseRequested.
 */
@Suppress("DEPRECATION")
class FireworkExoPlayer @JvmOverloads constructor(
    val viewContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(viewContext, attrs, defStyleAttr), Player.Listener,
    AudioManager.OnAudioFocusChangeListener, AdEvent.AdEventListener {

    /**
     * applyRotation calls this once when the angle passes 75 degrees and then clears it;
     * releasePlayer also clears it.
     */
    private var rotationCallback: RotationCallback? = null
    /**
     * Set on CONTENT_PAUSE_REQUESTED and cleared on STARTED; while it is true, an ad PAUSED event
     * is not reported as completion.
     */
    var contentPauseRequested: Boolean = false
    var exoPlayer: SimpleExoPlayer? = null
    private lateinit var playerView: PlayerView
    /**
     * Bandwidth meter passed to the data source factory in setUrl. updatePlayback treats null here
     * as the sign that setUrl has not run since the last release.
     */
    private var adsConfig: DefaultBandwidthMeter? = null

    var dataSourceFactory: DataSource.Factory? = null
    var adsLoader: ImaAdsLoader? = null
    /**
     * Chooses the branch in initializePlayer; setImaUrl and setImaAd set it, and releasePlayer
     * resets it.
     */
    private var imaAd: Boolean = false

    var adListener: AdListener? = null
    var srcUrl: String? = null
    /**
     * Wanted play state; it is applied again each time the player reaches STATE_READY.
     */
    var bPlay: Boolean = false
    var bFrameless: Boolean = false
    var revealType: String = ""
    /**
     * Angle in degrees from the last applyRotation; applyScale converts it to radians.
     */
    var lockTime: Long = 0
    var degree: Float = 0.0f
    var displayRotation: Int = 0
    /**
     * When true, the plain player starts muted and regaining audio focus keeps the volume at zero.
     */
    var autoPlay: Boolean = false
    var autoPlayFrameless: Boolean = false
    private var volume: Float = 1.0f
    /**
     * Scale and angle captured at construction. setUrl restores the scale when it is non-zero, and
     * applyScale fills a zero value from the current scale.
     */
    var originalScaleX: Float = scaleX
    var originalScaleY: Float = scaleY
    var originalAngle: Float = rotation
    /**
     * Starts from the PlayerSettings value; setRepeat updates it.
     */
    var repeatPlayback: Boolean = PlayerSettings.isRepeatEnabled()

    companion object {

        /**
         * The buffer minimum size
         */
        @JvmStatic
        var minBufferMs: Int = 3000

        @JvmField
        var maxBufferMs: Int = 5000

        @JvmField
        var bufferForPlaybackMs: Int = 3000

        @JvmField
        var bufferForPlaybackAfterRebufferMs: Int = 3000

        private fun retryPlayer(exoPlayer: FireworkExoPlayer) {
            exoPlayer.restart()
        }

        // Accelerometer events feed the controller's fast update and gravity events its slow
        // update. In both cases the values are first remapped for the screen rotation, and the
        // view moves only when the controller reports a change. The controller's angle goes to
        // PlayerSettings after every event, whatever the sensor type.
        private val onSensorChanged = { exoPlayer: FireworkExoPlayer, controller: RotationController, event: SensorEvent ->
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    val rotationValues = exoPlayer.rotateValues(event.values)
                    val rotatedCamera = controller.updateFast(rotationValues, exoPlayer.translationX)

                    if (rotatedCamera)
                        exoPlayer.applyRotation(
                            controller.outputAngle.toFloat(),
                            controller.translationAmount.toFloat()
                        )
                }
                Sensor.TYPE_GRAVITY -> {
                    val rotationValues = exoPlayer.rotateValues(event.values)

                    val rotatedCamera = controller.updateSlow(rotationValues, exoPlayer.translationX)

                    if (rotatedCamera) exoPlayer.applyRotation(
                        controller.outputAngle.toFloat(),
                        controller.translationAmount.toFloat()
                    )

                }
            }

            PlayerSettings.updateRotation(controller.outputAngle.toInt())
        }

        // Supplies the player's IMA ads loader to the media source factory
        fun getAdsLoaderProvider(exoPlayer: FireworkExoPlayer, adsConfiguration: MediaItem.AdsConfiguration?): AdsLoader? {
            return exoPlayer.adsLoader
        }

    }

    init {

        // setUrl replaces this with a factory that carries the bandwidth meter, and releasePlayer
        // sets it to null.
        dataSourceFactory = DefaultDataSourceFactory(context)
    }

    /**
     * Sensor subscription started in startFrameless and disposed in stopFrameless.
     */
    private var adsDisposable: Disposable? = null
    /**
     * Non-null only while frameless mode runs; startFrameless checks it so that it does not
     * subscribe twice.
     */
    var framelessModule: RotationController? = null

    val orientationCalculator: OrientationCalculator = OrientationCalculator()
    /**
     * Last scale computed by applyScale.
     */
    var defaultScale: Double = 1.0

    /**
     * When there is no player, or its videoFormat is null, the values fall back to 1080 high and 1920
     * wide.
     */
    private val videoHeight: Int
        get() = exoPlayer?.videoFormat?.height ?: 1080

    private val videoWidth: Int
        get() = exoPlayer?.videoFormat?.width ?: 1920

    /**
     * Frameless mode runs only when bFrameless and play are both true. If no player exists and
     * setUrl has not run since the last release, setUrl is called with srcUrl to rebuild the data
     * source factory. A null or empty srcUrl makes that call return at once and skips player
     * creation, so the final setPlayWhenReady then acts on a null player and does nothing.
     */
    fun updatePlayback(play: Boolean) {
        this.bPlay = play
        if (bFrameless) {
            if (play) {
                startFrameless()
            } else {
                stopFrameless()
            }
        } else {
            stopFrameless()
        }

        if(exoPlayer != null){
            exoPlayer?.setPlayWhenReady(this.bPlay)
        }
        else{
            if(adsConfig == null){
                setUrl(srcUrl ?: "")
            }
            if (srcUrl != null && srcUrl!!.isNotEmpty()) {
                val uri: Uri = Uri.parse(srcUrl)

                initializePlayer(uri)
            }
            exoPlayer?.setPlayWhenReady(this.bPlay)
        }
    }

    /**
     * A decoder that fails to start triggers a rebuild only when playback is wanted and a URL
     * exists. Any other renderer error releases the player. Source errors report onAdError before
     * releasing, and other error types are only logged.
     */
    override fun onPlayerError(error: ExoPlaybackException) {

        Log.v("ErrorLog", " Error : $error")

        if (error is ExoPlaybackException) {

            when (error.type) {

                ExoPlaybackException.TYPE_RENDERER -> {
                    when (error.rendererException) {
                        is MediaCodecRenderer.DecoderInitializationException -> {
                            if (bPlay && srcUrl != null) {
                                // Posted so that restart, which releases the player, runs after
                                // this callback has returned.
                                post { retryPlayer(this@FireworkExoPlayer) }
                            }
                        }
                        else -> {
                            releasePlayer()
                        }
                    }
                }

                ExoPlaybackException.TYPE_SOURCE -> {
                    // Must run before releasePlayer, which sets adListener to null.
                    adListener?.onAdError()
                    releasePlayer()
                }
            }
        } else {
            releasePlayer()
        }
    }

    /**
     * Also clears adListener and rotationCallback, so callers must set them again after a restart.
     * playerView must be inflated already, or the lateinit access throws.
     */
    fun releasePlayer() {
        adListener = null
        // The loader is detached from the player before either is released.
        adsLoader?.setPlayer(null)
        adsLoader?.release()
        imaAd = false
        exoPlayer?.removeListener(this)
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
        playerView.setPlayer(null)
        dataSourceFactory = null
        // Clearing this makes the next updatePlayback call setUrl again.
        adsConfig = null
        rotationCallback = null
        adsLoader = null
    }

    interface AdListener {
        fun onAdLoaded()
        fun onAdError()
        fun onAdSkipped()
        fun onAdCompleted()
    }

    interface RotationCallback {
        fun onRotationLimitExceeded()
    }

    fun setRotationCallback(callback: RotationCallback?) {
        rotationCallback = callback
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopFrameless()
        releasePlayer()
    }

    /**
     * Does nothing if frameless mode is already running. It subscribes to SensorHub with the
     * application context, reads the display rotation once, and scales for an assumed 1920×1080
     * frame until onPlayerStateChanged sees the real size.
     */
    fun startFrameless() {
        if (framelessModule == null) {
            val module = RotationController(viewContext.applicationContext)
            framelessModule = module

            viewContext.applicationContext?.let {
                adsDisposable = SensorHub.getInstance()
                    .observeSensors(it)
                    .subscribe { event -> onSensorChanged(this, module, event) }
            }

            if (display != null) {
                // Read only here; rotateValues keeps using this value until frameless mode
                // restarts.
                displayRotation = display!!.rotation
            }

            applyScale(1920, 1080)
        }
    }

    /**
     * Remaps the x and y sensor axes from device axes to the current screen orientation and copies
     * z unchanged. For ROTATION_90, x=3 and y=5 become x=-5 and y=3. Without a display the values
     * come back unchanged.
     */
    private fun rotateValues(values: FloatArray): FloatArray {

        // Copy, so the sensor event's own array is left as it is.
        val modified = floatArrayOf(values[0], values[1], values[2])

        if (display == null) {
            return modified
        }

        when (displayRotation) {

            Surface.ROTATION_0 -> {

            }

            Surface.ROTATION_90 -> {
                modified[0] = -values[1]
                modified[1] = values[0]
            }

            Surface.ROTATION_180 -> {
                modified[0] = -values[0]
                modified[1] = -values[1]
            }
            Surface.ROTATION_270 -> {
                modified[0] = values[1]
                modified[1] = -values[0]
            }
        }

        return modified
    }

    /**
     * Beyond 75 degrees in either direction the callback fires once and is then dropped. The scale
     * comes from OrientationCalculator using the view size, the video size and the angle in
     * radians; an output of 90 gives 90/180·π = π/2.
     */
    fun applyRotation(output: Float, translation: Float) {
        if (abs(output) > 75) {
            rotationCallback?.onRotationLimitExceeded()
            rotationCallback = null
        }

        degree = output
        orientationCalculator.resetFitMode()

        val measuredVideoHeight: Double
        val measuredVideoWidth: Double

        measuredVideoHeight = videoHeight.toDouble()
        measuredVideoWidth = videoWidth.toDouble()
        val scale = orientationCalculator.calculate(
            width.toDouble(),
            height.toDouble(),
            measuredVideoWidth,
            measuredVideoHeight,
            output / 180.0 * Math.PI
        ).toFloat()

        // Results outside the range from 0 to 100 are ignored, and the previous scale stays.
        if (0 < scale && scale < 100) {
            scaleX = scale
            scaleY = scale
        }

        rotation = output

        // The horizontal shift is applied only while the controller is primed or translating;
        // otherwise translationX keeps its last value.
        val truePortrait = (framelessModule?.primed == true || framelessModule?.translating == true)
        if (truePortrait) {
            translationX = translation
        }

    }

    /**
     * In STATE_READY, the scale is recomputed with the real video size, replacing the 1920×1080
     * assumed by startFrameless.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The current bPlay is applied each time the player becomes ready.
        if (playbackState == Player.STATE_READY) {
            exoPlayer?.setPlayWhenReady(this.bPlay)
            if (bFrameless || autoPlayFrameless) {
                this.applyScale(videoWidth, videoHeight)
            }
        }

    }

    override fun onAdEvent(event: AdEvent?) {
        when (event?.type) {
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                contentPauseRequested = true
            }
            AdEvent.AdEventType.STARTED -> {
                contentPauseRequested = false
            }
            AdEvent.AdEventType.SKIPPED -> {
                adListener?.onAdSkipped()
            }
            // A pause while content is not held for an ad is reported as the ad finishing.
            AdEvent.AdEventType.PAUSED -> {
                if (!contentPauseRequested) {
                    adListener?.onAdCompleted()
                }
            }
            AdEvent.AdEventType.COMPLETED -> {
                adListener?.onAdCompleted()
            }
            AdEvent.AdEventType.LOADED -> {
                adListener?.onAdLoaded()
            }
            else -> {}
        }

    }

    /**
     * Nothing happens without a player. AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK halves the volume.
     * AUDIOFOCUS_GAIN restores it, unless autoplay is set, in which case the player stays muted.
     * Other values are ignored.
     */
    override fun onAudioFocusChange(focus: Int) {
        if (exoPlayer != null) {
            when (focus) {
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    this.exoPlayer?.setVolume(volume * 0.5f)
                }
                AudioManager.AUDIOFOCUS_GAIN -> {
                    this.exoPlayer?.setVolume(if (autoPlay || autoPlayFrameless) volume * 0f else volume * 1)
                }
            }
        }
    }

    /**
     * Uses the frame size passed in rather than the player's, so callers can pass an assumed size.
     * degree becomes radians: 45 gives π/4. Zero original scales are filled from the current scale
     * first, so that setUrl can restore them later.
     */
    private fun applyScale(frameWidth: Int, frameHeight: Int) {
        if (originalScaleX == 0f) {
            originalScaleX = this.scaleX
        }
        if (originalScaleY == 0f) {
            originalScaleY = this.scaleY
        }
        orientationCalculator.resetFitMode()
        val videoHeight: Int = frameHeight
        val videoWidth: Int = frameWidth
        defaultScale = orientationCalculator.calculate(width.toDouble(), height.toDouble(), videoWidth.toDouble(), videoHeight.toDouble(), (Math.PI * degree.toDouble()) / 180)
        if (0 < defaultScale && defaultScale < 100) {
            this.scaleX = (defaultScale).toFloat()
            this.scaleY = (defaultScale).toFloat()
        }

    }

    /**
     * Detaches the controller's listener before dropping it; the view's rotation and translation
     * stay as they were.
     */
    private fun stopFrameless() {
        adsDisposable?.dispose()
        framelessModule?.setListener(null)
        framelessModule = null
    }

    /**
     * Ignores context and returns the same fixed string each time.
     */
    private fun getUserAgent(context: Context): String {
        return "AndroidSdkVideoPlayback/1.0" + " (Linux;Android 9) ExoPlayerLib/2.15.1"

    }

    /**
     * Picks the source from the type ExoPlayer infers from the URI's extension or the override;
     * any type not listed throws IllegalStateException. A non-null URI and dataSourceFactory are
     * required, so setUrl must have run since the last release.
     */
    private fun buildMediaSource(uri: Uri?, overrideExtension: String?): MediaSource {
        val type: Int = Util.inferContentType(uri!!, overrideExtension)
        return when (type) {
            // DASH
            0 -> {
                DashMediaSource.Factory(dataSourceFactory!!)
                    .setManifestParser(FilteringManifestParser(DashManifestParser(), null))
                    .createMediaSource(MediaItem.fromUri(uri!!))
            }
            // HLS
            2 -> {
                // Chunkless preparation lets HLS prepare from the playlists without downloading
                // media segments first.
                HlsMediaSource.Factory(dataSourceFactory!!).setAllowChunklessPreparation(true).createMediaSource(MediaItem.fromUri(uri!!))
            }
            // any other media
            4 -> {
                ProgressiveMediaSource.Factory(dataSourceFactory!!).createMediaSource(MediaItem.fromUri(uri!!))
            }
            else -> {
                throw IllegalStateException("Unsupported type: $type")
            }
        }
    }

    /**
     * The plain branch builds a player with audio focus handling, the repeat mode and this view as
     * listener, and then loads the source from buildMediaSource. The IMA branch builds an ad-aware
     * media source factory whose data source has no bandwidth meter. It uses the same URI as
     * content and ad tag and always prepares paused.
     */
    fun initializePlayer(uri: Uri?) {

        Log.v("PlayerLog", "initialize player : $uri")
        if (!imaAd) {
            playerView.setErrorMessageProvider(PlaybackErrorMessageProvider())
            val builder: SimpleExoPlayer = SimpleExoPlayer.Builder(context)
                .build()

            // true lets ExoPlayer request and handle audio focus itself.
            builder.setAudioAttributes(AudioAttributes.DEFAULT, true)
            // 1 repeats the current item and 0 turns repeat off.
            builder.setRepeatMode(if (repeatPlayback) 1 else 0)
            builder.addListener(this)

            playerView.setPlayer(builder)
            exoPlayer = builder.also { player ->
                player.setPlayWhenReady(bPlay)
                if(bFrameless || autoPlayFrameless) {
                    // exoPlayer is assigned only after this block, so the size here comes from the
                    // previous field value; after a release that value is null, which gives the
                    // 1920×1080 fallback.
                    applyScale(videoWidth, videoHeight)
                }
                player.setMediaSource(buildMediaSource(uri, null))
                player.prepare()
                if (autoPlay) {
                    // onAudioFocusChange keeps this muted level when focus returns.
                    player.setVolume(0f)
                }
            }

        } else {
            adsLoader = ImaAdsLoader.Builder(viewContext)
                .setAdEventListener(this)
                .build()

            val adsDataSourceFactory: DataSource.Factory = DefaultDataSourceProvider(context).buildDataSourceFactory(
                getUserAgent(
                    viewContext
                ), null
            )

            val mediaSourceFactory: DefaultMediaSourceFactory = DefaultMediaSourceFactory(adsDataSourceFactory)
                .setAdsLoaderProvider { adsConfiguration -> getAdsLoaderProvider(this, adsConfiguration) }
                .setAdViewProvider(playerView)

            exoPlayer = SimpleExoPlayer.Builder(viewContext)
                .setMediaSourceFactory(mediaSourceFactory)
                .build()
                .also {
                    it.addListener(this)
                }

            playerView.setPlayer(exoPlayer)
            // The loader gets the player before prepare so that it can handle the ad tag.
            adsLoader!!.setPlayer(exoPlayer)

            val mediaItem: MediaItem = MediaItem.Builder()
                .setUri(uri)
                .setAdTagUri(uri)
                .build()

            this.exoPlayer?.setMediaItem(mediaItem)
            this.exoPlayer?.prepare()
            this.exoPlayer?.setPlayWhenReady(false)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The layout must make a PlayerView the first child; any other view makes this cast throw.
        playerView = getChildAt(0) as PlayerView

        playerView.setKeepContentOnPlayerReset(true)
        // 0 hides the buffering indicator.
        playerView.setShowBuffering(0)
        playerView.setUseController(false)

    }

    /**
     * Forces play. Since releasePlayer clears adsConfig, updatePlayback rebuilds the data source
     * from srcUrl and creates a new player.
     */
    fun restart() {
        releasePlayer()
        updatePlayback(true)
    }

    fun setImaAd(imaAd: Boolean) {
        this.imaAd = imaAd
    }

    fun setImaListener(imaAdListener: AdListener) {
        adListener = imaAdListener
    }

    /**
     * Only sets fields; the IMA player is built by the next updatePlayback that finds no player.
     */
    fun setImaUrl(url: String?) {
        srcUrl = url
        imaAd = true
    }

    fun setRepeat(repeat: Boolean) {
        repeatPlayback = repeat
        // Applies at once to a live player and to later players through repeatPlayback.
        exoPlayer?.setRepeatMode(if (repeat) 1 else 0)
    }

    /**
     * Null or empty URLs are ignored. A URL that differs from the current one releases the player
     * first. For every accepted URL, frameless mode stops, scale and rotation reset, and a new
     * bandwidth meter and data source factory are built. The player itself is created only by a
     * later updatePlayback.
     */
    fun setUrl(url: String?) {

        Log.v("PlayerLog", " $url ")

        if (url == null || url.isEmpty()) {
            return
        }

        // The same URL keeps the existing player.
        if(url != srcUrl && srcUrl != null){
            releasePlayer()
        }

        this.srcUrl = url
        stopFrameless()
        if (originalScaleX != 0f) {
            this.scaleX = originalScaleX
        }
        if (originalScaleY != 0f) {
            this.scaleY = originalScaleY
        }
        this.rotation = 0f

        this.adsConfig = DefaultBandwidthMeter.Builder(context.applicationContext).build()


        this.dataSourceFactory = DefaultDataSourceProvider(context).buildDataSourceFactory(
            getUserAgent(
                viewContext
            ), this.adsConfig
        )

    }

    /**
     * A decoder that fails to start gets one of four texts, chosen by whether decoder info exists,
     * whether the decoder query failed and whether a secure decoder was needed. Every other error
     * gives a generic text. The first element of the pair is always 0.
     */
    class PlaybackErrorMessageProvider : ErrorMessageProvider<ExoPlaybackException> {
        override fun getErrorMessage(e: ExoPlaybackException): Pair<Int, String> {
            var errorString: String
            val cause: Throwable? = e.cause
            errorString = if (cause is MediaCodecRenderer.DecoderInitializationException) {
                if (cause.codecInfo == null) {
                    if (cause.cause is MediaCodecUtil.DecoderQueryException) {
                        "Unable to query device decoders"
                    } else if (cause.secureDecoderRequired) {
                        "This device does not provide a secure decoder for <xliff:g id=\"" + cause.mimeType + "\"></xliff:g>"
                    } else {
                        "This device does not provide a decoder for <xliff:g id=" + cause.mimeType
                    }
                } else {
                    "Unable to instantiate decoder <xliff:g id=\"decoder_name\">" + cause.codecInfo!!.name + "</xliff:g>"
                }
            } else {
                "Playback failed"
            }
            return Pair.create(0, errorString)
        }
    }

}
