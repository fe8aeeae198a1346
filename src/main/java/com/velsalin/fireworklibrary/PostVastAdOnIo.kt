package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.VastAd
import com.velsalin.fireworklibrary.models.VastAds
import com.velsalin.fireworklibrary.models.Video
import ads.AdType
import retrofit2.Response
import java.util.LinkedHashMap

/**
 * Always reports exactly once to adListener, and clears FwSDK.videoAd on every path that yields no
 * ad.
 */
internal fun postVastAdOnIo(body: String, adListener: FwSDK.FwAdListener) {
    kotlin.runCatching {
        // execute() blocks the calling thread, so this must run off the main thread; network and
        // parse exceptions go to onFailure.
        FwSDK.fireworkWebService.postVastAdToService(body).execute()
    }.onSuccess { response: Response<VastAds> ->
        if (response.isSuccessful) {
            val vastAds: VastAds? = response.body()
            if (vastAds != null && !vastAds.ads.isNullOrEmpty()) {
                // Only the first ad of the response is used
                val vastAd: VastAd = vastAds.ads!![0]
                // The ad is dropped unless id, webUrl and thumbnailUrl are all non-empty; other
                // fields may be null.
                if (!vastAd.id.isNullOrEmpty() && !vastAd.webUrl.isNullOrEmpty() && !vastAd.thumbnailUrl.isNullOrEmpty()) {
                    val video = Video(
                        vastAd.id,
                        vastAd.fireworkId,
                        vastAd.webUrl,
                        vastAd.videoTitle,
                        vastAd.duration,
                        vastAd.videoUrl,
                        vastAd.thumbnailUrl,
                        vastAd.mimeType,
                        vastAd.description,
                        vastAd.clickthroughUrl,
                        vastAd.durationText,
                        null,
                        0,
                        0,
                        0,
                        0,
                        vastAd.durationWatched,
                        0,
                        null,
                        null,
                        vastAd.adUrl,
                        vastAd.adImpressionUrl,
                        vastAd.adCompletedUrl,
                        vastAd.startTime,
                        false,
                        vastAd.isFullscreenVideo,
                        LinkedHashMap<String, Product>(),
                        null,
                    )
                    // Stored before notifying, so the listener can already read FwSDK.videoAd.
                    FwSDK.videoAd = video
                    FwSDK.notifyVideoAdReceivedFrom(adListener, AdModel(AdType.VIDEO_AD))
                } else {
                    // Cleared so an earlier ad does not stay in FwSDK.videoAd.
                    FwSDK.videoAd = null
                    FwSDK.notifyVideoAdReceivedFrom(adListener, null)
                }
            } else {
                FwSDK.videoAd = null
                FwSDK.notifyVideoAdReceivedFrom(adListener, null)
            }
        } else {
            FwSDK.videoAd = null
            FwSDK.notifyVideoAdReceivedFrom(adListener, null)
        }
    }.onFailure {
        FwSDK.videoAd = null
        FwSDK.notifyVideoAdReceivedFrom(adListener, null)
    }
}
