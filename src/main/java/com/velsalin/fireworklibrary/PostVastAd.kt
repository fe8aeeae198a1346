/*
 * Runs the blocking VAST ad request on the IO dispatcher, suspending the caller until it
 * completes.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun postVastAd(body: String, adListener: FwSDK.FwAdListener) {
    withContext(Dispatchers.IO) {
        postVastAdOnIo(body, adListener)
    }
}
