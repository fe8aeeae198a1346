/*
 * Turns ad-config JSON into an AdConfig. parseAdConfigResponse passes a successful Retrofit string
 * body to parseAdConfig. parseAdConfig reads the top-level id and dedupe flag, then builds one Ad
 * per placement object along with that placement's ad tags. Both are default interface methods, so
 * any implementer inherits this parsing unchanged.
 */
package com.velsalin.fireworklibrary

import org.json.JSONObject
import retrofit2.Response

interface AdConfigRepository {

    fun parseAdConfig(jsonStr: String?): AdConfig? {
        // Null, empty or under-12-character input returns null before a JSONObject is built;
        // longer malformed text still reaches the JSONObject constructor, which throws
        // JSONException.
        if (jsonStr.isNullOrEmpty() || jsonStr.length < 12) return null
        val configJSONObject = JSONObject(jsonStr)
        val adConfig = AdConfig()

        adConfig.dedupDirectAds = configJSONObject.optBoolean("dedupe_direct_ads", false)
        adConfig.id = configJSONObject.optString("id", "")
        // When placements is missing or not an array, the result keeps only the id and the dedupe
        // flag.
        val placements = configJSONObject.optJSONArray("placements")
        if (placements != null) {
            val placementCount: Int = placements.length()
            for (placementIndex in 0 until placementCount) {
                val placement = placements.optJSONObject(placementIndex)
                // Entries that are not JSON objects are skipped.
                if (placement != null) {
                    // Common items for all placements
                    val placementType = placement.optString("placement_type")
                    if (placementType != null) {
                        // Parse the adTags list, common to all placements
                        val adTagsList: ArrayList<AdTag> = ArrayList()
                        val adTags = placement.optJSONArray("ad_tags")
                        if (adTags != null) {
                            val adTagCount: Int = adTags.length()
                            for (adTagIndex in 0 until adTagCount) {
                                val adTagObj = adTags.optJSONObject(adTagIndex)
                                val adTag = AdTag(
                                    adTagObj.optString("id", ""),
                                    adTagObj.optString("ad_tag") ?: "",
                                    adTagObj.optString("ad_sdk") ?: "",
                                    adTagObj.optString("ad_format") ?: "",
                                    adTagObj.optString("ad_insertion_method") ?: ""
                                )
                                adTagsList.add(adTag)
                            }
                        }
                        // Fill according to the placement type
                        when (placementType.lowercase()) {
                            "interstitial" -> {
                                // Interstitial placements have 2 subtracted from both the interval
                                // and the offset, e.g. ad_video_interval 5 and initial_offset 3
                                // become 3 and 1, while a missing key gives 0 and so becomes -2.
                                val ad = Ad(
                                    placement.optString("id", ""),
                                    placement.optInt("ad_video_interval", 0) - 2,
                                    placement.optInt("initial_offset", 0) - 2,
                                    placement.optInt("refresh_interval", 0),
                                    adTagsList
                                )
                                // The key is placement_type exactly as received, although the
                                // match above used its lowercase form, so "Interstitial" is stored
                                // under that spelling.
                                adConfig.putAd(placementType, ad)
                            }
                            else -> {
                                // Every other placement type keeps the JSON integers unchanged,
                                // and missing keys become 0.
                                val ad = Ad(
                                    placement.optString("id", ""),
                                    placement.optInt("ad_video_interval", 0),
                                    placement.optInt("initial_offset", 0),
                                    placement.optInt("refresh_interval", 0),
                                    adTagsList
                                )
                                adConfig.putAd(placementType, ad)
                            }
                        }
                    }
                }
            }
        }
        return adConfig
    }

    fun parseAdConfigResponse(response: Response<String>): AdConfig? {
        // Only when isSuccessful is true is body() parsed; otherwise the result is null.
        if (response.isSuccessful) {
            // A null body yields null without calling parseAdConfig.
            val config = response.body()?.let { parseAdConfig(it) }
            return config ?: null
        }

        return null
    }
}
