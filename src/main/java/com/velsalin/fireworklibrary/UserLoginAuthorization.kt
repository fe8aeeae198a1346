/*
 * Finishes login with the authorization code. On the IO dispatcher it trades the code, the stored
 * redirect URI and the verifier for a token, passes the parsed result to FwSDK, fills common event
 * fields and reports session:login. It then tells the login listener on the main thread.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.api.FireworkRepository
import com.velsalin.fireworklibrary.utils.UserLoginStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun userLoginAuthorization(
    code: String?
) {
    try {
        FwSDK.applicationContext
        withContext(Dispatchers.IO) {
            val response = FireworkRepository.exchangeCodeForToken(
                code ?: "",
                FwSDK.redirectUri ?: "",
                FwSDK.codeVerifier ?: ""
            )
            val parsed = FwSDK.processTokenResponse(response)
            // The refresh runs only when the parsed first value is present.
            parsed.first?.let { firstValue ->
                FwSDK.refreshAccessToken(
                    firstValue,
                    parsed.second
                )
            }
            FwSDK.populateCommonFields(VisitorEvents.fieldMap)
            FwSDK.reportEvent("session:login", null, null)
        }
        withContext(Dispatchers.Main) {
            FwSDK.userLoginListener?.onLoginStatus(
                UserLoginStatus.LoginSuccessfully,
                ""
            )
        }
    } catch (e: Exception) {
        // Any exception from these steps reports LoginFailed.
        withContext(Dispatchers.Main) {
            FwSDK.userLoginListener?.onLoginStatus(
                UserLoginStatus.LoginFailed,
                ""
            )
        }
    }
}
