package com.velsalin.fireworklibrary

import adtypes.AdType
import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.Video
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal class GetImaAdCoroutine(private val adUnit: String?) {

    suspend operator fun invoke(coroutineScope: CoroutineScope): AdModel? =
        coroutineScope.async(Dispatchers.IO) {
            // There is a fixed two-second wait before the ad is registered, and the caller stays
            // suspended through it.
            delay(2000)
            // A null ad unit yields null and registers no ad.
            adUnit?.let {
                FwSDK.setImaVideoAd(
                    Video(
                        id = "ima_interstitial",
                        _id = "ima_interstitial",
                        adUnit = it,
                        videoTag = "ima_interstitial",
                        caption = "",
                        actionUrl = null
                    )
                )
                AdModel(AdType.IMA_AD)
            }
        }.await()
}
