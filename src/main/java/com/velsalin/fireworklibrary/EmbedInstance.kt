/*
 * Holds the per-feed state of one embedded video feed: the tracking context (context type, channel
 * and playlist ids, embed instance id), the ad configuration, and the counters that pace
 * interstitial and display ads. Each report method builds a JSONObject from shared device and
 * product fields in Util and sends it through FireworkWebService, FireworkRepository or FwSDK.
 * applyVideoFeed and applyPlaylistGroupFeed set the ids first and then call setFeedCtxType, which
 * may adopt a parent instance's id before reporting creation. Ad pacing runs incrementVideoPlayed,
 * then updateVideoCountSinceAdPlayed, then maybeShowInterstitial, then getAndQueueAd, which pushes
 * ads into adEmitter and so into adObservable. Coroutines run on the main dispatcher under
 * parentJob.
 */
package com.velsalin.fireworklibrary

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.util.Base64

import androidx.lifecycle.MutableLiveData

import com.velsalin.fireworklibrary.api.FireworkRepository
import com.velsalin.fireworklibrary.api.FireworkWebService
import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.PlaylistItem
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.utils.Util
import com.velsalin.fireworklibrary.views.AbstractFeed
import com.velsalin.fireworklibrary.views.AbstractVideoFeed
import com.velsalin.fireworklibrary.views.ChannelVideoFeed
import com.velsalin.fireworklibrary.views.DiscoverVideoFeed
import com.velsalin.fireworklibrary.views.DynamicContentFeed
import com.velsalin.fireworklibrary.views.PlaylistGroupFeed
import com.velsalin.fireworklibrary.views.PlaylistVideoFeed

import io.reactivex.BackpressureStrategy
import io.reactivex.Emitter
import io.reactivex.Flowable

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.Locale
import java.util.UUID

/**
 * A non-null parentFeedId marks this instance as a child feed; setFeedCtxType resolves it through
 * FwSDK.getEmbedInstance to share the parent's embed instance id and playlist group.
 */
class EmbedInstance internal constructor(
        val feedId: Int,
        val fireworkWebService: FireworkWebService,
        private val parentFeedId: Int?
) : CoroutineScope {
    private var adConfigValue: AdConfig? = null
    /**
     * Falls back to the global FwSDK config whenever no feed-specific config is loaded.
     * loadAdConfigForFeed fills adConfigValue asynchronously, so reads made before its coroutine
     * finishes see the global config.
     */
    val adConfig: AdConfig?
        get() = adConfigValue ?: FwSDK.getAdConfig()

    /**
     * adEmitter stays null until the lambda passed to Flowable.create runs. Until then, every
     * adEmitter?.onNext call drops its ad.
     */
    var adEmitter: Emitter<AdModel>? = null
    /**
     * Created on first access. With share(), the create lambda runs when the first subscriber
     * arrives, and again after every subscriber has left and a new one arrives, each time
     * replacing adEmitter. serialize() keeps onNext calls from different callbacks from
     * overlapping, and LATEST keeps only the newest ad when a subscriber falls behind.
     */
    val adObservable: Flowable<AdModel> by lazy {
        val flowable = Flowable.create(
                {
                    adEmitter = it
                }, BackpressureStrategy.LATEST
        )

        return@lazy flowable.onBackpressureLatest().serialize().share()
    }

    /**
     * Starts false; nothing in this class changes it.
     */
    val authorized: MutableLiveData<Boolean> = MutableLiveData(false)
    var playlistGroupId: String? = null
    /**
     * Random per instance; setFeedCtxType overwrites it with the parent's id for child feeds, so
     * parent and child report under one id.
     */
    var embedInstanceId = generateEmbedInstanceId()
    var currentIndex: Int = 0
    val playUid: String = ""
    /**
     * Blocks a second interstitial request until it is cleared, either when the count since the
     * last ad reaches 1 or when every ad tag has failed.
     */
    var adRequested: Boolean = false
    var parentEmbedInstance: EmbedInstance? = null
    /**
     * Reported as "discover" until setFeedCtxType stores the applied feed's type.
     */
    private var feedCtxTypeValue = FeedType.DISCOVER.feedType
    val feedCtxType: String
        get() = feedCtxTypeValue
    var channelId: String? = null
    var playlistId: String? = null
    var videoPlayed: Int = 0
    /**
     * Starts at Int.MAX_VALUE so the videoInterval test in nextDisplayAdTag passes before any
     * banner has been shown.
     */
    var sinceBannerDisplayed: Int = Int.MAX_VALUE
    /**
     * Each play raises both counters. For example, a count of 0 becomes 1, which clears
     * adRequested and then checks whether an interstitial is due.
     */
    fun incrementVideoPlayed() {
        videoPlayed++
        updateVideoCountSinceAdPlayed(videoCountSinceAdPlayed + 1)
    }

    var nav: String = "pop"
    var playbackTrigger: String = "launchplay"
    var backType: String = ""
    /**
     * Sent as the "mode" field by reportEmbedInstance and reportDisplayedVideos.
     */
    var presentationType: String? = "horizontal"

    /**
     * Every coroutine launched from this scope by loadAdConfigForFeed and getAndQueueAd is a child
     * of this job.
     */
    private val parentJob: CompletableJob = Job()
    /**
     * Changed only through updateVideoCountSinceAdPlayed, so each change also runs the
     * interstitial check.
     */
    private var videoCountSinceAdPlayed: Int = 0
    val playedAds = hashSetOf<String>()

    /**
     * Reused across reportDisplayedVideos calls. Its context fields are written once, so later
     * changes to feedCtxType or the ids do not reach it.
     */
    private val jsonObject: JSONObject = JSONObject()
    private val videoFeed = ArrayList<Video>()
    private val videosMap = HashSet<String>()


    /**
     * Runs launched work on the main thread and ties it to parentJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob


    /**
     * The app_context_type is "embed_grid" for autoplayed views and "embed_player" otherwise. The
     * request runs asynchronously, and both its response and its failure are ignored.
     */
    fun reportVideoViewedFwWebService(encodedVideoId: String, autoPlay: Boolean) {

        val eventData = JSONObject()

        eventData.put("app_context_type", if (autoPlay) "embed_grid" else "embed_player")
        eventData.put("context", feedCtxType)
        eventData.put("embed_instance_id", embedInstanceId)
        eventData.put("oauth_app_uid", FwSDK.clientId)
        eventData.put("autoplay", autoPlay)
        eventData.put("locale", Util.locale)
        eventData.put("product", Util.product)
        eventData.put("product_version", Util.productVersion)
        eventData.put("country", Util.country)
        eventData.put("os", Util.os)
        eventData.put("os_version", Build.VERSION.RELEASE)
        eventData.put("platform", Util.platform)
        eventData.put("track_version", Util.trackVersion)

        // Only "channel" adds channel_id, and only "playlist" adds both channel_id and
        // playlist_id. Any other context, such as discover, adds neither. Every report method
        // below repeats this rule.
        when (feedCtxType) {
            "channel" -> {
                eventData.put("channel_id", channelId)
            }
            "playlist" -> {
                eventData.put("channel_id", channelId)
                eventData.put("playlist_id", playlistId)
            }
        }

        val jsonString: String = eventData.toString()

        fireworkWebService.markVideoViewed(encodedVideoId, jsonString, FwSDK.headers)
                .enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {
                    }

                })
    }


    /**
     * A null video does nothing. A negative position only emits a now-playing event with no video
     * id and skips the view report.
     */
    fun trackPlayback(position: Int, video: Video?) {
        if (video != null) {
            if (position < 0) {
                FwSDK.nowPlayingDataModel.emitNowPlayingEvent()
            } else {
                FwSDK.nowPlayingDataModel.emitNowPlayingVideoId(video.id)
                reportVideoViewedFwWebService(video.id, video.autoPlay)
            }
        }
    }


    /**
     * Throws IllegalThreadStateException off the main thread. With FLAG_ACTIVITY_SINGLE_TOP, a
     * PlaybackActivity already on top receives the intent instead of a new one being created. The
     * extra keys, spelled as they are here, are what the activity must read.
     */
    fun launchPlayback(context: Context, pos: Int, id: Int, parentEmbedInstanceId: Int? = null) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw IllegalThreadStateException("getFeed method must be called on the main (UI) thread")
        FwSDK.requestAudioFocus(context)
        val activity = PlaybackActivity::class.java
        val intent = Intent(context, activity)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("poisition", pos)
        intent.putExtra("feed_id", id)
        intent.putExtra("embedinstance_parent_feed_id", parentEmbedInstanceId)
        context.startActivity(intent)
    }

    fun onIndexChanged(index: Int){

    }

    /**
     * A null video sends nothing. The event goes out through FwSDK.sendTrackingEvent, with a fixed
     * duration of 2. video_type is added only for frameless videos.
     */
    fun reportVideoDisplayed(video: Video?) {
        if (video != null) {
            val eventData = JSONObject()
            eventData.put("app_context_type", "embed_player")
            eventData.put("context", feedCtxType)
            eventData.put("country", Util.country)
            eventData.put("locale", Util.locale)
            eventData.put("os", Util.os)
            eventData.put("os_version", Build.VERSION.RELEASE)
            eventData.put("embed_instance_id", embedInstanceId)
            eventData.put("oauth_app_uid", FwSDK.clientId)
            eventData.put("platform", Util.platform)
            eventData.put("product", Util.product)
            eventData.put("product_version", Util.productVersion)
            eventData.put("track_version", Util.trackVersion)
            eventData.put("video_id", video.id)
            eventData.put("variant", video.variant)
            eventData.put("displayed_at", Util.getDisplayedAt())
            eventData.put("displayed_at_local", Util.getDisplayedAtLocal())
            eventData.put("play_uid", playUid)
            eventData.put("duration", 2)
            when (feedCtxType) {
                "channel" -> {
                    eventData.put("channel_id", channelId)
                }
                "playlist" -> {
                    eventData.put("channel_id", channelId)
                    eventData.put("playlist_id", playlistId)
                }
            }
            if (video.videoType == "frameless") {
                eventData.put("video_type", "frameless")
            }
            val data = eventData.toString()
            FwSDK.sendTrackingEvent(data)
        }
    }

    /**
     * Takes the id as a parameter rather than reading the field. It posts to the web service and
     * ignores the result, then also logs "feed:create_embed_instance" through FwSDK.reportEvent.
     * setFeedCtxType calls it only when there is no parent instance.
     */
    fun reportEmbedInstance(embedId: String) {
        val eventData = JSONObject()
        eventData.put("app_context_type", "embed_grid")
        eventData.put("context", feedCtxType)
        eventData.put("oauth_app_uid", FwSDK.clientId)
        eventData.put("embed_instance_id", embedId)
        eventData.put("locale", Util.locale)
        eventData.put("product", Util.product)
        eventData.put("product_version", Util.productVersion)
        eventData.put("country", Util.country)
        eventData.put("os", Util.os)
        eventData.put("os_version", Build.VERSION.RELEASE)
        eventData.put("platform", Util.platform)
        eventData.put("track_version", Util.trackVersion)
        eventData.put("mode", presentationType)
        when (feedCtxType) {
            "channel" -> {
                eventData.put("channel_id", channelId)
            }
            "playlist" -> {
                eventData.put("channel_id", channelId)
                eventData.put("playlist_id", playlistId)
            }
        }
        val jsonString: String = eventData.toString()
        fireworkWebService.reportEmbedInstanceId(jsonString, FwSDK.headers)
                .enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {}
                    override fun onFailure(call: Call<String>, t: Throwable) {}
                })
        FwSDK.reportEvent("feed:create_embed_instance", "embed_grid", this)
    }

    fun reportRotateReveal(video: Video, degree: Int?) {
        FwSDK.reportEvent("engagement:rotate_reveal_video", "embed_player", this, video, degree)
    }

    /**
     * Carries the same context fields as the view report, without autoplay, and hands them to
     * FwSDK.sendVideoEvent under the given video id.
     */
    fun reportVideoEvent(encodedVideoId: String) {
        val eventData = JSONObject()
        eventData.put("app_context_type", "embed_player")
        eventData.put("context", feedCtxType)
        eventData.put("embed_instance_id", embedInstanceId)
        eventData.put("oauth_app_uid", FwSDK.clientId)
        eventData.put("os", Util.os)
        eventData.put("os_version", Build.VERSION.RELEASE)
        eventData.put("platform", Util.platform)
        eventData.put("product", Util.product)
        eventData.put("product_version", Util.productVersion)
        eventData.put("locale", Util.locale)
        eventData.put("country", Util.country)
        eventData.put("track_version", Util.trackVersion)
        when (feedCtxType) {
            "channel" -> {
                eventData.put("channel_id", channelId)
            }
            "playlist" -> {
                eventData.put("channel_id", channelId)
                eventData.put("playlist_id", playlistId)
            }
        }
        val jsonString: String = eventData.toString()
        FwSDK.sendVideoEvent(encodedVideoId, jsonString)
    }

    /**
     * Nests the visible ids as a JSON array under viewport_video_ids and passes isNabooEmit
     * unchanged to FireworkRepository.
     */
    fun reportViewportVideos(
            mode: String,
            videoIds: JSONArray,
            isNabooEmit: Boolean
    ) {
        val eventData = JSONObject()

        eventData.put("app_context_type", "embed_grid")
        eventData.put("context", feedCtxType)
        eventData.put("product", Util.product)
        eventData.put("product_version", Util.productVersion)
        eventData.put("oauth_app_id", FwSDK.clientId)
        eventData.put("embed_instance_id", embedInstanceId)
        eventData.put("mode", mode)
        eventData.put("country", Util.country)
        eventData.put("locale", Util.locale)
        eventData.put("os", Util.os)
        eventData.put("os_version", Build.VERSION.RELEASE)
        eventData.put("platform", Util.platform)
        eventData.put("track_version", Util.trackVersion)
        eventData.put("viewport_video_ids", videoIds)
        when (feedCtxType) {
            "channel" -> {
                eventData.put("channel_id", channelId)
            }
            "playlist" -> {
                eventData.put("channel_id", channelId)
                eventData.put("playlist_id", playlistId)
            }
        }
        val jsonString: String = eventData.toString()

        FireworkRepository.reportViewPortVideos(jsonString, FwSDK.headers, fireworkWebService, isNabooEmit)
    }

    /**
     * Starts the asynchronous ad config load first, then sets the ids. Discover clears both ids to
     * "", channel and dynamic feeds set only the channel, and playlist feeds set both. Any other
     * subclass keeps the previous ids. setFeedCtxType must come last because its
     * reportEmbedInstance reads channelId and playlistId.
     */
    fun applyVideoFeed(videoFeed: AbstractVideoFeed) {
        this.loadAdConfigForFeed(videoFeed)
        if (videoFeed is DiscoverVideoFeed) {
            playlistId = ""
            channelId = ""
        } else if (videoFeed is ChannelVideoFeed) {
            playlistId = ""
            channelId = videoFeed.channelId
        } else if (videoFeed is DynamicContentFeed) {
            playlistId = ""
            channelId = videoFeed.channelId
        } else if (videoFeed is PlaylistVideoFeed) {
            playlistId = videoFeed.playlistId
            channelId = videoFeed.channelId
        }
        setFeedCtxType(videoFeed.feedType.feedType)
    }

    /**
     * Each call resolves the parent again when parentFeedId is set. If FwSDK.getEmbedInstance
     * returns null, this instance keeps its own id and reports itself. With no parentFeedId,
     * whatever parentEmbedInstance already holds decides whether the report is sent. Each call
     * without a parent sends another creation report.
     */
    fun setFeedCtxType(feedType: String){
        feedCtxTypeValue = feedType
        // A child feed shares its parent's embed instance id and playlist group
        parentFeedId?.run {
            parentEmbedInstance = FwSDK.getEmbedInstance(this)
            parentEmbedInstance?.run {
                this@EmbedInstance.embedInstanceId = this.embedInstanceId
            }
            // The group id is copied only when the parent has one, so a child's own
            // playlistGroupId survives otherwise.
            parentEmbedInstance?.playlistGroupId?.run {
                playlistGroupId = this
            }
        }
        if (parentEmbedInstance == null) reportEmbedInstance(embedInstanceId)
    }



    /**
     * Clearing adConfigValue makes adConfig fall back to the global config. The group id is taken
     * only from a PlaylistGroupFeed.
     */
    fun applyPlaylistGroupFeed(videoFeed: AbstractFeed<PlaylistItem>){
        adConfigValue = null
        if(videoFeed is PlaylistGroupFeed){
            playlistGroupId = videoFeed.groupId
        }

        setFeedCtxType(videoFeed.feedType.feedType)
    }

    /**
     * Posts the context plus video_id to the caller-given trackUrl through FwSDK.sendEvent.
     */
    fun sendTrackingEvent(encodedVideoId: String, trackUrl: String) {
        val eventData = JSONObject()
        eventData.put("app_context_type", "embed_player")
        eventData.put("context", feedCtxType)
        eventData.put("embed_instance_id", embedInstanceId)
        eventData.put("oauth_app_uid", FwSDK.clientId)
        eventData.put("os", Util.os)
        eventData.put("os_version", Build.VERSION.RELEASE)
        eventData.put("platform", Util.platform)
        eventData.put("product", Util.product)
        eventData.put("product_version", Util.productVersion)
        eventData.put("locale", Util.locale)
        eventData.put("country", Util.country)
        eventData.put("play_uid", playUid)
        eventData.put("track_version", Util.trackVersion)
        eventData.put("video_id",encodedVideoId)
        when (feedCtxType) {
            "channel" -> {
                eventData.put("channel_id", channelId)
            }
            "playlist" -> {
                eventData.put("channel_id", channelId)
                eventData.put("playlist_id", playlistId)
            }
        }
        val jsonString: String = eventData.toString()
        FwSDK.sendEvent(trackUrl, jsonString)
    }

    /**
     * Each lookup runs in a main-thread coroutine, with errors routed to
     * FwSDK.nabooExceptionHandler. An empty channel or playlist id skips the lookup and leaves
     * adConfigValue unchanged. A thrown error leaves it unchanged as well.
     */
    fun loadAdConfigForFeed(feed: AbstractVideoFeed){
        if(feed is ChannelVideoFeed){
            launch(FwSDK.nabooExceptionHandler) {
                if(feed.channelId.length > 0){
                    adConfigValue = AdConfigFactory.getAdConfigForChannel(feed.channelId)
                }
            }
        }else if(feed is PlaylistVideoFeed){
            launch(FwSDK.nabooExceptionHandler) {
                if(feed.playlistId.length > 0){
                    adConfigValue = AdConfigFactory.getAdConfigForPlaylist(feed.playlistId)
                }
            }
        }else if(feed is DynamicContentFeed){
            launch(FwSDK.nabooExceptionHandler) {
                if(feed.channelId.length > 0){
                    adConfigValue = AdConfigFactory.getAdConfigForChannel(feed.channelId)
                }
            }
        }else{
            // Feed types without their own config fall back to FwSDK.getAdConfig().
            adConfigValue = null
        }
    }


    /**
     * Example with inititalOffset 3 and videoInterval 5: when videoPlayed reaches 3 with
     * adRequested false, an ad is requested. After that, a request needs more than 3 plays, a
     * videoCount of at least 5 and a cleared flag. The flag is cleared once the count is set back
     * so that the next increment yields 1.
     */
    fun maybeShowInterstitial(videoCount: Int) {
        var adConfig = adConfig
        if (adConfig == null) {
            adConfig = FwSDK.getAdConfig()
        }
        if (adConfig != null) {
            val adSettingInterstital = adConfig.adMap["interstitial"]
            if (adSettingInterstital != null) {
                if (videoPlayed == adSettingInterstital.inititalOffset &&
                        !adRequested
                ) {
                    getAndQueueAd(adSettingInterstital.id, adSettingInterstital.adTags, 0)
                    adRequested = true
                } else if (videoPlayed > adSettingInterstital.inititalOffset &&
                        videoCount >= adSettingInterstital.videoInterval &&
                        !adRequested
                ) {

                    getAndQueueAd(adSettingInterstital.id, adSettingInterstital.adTags, 0)
                    adRequested = true
                }
            }
        }
    }

    /**
     * The hyphen-free UUID is 32 characters, which Base64 turns into 44 characters plus the
     * newline that DEFAULT appends. The first 25 characters are kept and lowercased.
     */
    fun generateEmbedInstanceId(): String {
        val uuid = UUID.randomUUID().toString()
        val encoded = Base64.encodeToString(uuid.replace("-", "").toByteArray(), Base64.DEFAULT)
        return encoded.substring(0, 25).lowercase(Locale.ROOT)
    }


    /**
     * A count of 1 means the first video since an ad, so the interstitial request guard is
     * released before the check runs.
     */
    fun updateVideoCountSinceAdPlayed(count: Int) {
        if (count == 1) {
            adRequested = false
        }
        videoCountSinceAdPlayed = count
        maybeShowInterstitial(count)
    }

    /**
     * The header is written only while "context" is missing. The timestamps and the "videos" array
     * are replaced on every call. Each video takes its first jpg poster id, if there is one. An
     * empty list sends nothing, though the timestamps are still updated.
     */
    fun reportDisplayedVideos(videos: ArrayList<Video>) {
        if (jsonObject.isNull("context")) {
            jsonObject.put("app_context_type", "embed_grid")
            jsonObject.put("context", feedCtxType)
            jsonObject.put("oauth_app_uid", FwSDK.clientId)
            jsonObject.put("embed_instance_id", embedInstanceId)
            jsonObject.put("country", Util.country)
            jsonObject.put("locale", Util.locale)
            jsonObject.put("product", Util.product)
            jsonObject.put("product_version", Util.productVersion)
            jsonObject.put("os", Util.os)
            jsonObject.put("os_version", Build.VERSION.RELEASE)
            jsonObject.put("track_version", Util.trackVersion)
            jsonObject.put("platform", Util.platform)
            jsonObject.put("mode", presentationType)

            when (feedCtxType) {
                "channel" -> {
                    jsonObject.put("channel_id", channelId)
                }
                "playlist" -> {
                    jsonObject.put("channel_id", channelId)
                    jsonObject.put("playlist_id", playlistId)
                }
            }
        }

        jsonObject.put("displayed_at", Util.getDisplayedAt())
        jsonObject.put("displayed_at_local", Util.getDisplayedAtLocal())

        val jVideos = JSONArray()
        videos.forEach { video ->
            val videoData = JSONObject().apply {
                put("video_id", video.id)
                put("variant", video.variant)
            }
            val poster = video.posters?.filter { it.format == "jpg" }?.firstOrNull()
            poster?.id?.let {
                videoData.put("video_poster_id", it)
            }
            jVideos.put(videoData)
        }

        if (jVideos.length() > 0) {
            jsonObject.put("videos", jVideos)
            val jsData = jsonObject.toString()

            FireworkRepository.reportThumbnailImpression(
                jsData,
                FwSDK.headers,
                fireworkWebService
            )
        }


    }

    // Tries the ad tags in order until one of them yields an ad
    fun getAndQueueAd(
        placementId: String?,
        adTags: ArrayList<AdTag>,
        index: Int
    ) {
        // Past the last tag the chain stops, and adRequested is cleared so a later
        // maybeShowInterstitial can try again.
        if (index >= adTags.size) {
            adRequested = false
            return
        }

        val adTag = adTags[index]
        val adFormat = adTag.adFormat
        val sdk = adTag.sdk
        val tag = adTag.tag
        // A missing adInsertion defaults to SSAI, and uppercasing lets lowercase values match. An
        // unmatched mode, sdk or format falls through the when, requesting no ad and not moving on
        // to the next tag.
        val adsProcessMode = adTag.adInsertion?.uppercase() ?: "SSAI"

        when (adsProcessMode) {
            "CSAI" -> when (sdk) {
                "ima" -> {
                    // The IMA fetch runs in a main-thread coroutine. A null result moves to the
                    // next tag.
                    launch {
                        val imaAd = FwSDK.getImaAd(
                            tag
                        )
                        imaAd?.also {
                            adEmitter?.onNext(it)
                        } ?: getAndQueueAd(
                            placementId,
                            adTags,
                            index + 1
                        )
                    }
                }
                "admob" -> when (adFormat) {
                    "reward", "rewarded" -> {
                        // Each listener below follows the same rule: a non-null ad goes to
                        // adEmitter, and null retries with index + 1.
                        FwSDK.getRewardedAd(tag,
                            object : FwSDK.FwAdListener {
                                override fun onAdReceived(adModel: AdModel?) {
                                    adModel?.also {
                                        adEmitter?.onNext(it)
                                    } ?: getAndQueueAd(
                                        placementId,
                                        adTags,
                                        index + 1
                                    )
                                }
                            })
                    }
                    "interstitial" -> {
                        // Interstitial format is not requested here
                    }
                    "native" -> {
                        FwSDK.getNativeDisplayAd(
                            tag,
                            object : FwSDK.FwAdListener {
                                override fun onAdReceived(adModel: AdModel?) {
                                    adModel?.also {
                                        adEmitter?.onNext(it)
                                    } ?: getAndQueueAd(
                                        placementId,
                                        adTags,
                                        index + 1
                                    )
                                }
                            })
                    }
                }
            }
            "FWAI" -> {
                // The callback is shared with getVastAd. A null tag skips the request, so no
                // callback fires and the chain ends here.
                val callback: FwSDK.FwAdListener =
                    object : FwSDK.FwAdListener {
                        override fun onAdReceived(adModel: AdModel?) {
                            adModel?.also {
                                adEmitter?.onNext(it)
                            } ?: getAndQueueAd(
                                placementId,
                                adTags,
                                index + 1
                            )
                        }
                    }
                launch {
                    tag?.run {
                        FwSDK.getVastAd(this, callback, 5)
                    }
                }
            }
            "SSAI" -> adConfig?.run {
                FwSDK.fetchVideoAd(
                    this.id,
                    placementId,
                    adTag.id,
                    object : FwSDK.FwAdListener {
                        override fun onAdReceived(adModel: AdModel?) {
                            adModel?.also {
                                adEmitter?.onNext(it)
                            } ?: getAndQueueAd(
                                placementId,
                                adTags,
                                index + 1
                            )
                        }
                    })
            }
        }
    }

    /**
     * Only the first display tag is ever returned. Example with inititalOffset 2 and videoInterval
     * 4: at videoPlayed 2 the tag is returned regardless of sinceBannerDisplayed. At videoPlayed 3
     * with sinceBannerDisplayed 1, the counter rises to 2 and null is returned. Returning a tag
     * does not change the counter.
     */
    fun nextDisplayAdTag(): AdTag? {
        var adConfig = adConfig
        if (adConfig == null) {
            adConfig = FwSDK.getAdConfig()
        }
        val tag = if (adConfig != null) {
            val adSettingDisplay = adConfig.adMap["display"]
            if (adSettingDisplay != null && !adSettingDisplay.adTags.isNullOrEmpty()) {
                if (videoPlayed >= adSettingDisplay.inititalOffset && (sinceBannerDisplayed >= adSettingDisplay.videoInterval || videoPlayed == adSettingDisplay.inititalOffset)) {
                    adSettingDisplay.adTags[0]
                } else {
                    sinceBannerDisplayed++
                    null
                }
            } else {
                sinceBannerDisplayed++
                null
            }
        } else {
            null
        }
        // When there is no config at all, the counter still advances. The branches above have
        // already counted their null results, so this check avoids counting them twice.
        if (tag == null && adConfig == null) {
            sinceBannerDisplayed++
        }
        return tag
    }

}
