/*
 * Hands a received ad to the listener on the main thread, and a null listener gets nothing.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.AdModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun videoAdReceived(
    adListener: FwSDK.FwAdListener?,
    adModel: AdModel
) {
    withContext(Dispatchers.Main) {
        adListener?.onAdReceived(adModel)
    }
}
