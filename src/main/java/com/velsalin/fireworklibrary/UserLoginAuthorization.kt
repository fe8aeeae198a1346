package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.api.FireworkRepository
import com.velsalin.fireworklibrary.utils.UserLoginStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun userLoginAuthorization(
    code: String?
) {
    try {
        FwSDK.getApplicationContext()
        withContext(Dispatchers.IO) {
            // Sends the verifier stored by userLogin, so a newer login attempt before this runs
            // replaces it.
            val response = FireworkRepository.exchangeCodeForToken(
                code,
                FwSDK.getRedirectUri(),
                FwSDK.getCodeVerifier()
            )
            val parsed = FwSDK.storeTokenResponseFrom(response)
            // A refresh only happens when the parsed pair has a first value.
            parsed.first?.let { firstValue ->
                FwSDK.refreshAccessTokenFrom(
                    firstValue,
                    parsed.second
                )
            }
            FwSDK.populateCommonFields(VisitorEvents.getFieldMap())
            FwSDK.trackEventWithDefaults("session:login", null, null)
        }
        // The listener always hears back on the main thread, and any exception above reports
        // LoginFailed.
        withContext(Dispatchers.Main) {
            FwSDK.getUserLoginListener()?.onLoginStatus(
                UserLoginStatus.LoginSuccessfully,
                ""
            )
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            FwSDK.getUserLoginListener()?.onLoginStatus(
                UserLoginStatus.LoginFailed,
                ""
            )
        }
    }
}
