/*
 * Starts login by storing a fresh random UUID verifier on FwSDK and putting a Base64 challenge
 * derived from it into an authorize URL with the redirect URI and client id. It then launches an
 * activity that loads that URL. Nothing happens while FwSDK.applicationContext is null.
 */
package com.velsalin.fireworklibrary

import android.content.Intent
import android.util.Base64
import com.velsalin.fireworklibrary.utils.Util
import com.velsalin.fireworklibrary.views.FireworkWebClientActivity
import java.util.UUID

fun userLogin() {
    val application = FwSDK.applicationContext
    if (application != null) {
        FwSDK.codeVerifier = null
        FwSDK.codeVerifier = UUID.randomUUID().toString()
        FwSDK.codeVerifier?.let {
            // The code challenge sent to the authorize endpoint is derived from the fresh verifier
            val codeVerifier = Util.sha256Hash(it)
            val codeChallenge = Base64.encodeToString(codeVerifier.toByteArray(), Base64.DEFAULT)
            val authUrl = Util.getBaseUrl() + "/oauth/authorize?response_type=code${
                "&redirect_uri=" + FwSDK.redirectUri +
                        "&code_challenge=" + codeChallenge
            }&client_id=${FwSDK.clientId}"
            val intent = Intent(
                FwSDK.applicationContext,
                FireworkWebClientActivity::class.java
            )
            // The flag is required because the activity is started from a non-Activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("action_url", authUrl)
            intent.putExtra("redirect_uri", FwSDK.redirectUri)
            application.startActivity(intent)
        }
    }
}
