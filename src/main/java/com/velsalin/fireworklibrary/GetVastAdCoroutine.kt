/*
 * Requests a VAST document through FwSDK.fireworkWebService on the IO dispatcher and parses it
 * with XmlParser, whose pair holds a type and a value for the next request. A valid document goes
 * to FwSDK.postVastAd, and a redirect goes back to FwSDK.getVastAd with one fewer hop. Request
 * failures, parse errors and unknown types are only logged or dropped, and this class never
 * reports them to the listener.
 */
package com.velsalin.fireworklibrary

import android.util.Log
import com.velsalin.fireworklibrary.models.VastType
import com.velsalin.fireworklibrary.models.XmlParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetVastAdCoroutine(
    private val vastUrl: String,
    private val adListener: FwSDK.FwAdListener?, private var redirectCount: Int
) {
    suspend operator fun invoke() =
        withContext(Dispatchers.IO) {
            // execute() blocks, which is why the call runs under Dispatchers.IO; a thrown
            // exception is turned into null.
            val result = runCatching {
                invokeVastAdsRequest(vastUrl)
            }.getOrElse {
                Log.e("VAST:error", "request failed")
                null
            }

            if (result?.isSuccessful == true) {
                result.body()?.let {
                    // parsing errors are swallowed
                    runCatching {
                        XmlParser.parseResponse(it).run {
                            when (this.first) {
                                VastType.VALID.value -> {
                                    FwSDK.postVastAd(it, adListener)
                                }
                                VastType.REDIRECT.value -> {
                                    // The count is only decremented here, never compared, before
                                    // FwSDK.getVastAd receives it.
                                    redirectCount -= 1
                                    FwSDK.getVastAd(
                                        this.second,
                                        adListener,
                                        redirectCount
                                    )                        }
                                else ->
                                    Log.e("VAST:error", "Invalid vast")
                            }
                        }
                    }
                }
            }
        }

    private fun invokeVastAdsRequest(sourceUrl: String) =
        FwSDK.fireworkWebService.getVastAd(sourceUrl).execute()
}
