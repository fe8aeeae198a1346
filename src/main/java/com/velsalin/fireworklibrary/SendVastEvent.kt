/*
 * Requests a VAST tracking URL with FwSDK's headers on the IO dispatcher and discards the
 * response.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sendVastEvent(url: String) {
    return withContext(Dispatchers.IO){
        FwSDK.pixelWebService.reportVastEvent(url, FwSDK.headers).execute()
    }
}
