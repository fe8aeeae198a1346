/*
 * Fetches an ad configuration from the web service for an app, a channel or a playlist. Each of
 * the three lookup functions builds a query map whose only differing entry is the key naming the
 * target, and adds the same platform and version entries. It then calls getAdConfigurationV3 with
 * the shared FwSDK headers on the IO dispatcher and passes the response to parseAdConfigResponse.
 * The object also holds a fixed JSON ad configuration string.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * As a Kotlin object there is one instance for the process; payLoad is its only stored state, and
 * the functions keep nothing between calls.
 */
object AdConfigRepositoryImpl: AdConfigRepository {

    /**
     * Suspends until the request finishes: coroutineScope waits for its async child, and if that
     * child throws, the exception reaches the caller instead of a null result.
     */
    suspend fun getAdConfigForApp(id: String): AdConfig? = coroutineScope {
        val  qpMap = HashMap<String, String>()
        // The request is keyed by app uid; the channel and playlist variants differ only in this
        // key.
        qpMap["oauth_app_uid"] = id
        qpMap["ad_target_platform"] = "android_sdk"
        // All three lookups send version 3 alongside the V3 endpoint called below.
        qpMap["version"] = "3"
        // Dispatchers.IO keeps the blocking execute() call off the caller's dispatcher, while
        // await() suspends rather than blocks.
        val response = async(Dispatchers.IO) {
            // FwSDK.headers is read on each call, so whatever value it holds at that moment is
            // sent.
            val call = FwSDK.fireworkWebService.getAdConfigurationV3(qpMap, FwSDK.headers).execute()
            parseAdConfigResponse(call)
        }
        // return@coroutineScope makes the awaited value, which may be null, the function's result.
        return@coroutineScope response.await()
    }

    /**
     * Same flow as getAdConfigForApp, keyed by channel_id.
     */
    suspend fun getAdConfigForChannel(id: String): AdConfig? = coroutineScope {
        val  qpMap = HashMap<String, String>()
        qpMap["channel_id"] = id
        qpMap["ad_target_platform"] = "android_sdk"
        qpMap["version"] = "3"
        val response = async(Dispatchers.IO) {
            val call = FwSDK.fireworkWebService.getAdConfigurationV3(qpMap, FwSDK.headers).execute()
            parseAdConfigResponse(call)
        }
        return@coroutineScope response.await()
    }

    /**
     * Same flow again, keyed by playlist_id.
     */
    suspend fun getAdConfigForPlaylist(id: String): AdConfig? = coroutineScope  {
        val  qpMap = HashMap<String, String>()
        qpMap["playlist_id"] = id
        qpMap["ad_target_platform"] = "android_sdk"
        qpMap["version"] = "3"
        val response = async(Dispatchers.IO) {
            val call = FwSDK.fireworkWebService.getAdConfigurationV3(qpMap, FwSDK.headers).execute()
            parseAdConfigResponse(call)
        }
        return@coroutineScope response.await()
    }

    /**
     * JSON ad configuration with three placements: display, interstitial and preroll. Each
     * placement lists ad_tags giving insertion method, SDK, system and media type, plus interval,
     * offset and refresh fields. trimIndent strips the common leading indentation and the blank
     * first and last lines.
     */
    private val payLoad = """
    {
        "ad_target_platform": "android_sdk",
        "context": "embed",
        "dedupe_direct_ads": false,
        "id": "4847O5",
        "placements": [
            {
                "ad_tags": [
                    {
                        "ad_insertion_method": "CSAI",
                        "ad_sdk": "admob",
                        "ad_system": "admob",
                        "ad_format": "banner",
                        "ad_tag": "YOUR_ADMOB_BANNER_AD_UNIT_ID",
                        "custom_params": "{}",
                        "id": "w1L6OQ",
                        "media_type": "display"
                    }
                ],
                "ad_video_interval": 3,
                "id": "K8DQ14",
                "initial_offset": 2,
                "placement_type": "display",
                "refresh_interval": 90
            },
            {
                "ad_tags": [
                    {
                        "ad_insertion_method": "SSAI",
                        "ad_sdk": null,
                        "ad_system": "gam",
                        "ad_tag": "https://pubads.g.doubleclick.net/gampad/ads?iu=/YOUR_NETWORK_CODE/YOUR_AD_UNIT&description_url=&tfcd=0&npa=0&sz=640x480&cust_params=Position%3Dfeed_interstitial&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&impl=s&correlator=",
                        "custom_params": "{}",
                        "id": "y1kw1j",
                        "media_type": "video"
                    },
                    {
                        "ad_insertion_method": "CSAI",
                        "ad_sdk": "ima",
                        "ad_system": "gam",
                        "ad_tag": "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/single_ad_samples&ciu_szs=300x250&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ct%3Dskippablelinear&correlator=",
                        "custom_params": "{}",
                        "id": "KeGoe9",
                        "media_type": "video"
                    },
                    {
                        "ad_insertion_method": "CSAI",
                        "ad_sdk": "admob",
                        "ad_system": "admob",
                        "ad_format": "rewarded",
                        "ad_tag": "YOUR_ADMOB_REWARDED_AD_UNIT_ID",
                        "custom_params": "{}",
                        "id": "Yebjej",
                        "media_type": "video"
                    },
                    {
                        "ad_insertion_method": "CSAI",
                        "ad_sdk": "admob",
                        "ad_system": "admob",
                        "ad_format": "native",
                        "ad_tag": "YOUR_ADMOB_NATIVE_AD_UNIT_ID",
                        "custom_params": "{}",
                        "id": "N13G12",
                        "media_type": "display"
                    }
                ],
                "ad_video_interval": 3,
                "id": "y1J7en",
                "initial_offset": 2,
                "placement_type": "interstitial",
                "refresh_interval": 90
            },
            {
                "ad_tags": [
                    {
                        "ad_insertion_method": "CSAI",
                        "ad_sdk": "ima",
                        "ad_system": "gam",
                        "ad_tag": "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/single_ad_samples&ciu_szs=300x250&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ct%3Dskippablelinear&correlator=",
                        "custom_params": "{}",
                        "id": "ZOjEek",
                        "media_type": "video"
                    }
                ],
                "ad_video_interval": 3,
                "id": "58Z4eP",
                "initial_offset": 2,
                "placement_type": "preroll",
                "refresh_interval": 90
            }
        ],
        "presentation_type": null
    }
    """.trimIndent()
}
