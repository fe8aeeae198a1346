/*
 * Collects tracking and analytics reporting for a single bound video: ad and pixel VAST models,
 * playback position handling, loop counting and engagement reports. bindVideo attaches a video and
 * subscribes to a shared Flowable whose emitter is exposed through getProgressEmitter. Positions
 * pushed there reach onPlaybackPosition on the main thread. That method counts loops near the end
 * and hands each second of the first play-through to fireProgressEvents, which reports VAST
 * tracking URLs and SDK video events. prepare fetches the VAST models. The MediatorLiveData in
 * init resets state once both VAST checks report true. videoJSONObject is the single payload
 * object shared by every SDK video event.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.os.Build
import android.view.KeyEvent

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import model.AdType

import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.NabooTracker
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.utils.Util
import com.velsalin.fireworklibrary.vast.VASTProcessor
import com.velsalin.fireworklibrary.vast.model.TRACKING_EVENTS_TYPE
import com.velsalin.fireworklibrary.vast.model.VASTModel

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

import java.util.Locale

class EventReportingHelper(private val applicationContext: Context) {
    /**
     * Position stream of (position, Int) pairs; LATEST keeps only the newest pending position when
     * the main thread falls behind. Each new connection runs the create block again, which stores
     * a fresh emitter and resets lastProgress to 0. So resubscribing through subscribeProgress
     * restarts per-second progress tracking from zero.
     */
    private val playbackFlowable: Flowable<Pair<Long, Int>> =
        Flowable.create<Pair<Long, Int>>({
            setProgressEmitter(it)
            lastProgress = 0
        }, BackpressureStrategy.LATEST)
            .share()
            .publish()
            .refCount()
            .filter { true }

    /**
     * Minimum gap, in ms of playback position, between two periodic "playing" updates in
     * onPlaybackPosition.
     */
    private var updateFrequency: Int = 2000
    private var currentPos: Long = 0
    private var videoDuration: Long = 0
    private var lastUpdateTime: Double = 0.toDouble()
    /**
     * Integer.MIN_VALUE marks that no position has been handled since the last reset, so the next
     * position takes the first-play branch.
     */
    private var lastPlayTime = Integer.MIN_VALUE
    /**
     * Set once a loop has been counted near the end, so repeated positions inside the 16 ms end
     * window add only one loop.
     */
    private var isReset: Boolean = false
    private var startTime: Double = 0.0
    private var endTime: Double = 0.0
    private var progress: Double = 0.0
    private var loopCount = 0
    /**
     * Last whole second handled by fireProgressEvents. Its return value is stored back here.
     */
    private var lastProgress: Long = 0L

    private var index: Int = 0
    private var playUid: String = ""
    /**
     * Snapshot of collectVastModels used for progress, mute and unmute tracking. It is refreshed
     * only by prepare and by the init observers, so models loaded later are not seen until one of
     * those runs.
     */
    private var vastModels: ArrayList<VASTModel> = arrayListOf()
    private val videoJSONObject: JSONObject = JSONObject()

    private var segmentObject = JSONObject()

    private var progressEmitter: FlowableEmitter<Pair<Long, Int>>? = null
    private var relatedVideo: Video? = null
    private var adVastModel: VASTModel? = null
    private val adVastCheckLive = MutableLiveData<Boolean>()
    private var pixelVastModel: VASTModel? = null
    private val pixelVastCheckLive = MutableLiveData<Boolean>()
    private var embedInstance: EmbedInstance? = null
    /**
     * Tracking parameters kept across videos. addTrackingParams fills it only while it has no
     * video_id key.
     */
    private var dataMap: HashMap<String, String> = HashMap()
    private var autoPlay: Boolean = false
    private var vastDisposable: Disposable? = null
    private var pixelDisposable: Disposable? = null
    private var progressDisposable: Disposable? = null
    private var listener: VideoView.VideoPlaybackStatusListener? = null
    /**
     * True only while both VAST check LiveData values are true. The two local flags in init hold
     * the latest value of each source.
     */
    private val playVideo: MediatorLiveData<Boolean> = MediatorLiveData()

    init {
        var adCheckLive = false
        var pixelCheckLive = false

        // Playback is allowed once both the ad VAST check and the pixel VAST check have passed
        playVideo.addSource(adVastCheckLive) {
            adCheckLive = it
            if (adCheckLive && pixelCheckLive) {
                resetPlaybackState()
                vastModels = collectVastModels()
            }
            playVideo.value = adCheckLive && pixelCheckLive
        }

        playVideo.addSource(pixelVastCheckLive) {
            pixelCheckLive = it
            if (adCheckLive && pixelCheckLive) {
                resetPlaybackState()
                vastModels = collectVastModels()
            }
            playVideo.value = adCheckLive && pixelCheckLive
        }
    }

    fun isSystemMuted(context: Context) =
        Util.getVolume(context) == 0

    /**
     * bindVideo must run first: the ad tag is read from relatedVideo, while only the pixel request
     * uses the video argument. The ad VAST is fetched before the pixel VAST. The pixel VAST is
     * then fetched on the IO dispatcher, because loadPixelVast makes a blocking call. vastModels
     * ends up holding the pixel model first and then the ad model.
     */
    suspend fun prepare(video: Video) {
        if (relatedVideo?.vastTag?.isNotEmpty() == true) {
            val adVastUrl = relatedVideo?.vastTag
            if (relatedVideo?.vastTag != "" && adVastUrl != null) {
                getAdVast(adVastUrl)
            }
        }
        withContext(Dispatchers.IO) {
            loadPixelVast(video.videoId, dataMap)
        }
        vastModels = collectVastModels()
    }

    /**
     * Does nothing when the map already holds video_id, so a reused map keeps the values written
     * for the first video. The play trigger is "autoplay" for autoplay videos; otherwise it comes
     * from the embed instance, or "unknown" when there is none. Live streams add their lowercased
     * status, and channel or playlist contexts add their ids.
     */
    fun addTrackingParams(
        video: Video,
        dataMap: HashMap<String, String>
    ) {
        if (!dataMap.containsKey("video_id")) {
            dataMap["embed_instance_id"] = embedInstance?.embedInstanceId ?: ""
            dataMap["format"] = "vast"
            dataMap["video_id"] = video.videoId
            dataMap["variant"] = video.variant ?: ""
            dataMap["external"] = "false"
            dataMap["session_id"] = FwSDK.sessionId
            dataMap["duration"] = video.duration.toString()
            dataMap["user_id"] = FwSDK.userId
            dataMap["platform"] = Util.getPlatform()
            dataMap["product"] = Util.getProduct()
            dataMap["product_version"] = Util.getProductVersion()
            dataMap["os_version"] = Util.getOsVersion()
            dataMap["visitor_id"] = FwSDK.userId
            dataMap["app_context_type"] = if (video.autoPlay) "embed_grid" else "embed_player"
            dataMap["autoplay"] = if (video.autoPlay) "true" else "false"
            dataMap["oauth_app_uid"] = FwSDK.clientId
            dataMap["product_version"] = Util.getProductVersion()
            if (video.videoType == "live_stream") {
                dataMap["live_stream_status"] =
                    video.livestream?.status.toString().lowercase(Locale.ROOT)
            }
            if (video.autoPlay) {
                embedInstance?.presentationType?.let {
                    dataMap["presentation"] = it
                }
            }
            dataMap["play_trigger"] =
                if (!video.autoPlay) embedInstance?.playbackTrigger ?: "unknown" else "autoplay"

            // The context comes from the embed instance, falling back to the SDK-wide context.
            val contextType = embedInstance?.feedCtxType ?: FwSDK.CONTEXT

            dataMap["context"] = contextType

            when (contextType) {
                "channel" -> {
                    embedInstance?.channelId?.let {
                        dataMap["channel_id"] = it
                    }
                }

                "playlist" -> {
                    embedInstance?.channelId?.let {
                        dataMap["channel_id"] = it
                    }
                    embedInstance?.playlistId?.let {
                        dataMap["playlist_id"] = it
                    }
                }
            }
        }
    }

    /**
     * Sends nothing until bindVideo has set relatedVideo. Only "engagement:watch_video" adds the
     * autoplay flag and the loop count as "count".
     */
    fun trackEvent(eventType: String) {
        relatedVideo?.let {
            val properties = JSONObject().apply {
                put("app_context_type", "embed_player")
                put("context", getEmbedInstance()?.feedCtxType)
                put("oauth_app_uid", FwSDK.clientId)
                put("_video_id", it.videoId ?: "")
                put("variant", it.variant ?: "")
                if (eventType == "engagement:watch_video") {
                    put("autoplay", if (isAutoPlay()) "true" else "false")
                    put("count", getLoopCount().toString())
                }
            }
            FwSDK.reportVisitorEvent(eventType, getEmbedInstance(), properties)
        }
    }

    /**
     * Uses a fresh collectVastModels list rather than the vastModels snapshot. For each model,
     * every click-tracking URL is reported and then the click-through URL.
     */
    fun fireModelTrackers() {
        collectVastModels().forEach { vastModel ->
            vastModel.videoClicks.clickTracking?.forEach {
                FwSDK.reportVastEvent(it)
            }
            vastModel.videoClicks.clickThrough?.let {
                FwSDK.reportVastEvent(it)
            }
        }
    }

    /**
     * The SDK "video-impression" event is sent once per call, before the impression URLs of every
     * model.
     */
    fun fireImpressionUrls(vastModels: ArrayList<VASTModel>) {
        FwSDK.getVideoEventListener()?.onVideoEvent("video-impression", videoJSONObject)
        vastModels.forEach { vastModel ->
            vastModel.impressions?.forEach { impressionUrl ->
                FwSDK.reportVastEvent(impressionUrl)
            }
        }
    }

    fun fireUrl(url: String?) {
        url?.let {
            FwSDK.reportVastEvent(it)
        }
    }

    /**
     * Models without URLs for this event type are skipped.
     */
    fun fireTrackingEvent(
        type: TRACKING_EVENTS_TYPE,
        vastModels: ArrayList<VASTModel>
    ) {
        vastModels.forEach { vastModel ->
            vastModel.trackingUrls[type]?.forEach {
                FwSDK.reportVastEvent(it)
            }
        }
    }

    /**
     * secondsWatched is in ms. It sets the progress percentage and is multiplied by 0.001 for the
     * formatted seconds. A non-ad, non-autoplay video is marked watched. A non-autoplay ad earns a
     * reward once watchTime passes 75% of the duration. Example: duration 20000 and one loop with
     * currentPos 0 gives 20000, above 15000. Note that watchTime uses the currentPos field, not
     * secondsWatched.
     */
    fun reportEngagement(
        secondsWatched: Long
    ) {
        relatedVideo?.let { video ->
            val properties = JSONObject().apply {
                val videoDuration = getVideoDuration()
                put("context", getEmbedInstance()?.feedCtxType)
                put("embed_instance_id", getEmbedInstance()?.embedInstanceId)
                put("oauth_app_uid", FwSDK.clientId)
                put("product", Util.getProduct())
                put("product_version", Util.getProductVersion())
                put("os", Util.getOs())
                put("locale", Util.getLocale())
                put("country", Util.getCountry())
                put("os_version", Build.VERSION.RELEASE)
                put("platform", Util.getPlatform())
                put("track_version", Util.getTrackVersion())
                put("video_id", video.videoId)
                // completed means at least one full loop was counted by onPlaybackPosition.
                put("completed", getLoopCount() > 0)
                put(
                    "duration",
                    Util.formatSeconds(
                        getVideoDuration() * 0.001
                    )
                )
                put("engaged_at", Util.getUtcTimestamp())
                put("engaged_at_local", Util.getLocalTimestamp())
                put("progress", calculateProgress(secondsWatched, videoDuration))
                put("variant", video.variant ?: "")
                put("loop_count", getLoopCount())
                put("seconds_watched", Util.formatSeconds((secondsWatched * 0.001)))
                put(
                    "play_uid",
                    getEmbedInstance()?.playUid.orEmpty()
                )

                when (getEmbedInstance()?.feedCtxType) {
                    "channel" -> {
                        put("channel_id", getEmbedInstance()?.channelId)
                    }

                    "playlist" -> {
                        put("channel_id", getEmbedInstance()?.channelId)
                        put("playlist_id", getEmbedInstance()?.playlistId)
                    }
                }
                if (isAutoPlay()) {
                    put("autoplay", true)
                    put("app_context_type", "embed_grid")
                } else {
                    put("app_context_type", "embed_player")
                    put("autoplay", false)
                    put("nav", getEmbedInstance()?.nav ?: "pop")
                    val watchTime: Long = (getLoopCount() * getVideoDuration()) + currentPos
                    if (video.badge != "ad") {
                        if (!video.watched) {
                            video.watched = true
                        }
                    } else if (watchTime > Math.min(
                            getVideoDuration(),
                            (getVideoDuration() * 0.75).toLong()
                        )
                    ) {
                        FwSDK.onRewardEarned(
                            video.videoId,
                            video.caption,
                            AdType.VIDEO_AD,
                            5
                        )
                    }
                }
            }

            NabooTracker.trackEngagement(
                getEmbedInstance()?.fireworkWebService,
                video.videoId, properties
            )

            FwSDK.onVideoWatched(getEmbedInstance())
            trackEvent("engagement:watch_video")
        }
    }

    /**
     * Putting lastPlayTime back to the sentinel makes the next position go through the first-play
     * branch of onPlaybackPosition again.
     */
    fun resetPlaybackState() {
        lastPlayTime = Integer.MIN_VALUE
        loopCount = 0
    }

    fun setEmbedInstance(embedInstance: EmbedInstance?) {
        this.embedInstance = embedInstance
    }

    fun setLastPlayTime(lastPlayTime: Int) {
        this.lastPlayTime = lastPlayTime
    }

    fun setListener(listener: VideoView.VideoPlaybackStatusListener?) {
        this.listener = listener
    }

    fun setProgressEmitter(progressEmitter: FlowableEmitter<Pair<Long, Int>>?) {
        this.progressEmitter = progressEmitter
    }

    /**
     * The old subscription is disposed first. refCount then reconnects the upstream, so a new
     * emitter is created and lastProgress starts again from zero. Errors are swallowed, which ends
     * the stream silently.
     */
    fun subscribeProgress() {
        progressDisposable?.dispose()
        progressDisposable = null
        progressDisposable = playbackFlowable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onPlaybackPosition(it.first) }, { })
    }

    /**
     * Returns false when the same video is bound again: only a new play uid and a resubscription
     * happen, and loop count and VAST models stay as they are. For a new video it clears loop
     * count and both VAST models, then overwrites the fields of the shared videoJSONObject. It
     * also stops the listener, reads the system mute state into the shared companion flag, adds
     * tracking params, subscribes and returns true.
     */
    @Synchronized
    fun bindVideo(video: Video, index: Int): Boolean {
        playUid = Util.generateUuid()
        segmentObject = JSONObject()

        return if (relatedVideo != null && relatedVideo?.videoId == video.videoId) {
            isReset = false
            subscribeProgress()
            false
        } else {
            loopCount = 0
            relatedVideo = video
            adVastModel = null
            pixelVastModel = null
            autoPlay = video.autoPlay
            videoJSONObject.put("autoplay", video.autoPlay)
            videoJSONObject.put("badge", video.badge ?: "")
            videoJSONObject.put("caption", video.caption ?: "")
            videoJSONObject.put("duration", video.duration.toFloat())
            videoJSONObject.put("hashtags", JSONArray())
            videoJSONObject.put("has_cta", video.ctaType != null)
            videoJSONObject.put("height", video.height)
            videoJSONObject.put("width", video.width)
            videoJSONObject.put("video_id", video.videoId)
            videoJSONObject.put("playlistId", embedInstance?.playlistId ?: "")
            videoJSONObject.put("channelId", embedInstance?.channelId ?: "")
            videoJSONObject.put("feedId", embedInstance?.feedId ?: "")
            videoJSONObject.put("feedType", embedInstance?.feedCtxType ?: "")

            this.videoDuration = video.duration.toLong()
            this.index = index
            this.listener?.onStop()
            // isMute lives in the companion object, so the value read here is shared by every
            // instance.
            isMute = isSystemMuted(applicationContext)
            addTrackingParams(video, dataMap)
            subscribeProgress()
            true
        }
    }

    fun setVideoDuration(duration: Long) {
        videoDuration = duration
    }

    /**
     * Gives a percentage. Example: 3000 of 12000 gives 25. Any counted loop gives 100. A duration
     * of zero or less gives 0, which avoids dividing by zero.
     */
    fun calculateProgress(currentPosition: Long, videoDuration: Long): Long {
        return if (videoDuration > 0) {
            if (loopCount > 0) {
                100
            } else {
                currentPosition * 100 / videoDuration
            }
        } else {
            0
        }
    }

    /**
     * The listener is dropped as well, so no callbacks reach the view after release.
     */
    fun releaseDisposables() {
        vastDisposable?.dispose()
        vastDisposable = null
        pixelDisposable?.dispose()
        pixelDisposable = null
        progressDisposable?.dispose()
        progressDisposable = null
        listener = null
    }

    /**
     * Progress is the looped time plus the current position, unless the position has reached the
     * end. Example: duration 10000, two loops and currentPos 3000 give 23000. The same case at
     * currentPos 10000 gives 20000, so the last loop is not counted twice.
     */
    fun endSession() {
        this.endTime = currentPos.toDouble()
        notifyPlayState("stopped")
        segmentObject.remove("session_type")
        if (currentPos >= videoDuration) {
            videoJSONObject.put("progress", loopCount.times(videoDuration))
        } else {
            videoJSONObject.put("progress", (loopCount.times(videoDuration)) + currentPos)
        }
        FwSDK.getVideoEventListener()?.onVideoEvent("video-session-end", videoJSONObject)
    }

    /**
     * Blocking Retrofit execute on the IO dispatcher. An empty body clears adVastModel. Network
     * exceptions propagate to the caller of prepare.
     */
    suspend fun getAdVast(adVastUrl: String) {
        withContext(Dispatchers.IO) {
            val call = FwSDK.fireworkWebService.getVastFile(
                adVastUrl, FwSDK.headers
            )
            val response = call.execute()
            val vastModels = response.body()
            if (vastModels != null) {
                val vastProcessor = VASTProcessor().apply {
                    process(vastModels)
                }
                adVastModel = vastProcessor.model
                adVastModel?.validate()
            } else {
                adVastModel = null
            }
            response
        }
    }

    /**
     * Runs on the main thread for each emitted position. startTime takes the previous update time,
     * so periodic updates need a gap of at least 2000 and under 4000 ms. Example: last update 2000
     * and position 4100 give a gap of 2100, which updates; a seek to 9000 gives 7000, which does
     * not.
     */
    fun onPlaybackPosition(position: Long) {
        startTime = lastUpdateTime
        // Only the first position after a reset passes this check, because of the sentinel, and it
        // fires onProgress with the duration and then onPlay.
        if (position > lastPlayTime && lastPlayTime == Integer.MIN_VALUE) {
            listener?.onProgress(videoDuration)
            listener?.onPlay()
            lastPlayTime = position.toInt()
            this.endTime = position.toDouble()
            if (this.endTime > lastPlayTime) {
                notifyPlayState("playing")
            }
            if (this.endTime == 0.toDouble()) {
                notifyPlayState("playing")
            }
            lastUpdateTime = this.endTime
        }
        listener?.onPositionChanged(position)
        progress = position.toDouble()
        currentPos = position
        if (progress - lastUpdateTime >= updateFrequency && progress - startTime < updateFrequency * 2) {
            endTime = progress.coerceAtMost(videoDuration.toDouble())
            notifyPlayState("playing")
            lastUpdateTime = endTime
            isReset = false
        }
        // Within 16 ms of the end one loop is counted. isReset blocks a second count from the next
        // position updates until the position leaves that window.
        if (videoDuration - position > 16) {
            isReset = false
        }
        if (videoDuration - position <= 16 && !isReset) {
            startTime = lastUpdateTime
            endTime = videoDuration.toDouble()
            notifyPlayState("playing")
            // Clearing lastUpdateTime lets periodic updates start again from the start of the next
            // loop.
            lastUpdateTime = 0.0
            endTime = 0.0
            loopCount++
            isReset = true
            listener?.onEnded()
        }
        // With no VAST models loaded, no progress events, impressions or SDK quartile events are
        // sent.
        if (vastModels.size > 0) {
            lastProgress = fireProgressEvents(
                videoDuration,
                position,
                lastProgress,
                loopCount,
                vastModels
            )
        }
    }

    /**
     * Acts only when the whole second of position passes lastProgress, and returns the new second,
     * or the old value when nothing happened. Only the second reached in this call is checked.
     * Offset URLs are keyed by whole seconds in ms, for example 3000 for second 3. Second 1 sends
     * creativeView, impressions, start, mute or unmute, and a start event.
     */
    fun fireProgressEvents(
        videoDuration: Long,
        currentPosition: Long,
        lastProgress: Long,
        loopCount: Int,
        vastModels: ArrayList<VASTModel>
    ): Long {
        // Progress events are only fired during the first play-through, once per elapsed second
        if (loopCount == 0) {
            val seconds = currentPosition / 1000
            if (seconds > lastProgress) {
                val offset = 1000 * seconds
                vastModels.forEach {
                    if (it.htOffsetDurations.containsKey(offset)) {
                        fireUrl(it.htOffsetDurations[offset])
                    }
                }
                // The shared payload is updated before any SDK event is sent, so every event sees
                // the current position.
                videoJSONObject.put("progress", currentPosition)
                if (videoJSONObject.has("duration")) {
                    if (videoJSONObject.getInt("duration") == 0) {
                        videoJSONObject.put("duration", videoDuration)
                    }
                }
                val second = seconds.toInt()
                if (second == 1) {
                    fireTrackingEvent(TRACKING_EVENTS_TYPE.creativeView, vastModels)
                    fireImpressionUrls(vastModels)
                    fireTrackingEvent(TRACKING_EVENTS_TYPE.start, vastModels)
                    fireTrackingEvent(
                        if (isMute) TRACKING_EVENTS_TYPE.mute else TRACKING_EVENTS_TYPE.unmute,
                        vastModels
                    )
                    if (relatedVideo?.badge?.lowercase(Locale.getDefault()) == "ad") {
                        FwSDK.getVideoEventListener()?.onVideoEvent("video-ad-start", videoJSONObject)
                    } else {
                        FwSDK.getVideoEventListener()?.onVideoEvent("video-start", videoJSONObject)
                    }
                }
                val duration = videoDuration.toDouble()
                // Duration is in ms, so 0.00025 times the duration is the second at 25%. Example:
                // 20000 ms gives the first quartile at 5, the midpoint at 10, the third quartile
                // at 15 and complete at 20. With the else-if chain, only one of these fires per
                // second.
                if (second == (0.00025 * duration).toInt()) {
                    fireTrackingEvent(TRACKING_EVENTS_TYPE.firstQuartile, vastModels)
                    FwSDK.getVideoEventListener()?.onVideoEvent("video-first-quartile", videoJSONObject)
                } else if (second == (0.0005 * duration).toInt()) {
                    FwSDK.getVideoEventListener()?.onVideoEvent("video-midpoint", videoJSONObject)
                    fireTrackingEvent(TRACKING_EVENTS_TYPE.midpoint, vastModels)
                } else if (second == (0.00075 * duration).toInt()) {
                    fireTrackingEvent(TRACKING_EVENTS_TYPE.thirdQuartile, vastModels)
                    FwSDK.getVideoEventListener()?.onVideoEvent("video-third-quartile", videoJSONObject)
                } else if (second == (duration * 0.001).toInt()) {
                    fireTrackingEvent(TRACKING_EVENTS_TYPE.complete, vastModels)
                    if (relatedVideo?.badge?.lowercase(Locale.getDefault()) == "ad") {
                        FwSDK.getVideoEventListener()?.onVideoEvent("video-ad-end", videoJSONObject)
                    } else {
                        FwSDK.getVideoEventListener()?.onVideoEvent("video-complete", videoJSONObject)
                    }
                }
                return seconds
            }
        }
        return lastProgress
    }

    fun notifyPlayState(state: String) {
        // Intentionally left empty.
    }

    /**
     * Taken from the bound video in bindVideo.
     */
    fun isAutoPlay() = autoPlay

    fun getEmbedInstance() = embedInstance

    fun getProgressEmitter() = progressEmitter

    fun getLoopCount() = loopCount

    fun getVideoDuration() = videoDuration

    /**
     * Pixel model first, then the ad model. Each is left out when null, so the list holds zero to
     * two entries.
     */
    fun collectVastModels(): ArrayList<VASTModel> {
        val models = arrayListOf<VASTModel>()
        pixelVastModel?.let {
            models.add(it)
        }
        adVastModel?.let {
            models.add(it)
        }
        return models
    }

    /**
     * Blocking network call; it must run off the main thread, as prepare does. A null body, or a
     * processor that yields no model, leaves pixelVastModel null. Otherwise the model is validated
     * before it is stored.
     */
    fun loadPixelVast(videoId: String, dataMap: Map<String, String>) {
        val response = FwSDK.fireworkWebService.getVideoPixelFile(
            videoId, dataMap, FwSDK.headers
        ).execute().body()
        if (response != null) {
            pixelVastModel = VASTProcessor().apply {
                process(response)
            }.run {
                model?.apply {
                    validate()
                }
            }
        } else {
            pixelVastModel = null
        }
    }

    /**
     * Returns the shared instance itself, not a copy, so changes made by the caller show up in
     * later events.
     */
    fun getVideoJSONObject(): JSONObject {
        return videoJSONObject
    }

    /**
     * The mute state is read from system volume when the key event is handled, not from isMute.
     * Other keys and a null event are ignored.
     */
    fun onVolumeKey(event: KeyEvent?) {
        if (event?.keyCode == KeyEvent.KEYCODE_VOLUME_UP || event?.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (isSystemMuted(applicationContext)) {
                fireTrackingEvent(
                    TRACKING_EVENTS_TYPE.mute,
                    vastModels
                )
                trackEvent("video_player:mute")
            } else {
                fireTrackingEvent(
                    TRACKING_EVENTS_TYPE.unmute,
                    vastModels
                )
                trackEvent("video_player:unmute")
            }
        }
    }

    companion object {
        /**
         * Starts true and is overwritten on each new-video bindVideo.
         */
        private var isMute: Boolean = true

        fun isMuteEnabled() = isMute
    }
}
