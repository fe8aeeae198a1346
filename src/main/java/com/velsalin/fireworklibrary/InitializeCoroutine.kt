/*
 * Starts an SDK session in three ordered phases. On IO it requests a guest token, creates a random
 * session id, configures endpoints, processes the token result and reports login, launch and
 * session-create events. On Main it sets up globals, reports the Initialized status, passes the
 * embed map to setAuthorization and marks the session foregrounded. A last IO step fetches the ad
 * config.
 */
package com.velsalin.fireworklibrary

import android.content.Context

import com.velsalin.fireworklibrary.api.FireworkRepository
import com.velsalin.fireworklibrary.utils.Util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initializeCoroutine(partnerUserId: String, applicationContext: Context) {
    withContext(Dispatchers.IO) {
        val tokenWebServiceResult = FireworkRepository.requestGuestToken(
            (Util.getBaseUrl()) + "/oauth/token",
            FwSDK.clientId, FwSDK.guestId,
            partnerUserId
        )
        FwSDK.sessionId = FwSDK.createRandomId()
        FwSDK.configureEndpoints()
        FwSDK.processTokenResponse(tokenWebServiceResult)
        FwSDK.initAdvertisingId(applicationContext)
        FwSDK.populateCommonFields(VisitorEvents.fieldMap)
        FwSDK.reportEvent("session:login", null, null)
        FwSDK.reportEvent("system:launch_app", null, null)
        FwSDK.reportEvent("session:session_create", null, null)
    }
    withContext(Dispatchers.Main) {
        FwSDK.initializeGlobals(applicationContext)
        FwSDK.notifySdkStatus(SdkStatus.Initialized, "")
        FwSDK.setAuthorization(FwSDK.map, true)
        FwSDK.onSessionForeground()

        // A token refresh is scheduled only when refreshToken is non-null.
        FwSDK.refreshToken?.let { token ->
            FwSDK.refreshAccessToken(
                refreshToken = token,
                expiresIn = FwSDK.expiresIn,
            )
        }
    }
    withContext(Dispatchers.IO) {
        FwSDK.fetchAdConfig()
    }
}
