/*
 * Builds analytics events as string-keyed field maps and posts them to a tracking URL. The shared
 * fieldMap holds common fields, which are filled on the first sendEvent call. Each event copies
 * those fields and adds its event type, an optional embed instance ID, JSON properties and two
 * equal timestamps. The event type also fills the "<event_type>" slot of the URL built from
 * Key.baseUrl. When FwSDK reports checksums enabled, a CRC over the joined key=value pairs is sent
 * along with the map; sendEvent swallows errors from the send, while sendVisitorEvent lets them
 * reach its caller.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.utils.Util
import org.json.JSONObject

object VisitorEvents {
    const val VAL_UNKNOWN = "unknown"
    const val VAL_NOT_AVAILABLE = "Not Available"
    const val VAL_USER = "user"
    const val VAL_GUEST = "guest"
    const val VAL_BACK = "back"
    const val VAL_FULLSCREEN = "fullscreen"
    const val VAL_CLICK_X = "click_x"
    const val VAL_FULL = "full"
    const val VAL_PARTIAL = "partial"
    const val VAL_EMBED = "embed"
    const val VAL_EMBED_PLAYER  = "embed_player"
    const val VAL_EMBED_GRID = "embed_grid"

    /**
     * Top-level keys of the sent map; event_type, the two time fields and event_properties are
     * written by the methods below, and the rest come from the common fields or the caller.
     */
    const val FIELD_SESSION_ID = "session_id"
    const val FIELD_VISITOR_ID = "visitor_id"
    const val FIELD_USER_ID = "user_id"
    const val FIELD_USER_TYPE = "user_type"
    const val FIELD_LOGIN_TYPE = "login_type"
    const val FIELD_DEVICE_ID = "device_id"
    const val FIELD_OS_NAME = "os_name"
    const val FIELD_OS_VERSION = "os_version"
    const val FIELD_PLATFORM = "platform"
    const val FIELD_PRODUCT_VERSION = "product_version"
    const val FIELD_ADVERTISING_ID = "advertising_id"
    const val FIELD_APP_CONTEXT_TYPE = "app_context_type"
    const val FIELD_OAUTH_APP_UID = "oauth_app_uid"
    const val FIELD_EVENT_TYPE = "event_type"
    const val FIELD_CLIENT_EVENT_TIME = "client_event_time"
    const val FIELD_CLIENT_UPLOAD_TIME = "client_upload_time"
    const val FIELD_EVENT_PROPERTIES = "event_properties"

    /**
     * sendEvent writes the channel, playlist and playlist-group keys into the event_properties
     * JSON, not into the top-level map.
     */
    const val FIELD_CHANNEL_ID = "_channel_id"
    const val FIELD_LIVESTREAM_ID = "_live_stream_id"
    const val FIELD_PLAYLIST_ID = "_playlist_id"
    const val FIELD_VIDEO_ID = "_video_id"
    const val FIELD_PRODUCT_ID = "_product_id"
    const val FIELD_VIDEO_POSTER_ID = "_video_poster_id"
    const val FIELD_UNIT_ID = "_unit_id"
    const val FIELD_PLAYLIST_GROUP_ID = "_playlist_group_id"
    const val FIELD_VIEWPORT_PLAYLIST_IDS = "_viewport_playlist_ids"
    const val FIELD_VIEWPORT_VIDEO_IDS = "_viewport_video_ids"

    const val FIELD_VIDEOS = "videos"
    const val FIELD_PLAYLISTS = "playlists"
    const val FIELD_CONTEXT = "context"

    const val FIELD_HASH = "hash"
    const val FIELD_PRODUCT = "product"
    const val FIELD_VARIANT = "variant"
    const val FIELD_VARIANT_OPTIONS = "variant_options"
    const val FIELD_QUANTITY = "quantity"
    const val FIELD_UNIT_AMOUNT = "unit_amount"
    const val FIELD_CURRENCY_CODE = "currency_code"
    const val FIELD_DRAWER_STATE = "drawer_state"
    const val FIELD_BEFORE_VIDEO = "before_video"
    const val FIELD_LIVESTREAM_STATUS = "live_stream_status"
    const val FIELD_IS_ACTIVE = "is_active"
    const val FIELD_ACTION_TYPE = "action_type"
    const val FIELD_ACTION_URL = "action_url"
    const val FIELD_PRESENTATION = "presentation"
    const val FIELD_DISMISS_ACTION = "dismiss_action"
    const val FIELD_BANNER_AD_ID = "banner_ad_id"
    const val FIELD_EMBED_INSTANCE_ID = "embed_instance_id"
    const val FIELD_UNIT_URL = "unit_url"
    const val FIELD_PLAY_UID = "play_uid"
    const val FIELD_AUTOPLAY = "autoplay"
    const val FIELD_LOOP = "loop"
    const val FIELD_COUNT = "count"

    const val FIELD_DEGREE = "degree"

    /**
     * Common fields for events. sendEvent fills it only while it is empty, so the first sendEvent
     * call populates it and later calls reuse it; buildEventFields reads it as it stands and never
     * populates it.
     */
    val fieldMap = HashMap<String,String>()

    /**
     * Merges in priority order: common fields first, then eventFieldMap, whose keys replace common
     * ones, then both timestamps, which replace any values the caller gave. Example: fieldMap
     * {user_type=guest} and input {user_type=user, event_type=x} give user_type=user, event_type=x
     * and two equal time fields. Nothing is sent.
     */
    fun buildEventFields(eventFieldMap: Map<String,String>) : Map<String,String> {
        val returnMap = HashMap<String,String>()
        returnMap.putAll(fieldMap)
        returnMap.putAll(eventFieldMap)
        val timestamp = Util.getCurrentTime()
        returnMap[FIELD_CLIENT_EVENT_TIME] = timestamp
        returnMap[FIELD_CLIENT_UPLOAD_TIME] = timestamp
        return returnMap
    }

    /**
     * Sends the caller's map as it is, adding no common fields or timestamps, so those come only
     * from what is passed in, such as a buildEventFields result. There is no try/catch, so a
     * failure from the web service call propagates to the caller.
     */
    fun sendVisitorEvent(eventFieldMap: Map<String,String>) {
        val consolidatedEventFieldMap = HashMap<String,String>()
        consolidatedEventFieldMap.putAll(eventFieldMap)
        val base = Key.baseUrl + "trk/<event_type>"
        // The placeholder is replaced with the event type, ignoring case; a map without event_type
        // yields a URL that ends in trk/ with nothing after it.
        val url = base.replace("<event_type>", consolidatedEventFieldMap[FIELD_EVENT_TYPE] ?: "", true)
        val isChecksumEnabled = FwSDK.isChecksumEnabled()
        if(isChecksumEnabled) {
            // The checksum input is the key=value pairs joined with &, in the HashMap's iteration
            // order and without URL encoding; for example, {a=1, b=2} may give a=1&b=2. The same
            // map is then sent, so the checksummed pairs match the sent fields.
            val concatenatedParams = consolidatedEventFieldMap.entries.map { "${it.key}=${it.value}" }.joinToString("&")
            val checksum = Util.computeCrc(concatenatedParams)
            FwSDK.visitorEventWebService.visitorEventCRC(url, consolidatedEventFieldMap, checksum, FwSDK.headers).execute()
        } else {
            FwSDK.visitorEventWebService.visitorEvent(url, consolidatedEventFieldMap, FwSDK.headers).execute()
        }
    }

    // Video Player Events
    const val VIDEO_PLAYER_PREV_VIDEO = "video_player:previous_video"
    const val VIDEO_PLAYER_PAUSE = "video_player:pause"
    const val VIDEO_PLAYER_UNMUTE = "video_player:unmute"
    const val VIDEO_PLAYER_DISMISS = "video_player:dismiss"
    const val VIDEO_PLAYER_RESUME = "video_player:resume"
    const val VIDEO_PLAYER_MUTE = "video_player:mute"
    const val VIDEO_PLAYER_ERROR = "video_player:playback_error"
    const val VIDEO_PLAYER_NEXT_VIDEO = "video_player:next_video"


    // Session Events
    const val SESSION_CREATE = "session:session_create"
    const val SESSION_LOGIN = "session:login"
    const val SESSION_PAUSE = "session:session_pause"
    const val SESSION_RESUME = "session:session_resume"

    // System Events
    const val SYSTEM_LAUNCH_APP = "system:launch_app"
    const val SYSTEM_ACTIVATE_APP = "system:activate_app"
    const val SYSTEM_DEACTIVATE_APP = "system:deactivate_app"


    // Rendering Events
    const val ENGAGEMENT_CREATE_CTA_IMPRESSION = "engagement:create_cta_impression"
    const val FEED_CREATE_EMBED_INSTANCE = "feed:create_embed_instance"

    // Engagement Events
    const val ENGAGEMENT_CLICK_CTA = "engagement:click_cta"
    const val ENGAGEMENT_ROTATE_REVEAL_VIDEO = "engagement:rotate_reveal_video"
    const val ENGAGEMENT_CLICK_SHARE_VIDEO = "engagement:click_share_video"
    const val ENGAGEMENT_WATCH_VIDEO = "engagement:watch_video"
    const val ENGAGEMENT_WATCHED_10_VIDEOS = "engagement:watch_10_videos_reached"
    const val ENGAGEMENT_WATCHED_20_VIDEOS = "engagement:watch_20_videos_reached"
    const val ENGAGEMENT_WATCHED_30_VIDEOS = "engagement:watch_30_videos_reached"
    const val ENGAGEMENT_WATCHED_40_VIDEOS = "engagement:watch_40_videos_reached"

    // FEED Events
    const val FEED_CREATE_THUMBNAIL_IMPRESSION = "feed:create_thumbnail_impression"
    const val FEED_CREATE_FEED_IMPRESSION = "feed:create_feed_impression"
    const val FEED_CLICK_VIDEO = "feed:click_video"
    const val FEED_SCROLL_VIDEOS = "feed:scroll_videos"
    const val FEED_ID_EXPIRED = "feed:feed_id_expired"
    const val FEED_SCROLL_END_VIDEOS = "feed:scroll_end_videos"

    // Commerce Events
    const val COMMERCE_CLICK_PDP_LINK = "commerce:click_pdp_link"
    const val COMMERCE_CLICK_ADD_TO_CART = "commerce:click_add_to_cart"
    const val COMMERCE_CLICK_SHOPPING_CART = "commerce:click_shopping_cart"
    const val COMMERCE_CLICK_SHOPPING_BAG = "commerce:click_shopping_bag"
    const val COMMERCE_CLICK_PRODUCT_CARD = "commerce:click_product_card"
    const val COMMERCE_CLICK_MORE_DESCRIPTION = "commerce:click_more_description"
    const val COMMERCE_DISMISS_PRODUCT_SUMMARY = "commerce:dismiss_product_summary"

    // LiveStream Events
    const val LIVESTREAM_START_WATCH = "livestream:start_watch"
    const val LIVESTREAM_START_ACTIVE_WATCH = "livestream:start_active_watch"
    const val LIVESTREAM_END_WATCH = "livestream:end_watch"
    const val LIVESTREAM_CLICK_HEART = "livestream:click_heart"
    const val LIVESTREAM_SEND_CHAT = "livestream:send_chat"
    const val LIVESTREAM_CLICK_PRODUCT = "livestream:click_product"
    const val LIVESTREAM_CLICK_PDP_LINK = "livestream:click_pdp_link"
    const val LIVESTREAM_CLICK_ADD_TO_CART = "livestream:click_add_to_cart"
    const val LIVESTREAM_CLICK_SHOPPING_CART = "livestream:click_shopping_cart"
    const val LIVESTREAM_CLICK_SHOPPING_BAG = "livestream:click_shopping_bag"
    const val LIVESTREAM_CLICK_MORE_DESCRIPTION = "livestream:click_more_description"
    const val LIVESTREAM_DISMISS_PRODUCT_SUMMARY = "livestream:dismiss_product_summary"
    const val LIVESTREAM_CLICK_HIGHLIGHTED_PRODUCT = "livestream:click_highlighted_product"

    // Ad Events
    const val AD_ADMOB_BANNER_DISPLAYED = "ad:admob_banner_displayed"
    const val AD_ADMOB_BANNER_CLICKED = "ad:admob_banner_clicked"
    const val AD_ADMOB_BANNER_CLOSED = "ad:admob_banner_closed"
    const val AD_ADMOB_NATIVE_DISPLAYED = "ad:admob_native_displayed"

    /**
     * Sends one event built from the common fields plus the event name, instance data and
     * properties. instance and eventProperties may each be null and then add nothing. Exceptions
     * from the send step are caught and dropped, so the caller never learns that a send failed.
     */
    fun sendEvent(event: String, instance: EmbedInstance?, eventProperties: JSONObject?) {
        val eventFieldMap = HashMap<String,String>()
        val path = Key.baseUrl + "trk/<event_type>"
        // One-time setup: the advertising ID is initialised, when an application context exists,
        // before populateCommonFields fills fieldMap.
        if(fieldMap.isEmpty()) {
            FwSDK.applicationContext?.let{ context ->
                FwSDK.initAdvertisingId(context)
            }
            FwSDK.populateCommonFields(fieldMap)
        }
        // Runs advertising ID initialisation again on any event where the key is present but holds
        // null; what this event carries depends on fieldMap after that call.
        if(fieldMap.containsKey(FIELD_ADVERTISING_ID) && fieldMap[FIELD_ADVERTISING_ID] == null) {
            FwSDK.applicationContext?.let{ context ->
                FwSDK.initAdvertisingId(context)
            }
        }
        eventFieldMap.putAll(fieldMap)
        // Set after copying fieldMap, so the event argument overrides any event_type in the common
        // fields.
        eventFieldMap[FIELD_EVENT_TYPE] = event
        instance?.let { embedInstance ->
            if(embedInstance.embedInstanceId.isNotEmpty())
                eventFieldMap[FIELD_EMBED_INSTANCE_ID] = embedInstance.embedInstanceId
        }

        if(eventProperties != null) {
            // Only a context key triggers ID enrichment. channel adds the channel ID, playlist
            // adds the channel and playlist IDs, and playlist_group adds all three. Other values,
            // a null instance or null IDs add nothing. Example: context=playlist with channelId c1
            // and playlistId p1 adds _channel_id=c1 and _playlist_id=p1. These puts change the
            // caller's JSONObject itself.
            if(eventProperties.has("context")) {
                val contextValue = eventProperties.get("context")
                // get returns Any, so a branch matches only when the stored value equals that
                // exact string; a non-string context matches no branch.
                if(contextValue == "channel") {
                    if(instance != null && instance.channelId != null) {
                        eventProperties.put(FIELD_CHANNEL_ID, instance.channelId)
                    }
                } else if(contextValue == "playlist") {
                    if(instance != null && instance.channelId != null) {
                        eventProperties.put(FIELD_CHANNEL_ID, instance.channelId)
                    }
                    if(instance != null && instance.playlistId != null) {
                        eventProperties.put(FIELD_PLAYLIST_ID, instance.playlistId)
                    }
                } else if(contextValue == "playlist_group") {
                    if(instance != null && instance.playlistGroupId != null) {
                        eventProperties.put(FIELD_PLAYLIST_GROUP_ID, instance.playlistGroupId)
                    }
                    if(instance != null && instance.playlistId != null) {
                        eventProperties.put(FIELD_PLAYLIST_ID, instance.playlistId)
                    }
                    if(instance != null && instance.channelId != null) {
                        eventProperties.put(FIELD_CHANNEL_ID, instance.channelId)
                    }
                }
            }
            // The whole properties object, including any added IDs, is sent as one JSON string
            // under event_properties.
            eventFieldMap[FIELD_EVENT_PROPERTIES] = eventProperties.toString()
        }
        // One timestamp fills both fields, so event time and upload time are always equal here.
        // Because they are set last, they override any time values copied from fieldMap.
        val timestamp = Util.getCurrentTime()
        eventFieldMap[FIELD_CLIENT_EVENT_TIME] = timestamp
        eventFieldMap[FIELD_CLIENT_UPLOAD_TIME] = timestamp

        // event_type was just set to event, so the path is trk/ followed by the event name, for
        // example trk/session:login for SESSION_LOGIN.
        val url = path.replace("<event_type>", (eventFieldMap[FIELD_EVENT_TYPE] ?: ""), true)
        try {
            if(FwSDK.isChecksumEnabled()) {
                // Uses the same checksum scheme as sendVisitorEvent: pairs joined with & in map
                // iteration order, computed over exactly the map that is sent.
                val concatenatedParams = eventFieldMap.entries.map { "${it.key}=${it.value}" }.joinToString("&")
                val checksum = Util.computeCrc(concatenatedParams)
                FwSDK.visitorEventWebService.visitorEventCRC(url, eventFieldMap, checksum, FwSDK.headers).execute()
            } else {
                FwSDK.visitorEventWebService.visitorEvent(url, eventFieldMap, FwSDK.headers).execute()
            }
        } catch(e: Exception) {}
    }
}
