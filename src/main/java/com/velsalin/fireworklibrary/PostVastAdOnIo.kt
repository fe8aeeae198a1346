/*
 * Posts a request body to the ad service synchronously and turns the first returned ad into a
 * Video kept in FwSDK.videoAd. Each branch ends in one FwSDK.videoAdReceived call: an AdModel of
 * type VIDEO_AD on success, or null with videoAd cleared on an exception, error status, empty body
 * or missing fields.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.VastAd
import com.velsalin.fireworklibrary.models.VastAds
import com.velsalin.fireworklibrary.models.Video
import model.AdType
import retrofit2.Response
import java.util.LinkedHashMap

internal fun postVastAdOnIo(body: String, adListener: FwSDK.FwAdListener) {
    // runCatching wraps only the network call, so exceptions from execute() reach onFailure, while
    // exceptions thrown inside onSuccess propagate to the caller.
    kotlin.runCatching {
        FwSDK.fireworkWebService.postVastAdToService(body).execute()
    }.onSuccess { response: Response<VastAds> ->
        if (response.isSuccessful) {
            val vastAds: VastAds? = response.body()
            if (vastAds != null && !vastAds.ads.isNullOrEmpty()) {
                // Only the first ad of the response is used
                val vastAd: VastAd = vastAds.ads!![0]
                // An ad without an id, file URL or thumbnail URL is handled the same as no ad at
                // all.
                if (!vastAd.id.isNullOrEmpty() && !vastAd.fileUrl.isNullOrEmpty() && !vastAd.thumbnailUrl.isNullOrEmpty()) {
                    // id prefers encodedId and falls back to the raw id. A missing sharesCount
                    // becomes 0 and a missing isLiked becomes false. actionType fills both
                    // actionType and ctaType.
                    val video = Video(_id = vastAd.id, badge = vastAd.badge, fileUrl = vastAd.fileUrl, vastTag = vastAd.vastTag,
                        engagementUrl = vastAd.engagementsUrl, url = vastAd.url, id = vastAd.encodedId ?: vastAd.id ?: "",
                        videoType = vastAd.videoType, caption = vastAd.caption, variant = vastAd.variant, creator = vastAd.creator,
                        sharesCount = vastAd.sharesCount ?: 0, thumbnailUrl = vastAd.thumbnailUrl, actionType = vastAd.actionType,
                        ctaType = vastAd.actionType, ctaTypeTranslation = vastAd.actionTypeTranslation, ctaUrl = vastAd.actionUrl,
                        ctaTrackUrl = vastAd.trackUrl, isLiked = vastAd.isLiked ?: false, posters = vastAd.posters)
                    FwSDK.videoAd = video
                    FwSDK.videoAdReceived(adListener, AdModel(AdType.VIDEO_AD))
                } else {
                    FwSDK.videoAd = null
                    FwSDK.videoAdReceived(adListener, null)
                }
            } else {
                FwSDK.videoAd = null
                FwSDK.videoAdReceived(adListener, null)
            }
        } else {
            FwSDK.videoAd = null
            FwSDK.videoAdReceived(adListener, null)
        }
    }.onFailure {
        FwSDK.videoAd = null
        FwSDK.videoAdReceived(adListener, null)
    }
}
