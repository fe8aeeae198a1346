/*
 * Fetches a VAST document for a video and fires its tracking pixel URLs as playback moves forward.
 * On construction it launches a coroutine in the caller's scope that builds request parameters,
 * downloads the VAST file and parses it into pixelVastModel. Until that finishes, every handler
 * finds a null model and reports nothing. The player calls setCurrentOffset with positions in
 * milliseconds, and the last whole second handled is kept so that moving back or staying within a
 * second fires nothing. Pause, resume and start-up events go through the shared companion
 * reportVastEvent.
 */
package com.velsalin.fireworklibrary.tracking

import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.api.FireworkWebService
import com.velsalin.fireworklibrary.api.PixelWebService
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.utils.Util
import com.velsalin.fireworklibrary.vast.VASTProcessor
import com.velsalin.fireworklibrary.vast.model.TRACKING_EVENTS_TYPE
import com.velsalin.fireworklibrary.vast.model.VASTModel
import com.velsalin.fireworklibrary.views.EventReportingHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

class VastEventTracking(
    val scope: CoroutineScope,
    val video: Video,
    embedInstance: EmbedInstance?
) {

    private val fireworkWebService: FireworkWebService = FwSDK.fireworkWebService

    private val header: HashMap<String, String> = FwSDK.headers

    private val vastProcessor: VASTProcessor = VASTProcessor()
    private var pixelVastModel:VASTModel?=null

    /**
     * Holds whole seconds, not milliseconds, as returned by handleVastEvents; starting at 0 means
     * second 0 never triggers anything.
     */
    var lastProgress = 0L;

    /**
     * Logs exceptions thrown by the VAST fetch launched in init.
     */
    private val vastExceptionHandler =
        CoroutineExceptionHandler { _, ex -> Util.log("e","ErrorLog"," request to get vast file  $ex", false) }

    init{
        scope.launch(vastExceptionHandler) {
            // A fresh map has no video_id key, so addTrackingParams always fills it here.
            val map = HashMap<String, String>()
            addTrackingParams(embedInstance, video, map)
            getPixelVast(video.id,map)
        }
    }

    suspend fun setCurrentOffset(currentPosition:Long){
        lastProgress = handleVastEvents(currentPosition,lastProgress)
    }

     /**
      * Parses the response, then builds the model and stores it in pixelVastModel, which the event
      * handlers read.
      */
     suspend fun getPixelVast(encodedId: String, dataMap: Map<String, String>) =   withContext(Dispatchers.IO) {
        val vastResponse = fireworkWebService.getVastFile(encodedId, dataMap, FwSDK.headers)
        vastProcessor.parse(vastResponse)
        pixelVastModel =  vastProcessor.buildModel()
        pixelVastModel?.printDebugInfo()
    }


    suspend fun handlePause() {
        pixelVastModel?.let {
            reportVastEvent(it, TRACKING_EVENTS_TYPE.pause)
        }
    }

     suspend fun handleProgressEvent(
          vastModel: VASTModel?,
          currentPosition: Long
   ) {
        // Rounds down to a whole second in milliseconds, e.g. 2750 becomes 2000, because
        // htOffsetDurations is keyed by millisecond offsets.
        val resetProgress = (currentPosition / 1000) * 1000
        vastModel?.htOffsetDurations?.get(resetProgress)?.let {
            pixelWebService.reportVastEventSuspending(
                    it, header
            )
        }
    }

    suspend fun handleResume() {
        pixelVastModel?.let {
            reportVastEvent(it, TRACKING_EVENTS_TYPE.resume)
        }
    }

    suspend fun handleVastEvents(
        currentPosition: Long,
        lastProgress: Long
    ): Long {
        // Whole seconds, e.g. 3499 ms gives 3.
        val normalizedProgress = currentPosition / 1000


        // A seek backwards or another call within the same second returns the stored value
        // unchanged, so no pixel repeats.
        if (normalizedProgress <= lastProgress) {
            return lastProgress
        }

        // The offset pixel is sent in its own coroutine, without waiting for it
        pixelVastModel?.htOffsetDurations?.get(normalizedProgress * 1000)?.let { url ->
            scope.launch {
                withContext(Dispatchers.IO) {
                    pixelWebService.reportVastEventSuspending(url, header)
                }
            }
        }
        // These fire only when second 1 is reached from second 0; a jump from 0 straight to 2
        // skips them. They are sent one after another and awaited, unlike the offset pixel above,
        // and the third reports the mute state current at that moment.
        if (normalizedProgress.toInt() == 1) {
            reportVastEvent(pixelVastModel, TRACKING_EVENTS_TYPE.creativeView)
            reportVastEvent(pixelVastModel, TRACKING_EVENTS_TYPE.start)
            reportVastEvent(
                pixelVastModel,
                if (EventReportingHelper.isMuteEnabled())
                    TRACKING_EVENTS_TYPE.mute
                else
                    TRACKING_EVENTS_TYPE.unmute
            )
        }
        return normalizedProgress
    }


    /**
     * Fills the map only when video_id is absent, so a second call on the same map keeps the first
     * values. A null embed instance or variant yields empty strings.
     */
    fun addTrackingParams(
            embedInstance: EmbedInstance?,
            video: Video,
            map: HashMap<String, String>
    ) {
        if (!map.containsKey("video_id")) {
            map["embed_instance_id"] = embedInstance?.embedInstanceId ?: ""
            map["format"] = "vast"
            map["video_id"] = video.id
            map["variant"] = video.variant ?: ""
            map["external"] = "false"
            map["session_id"] = FwSDK.sessionId
            map["duration"] = video.duration.toString()
            map["user_id"] = FwSDK.userId
            map["platform"] = Util.getPlatform()
            map["product"] = Util.getProduct()
            map["product_version"] = Util.getProductVersion()
            map["os_version"] = Util.getOsVersion()
            map["visitor_id"] = FwSDK.userId
            map["app_context_type"] = if (video.autoPlay) "embed_grid" else "embed_player"
            map["autoplay"] = if (video.autoPlay) "true" else "false"
            map["oauth_app_uid"] = FwSDK.clientId
            map["product_version"] = Util.getProductVersion()
            // A missing livestream status turns into the text "null" here, since toString on null
            // gives "null".
            map["live_stream_status"] =
                    video.livestream?.status.toString().lowercase()
            if (video.autoPlay && embedInstance != null) {
                val layoutActiveVideoPresentation: String? = embedInstance.presentationType
                if (layoutActiveVideoPresentation != null) {
                    map["presentation"] = layoutActiveVideoPresentation
                }
            }
            // Autoplay takes precedence; otherwise the embed's playback trigger is used, falling
            // back to "unknown".
            map["play_trigger"] = (if (video.autoPlay) "autoplay" else embedInstance?.playbackTrigger)?:"unknown"

            // The context comes from the embed's feed type, else FwSDK.CONTEXT; a channel context
            // adds channel_id, and a playlist context adds channel_id and playlist_id when
            // present.
            val feedType = embedInstance?.feedCtxType?:FwSDK.CONTEXT

            map["context"] = feedType
            if (feedType == "channel") {
                if (embedInstance != null) {
                    embedInstance.channelId?.let {
                        map["channel_id"] = it
                    }
                }
            } else if (feedType == "playlist") {
                if (embedInstance != null) {
                    embedInstance.channelId?.let {
                        map["channel_id"] = it
                    }
                }

                if (embedInstance != null) {
                    embedInstance.playlistId?.let {
                        map["playlist_id"] = it
                    }
                }
            }
        }
    }


    companion object {

        /**
         * Lives in the companion object, so all instances share this one service taken from FwSDK.
         */
        private val pixelWebService: PixelWebService = FwSDK.pixelWebService

        /**
         * Sends every URL listed for the event type in the model, each awaited in turn on the IO
         * dispatcher; a null model or an event with no list sends nothing.
         */
        suspend fun reportVastEvent(
            vastModel: VASTModel?,
            eventType: TRACKING_EVENTS_TYPE
        ) {
            val eventTracks = vastModel?.trackingEvents
            if (eventTracks != null) {
                val list = eventTracks[eventType]
                if (list != null) {
                    for (url in list) {
                        withContext(Dispatchers.IO) {
                            pixelWebService.reportVastEventSuspending(url, FwSDK.headers)
                        }
                    }
                }
            }
        }
    }
}
