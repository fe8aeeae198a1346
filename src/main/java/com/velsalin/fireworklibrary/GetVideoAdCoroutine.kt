/*
 * Fetches one video ad and stores it for the SDK. On the IO dispatcher, after a half-second delay,
 * it asks the web service for an ad sized to the screen. It keeps only the first returned VastAd,
 * and only when its id, fileUrl and actionUrl are all non-empty. An accepted ad is copied into
 * FwSDK.videoAd as a Video, and videoAdReceived gets an AdModel of type VIDEO_AD. Any other
 * outcome, including a thrown exception, clears videoAd and passes null to videoAdReceived, so the
 * listener hears back on every path.
 */
package com.velsalin.fireworklibrary

import android.util.DisplayMetrics

import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.VastAd
import com.velsalin.fireworklibrary.models.VastAds
import com.velsalin.fireworklibrary.models.Video

import model.AdType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import retrofit2.Response

internal suspend fun getVideoAdCoroutine(adSettingId: String?, placementId: String?, adId: String?, adListener: FwSDK.FwAdListener?) {
    FwSDK.run {
        withContext(Dispatchers.IO) {
            delay(500)
            // Pixel width and height of the application display are sent so the service can size
            // the ad.
            val displayMetrics: DisplayMetrics = applicationContext.resources.displayMetrics
            // The blocking execute() runs inside runCatching, so a network or parsing exception
            // becomes a failure result handled by the last branch instead of escaping the
            // coroutine.
            val result = runCatching {
                fireworkWebService.getVideoAd(
                    clientId,
                    "android_sdk",
                    adSettingId ?: "",
                    placementId ?: "",
                    adId ?: "",
                    displayMetrics.widthPixels,
                    displayMetrics.heightPixels,
                    FwSDK.headers
                ).execute()
            }
            if (result.isSuccess) {
                val value: Any? = result.getOrNull()
                if (value is Response<*>) {
                    // The cast is unchecked, so the body type rests on what getVideoAd is declared
                    // to return.
                    val response: Response<VastAds> = value as Response<VastAds>
                    if (value.isSuccessful) {
                        val response: VastAds? = response.body()
                        if (response != null) {
                            val ads: List<VastAd>? = response.ads
                            if (!(ads == null || ads.isEmpty() == true)) {
                                // Only the first ad is used and any further entries are ignored.
                                val next: VastAd = ads[0]
                                next.let { vastAd ->
                                    val id: String? = vastAd.id
                                    if (!(id == null || id.isEmpty() == true)) {
                                        val fileUrl: String? = vastAd.fileUrl
                                        if (!(fileUrl == null || fileUrl.isEmpty() == true)) {
                                            val clickUrl: String? = vastAd.actionUrl
                                            if (!(clickUrl == null || clickUrl.isEmpty() == true)) {
                                                // id prefers encodedId, then the raw id, then an
                                                // empty string; actionType fills both actionType and
                                                // ctaType; a null sharesCount becomes 0 and a null
                                                // isLiked becomes false.
                                                FwSDK.videoAd = Video(_id = vastAd.id, badge = vastAd.badge, fileUrl = vastAd.fileUrl, vastTag = vastAd.vastTag,
                        engagementUrl = vastAd.engagementsUrl, url = vastAd.url, id = vastAd.encodedId ?: vastAd.id ?: "",
                        videoType = vastAd.videoType, caption = vastAd.caption, variant = vastAd.variant, creator = vastAd.creator,
                        sharesCount = vastAd.sharesCount ?: 0, thumbnailUrl = vastAd.thumbnailUrl, actionType = vastAd.actionType,
                        ctaType = vastAd.actionType, ctaTypeTranslation = vastAd.actionTypeTranslation, ctaUrl = vastAd.actionUrl,
                        ctaTrackUrl = vastAd.trackUrl, isLiked = vastAd.isLiked ?: false, posters = vastAd.posters)
                                                // videoAd is assigned before this call, so the
                                                // callback can already read the new ad.
                                                videoAdReceived(adListener, AdModel(AdType.VIDEO_AD))
                                            } else {
                                                // Each rejection path clears any ad left from an
                                                // earlier call before reporting null.
                                                videoAd = null
                                                videoAdReceived(adListener, null)
                                            }
                                        } else {
                                            videoAd = null
                                            videoAdReceived(adListener, null)
                                        }
                                    } else {
                                        videoAd = null
                                        videoAdReceived(adListener, null)
                                    }
                                }

                            } else {
                                videoAd = null
                                videoAdReceived(adListener, null)
                            }
                        } else {
                            videoAd = null
                            videoAdReceived(adListener, null)
                        }
                    } else {
                        videoAd = null
                        videoAdReceived(adListener, null)
                    }
                }
            } else if (result.exceptionOrNull() != null) {
                // exceptionOrNull is non-null whenever isSuccess is false, so this branch covers
                // every failed request.
                videoAd = null
                videoAdReceived(adListener, null)
            }
        }
    }
}
