/*
 * After a fixed two-second pause on the IO dispatcher, stores the ad unit as a shared IMA
 * interstitial Video on FwSDK and returns an IMA AdModel.
 */
package com.velsalin.fireworklibrary

import model.AdType
import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.Video
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal class GetImaAdCoroutine(private val adUnit: String?) {

    suspend operator fun invoke(coroutineScope: CoroutineScope): AdModel? =
        coroutineScope.async(Dispatchers.IO) {
            delay(2000)
            // A null adUnit yields null and leaves FwSDK.imaVideoAd as it was; otherwise any
            // earlier video there is overwritten.
            adUnit?.let {
                FwSDK.imaVideoAd = (
                    Video(
                        id = "ima_interstitial",
                        _id = "ima_interstitial",
                        fileUrl = it,
                        videoType = "ima_interstitial",
                        caption = "",
                        ctaUrl = null
                    )
                )
                AdModel(AdType.IMA_AD)
            }
        }.await()
}
