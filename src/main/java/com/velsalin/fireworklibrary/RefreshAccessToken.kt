/*
 * Loops forever, swapping the refresh token for new credentials and sleeping afterDelay seconds
 * between attempts. The Ref holders are shared with the caller, so their updates are visible
 * outside the loop.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.jvm.internal.Ref

// Refreshes the access token periodically; gives up after repeated failed requests.
internal suspend fun refreshAccessToken(
    afterDelay: Ref.IntRef,
    token: Ref.ObjectRef<String?>,
    retryCounts: Ref.IntRef,
) {
    // The first request waits the delay supplied by the caller; for example, an afterDelay of 300
    // means five minutes.
    delay(1000L * afterDelay.element)
    while (true) {
        val refreshToken: String? = token.element
        // A null token skips the request, but the loop keeps polling at the current delay.
        if (refreshToken != null) {
            val result: Pair<Int, Any?> = FwSDK.requestAccessToken(refreshToken)
            val httpStatusCode: Int = result.first
            if (httpStatusCode == 200 || httpStatusCode == 201) {
                val responseJSON = JSONObject(result.second as String)
                val storeResult: Pair<String?, Int> = FwSDK.processTokenResponse(responseJSON)
                token.element = storeResult.first
                // The next wait comes from the token response; a success resets retryCounts, so
                // only consecutive failures add up.
                afterDelay.element = storeResult.second
                retryCounts.element = 0
                withContext(Dispatchers.Main) {
                    FwSDK.setAuthorization(FwSDK.map, true)
                }
            } else {
                // The check comes before the increment, so starting from zero the loop retries
                // once a second and stops on the seventh consecutive failure.
                if (retryCounts.element > 5) {
                    FwSDK.notifySdkStatus(
                        SdkStatus.RefreshTokenFailed,
                        result.second.toString(),
                    )
                    break
                }
                afterDelay.element = 1
                retryCounts.element++
            }
        }
        delay(1000L * afterDelay.element)
    }
}
