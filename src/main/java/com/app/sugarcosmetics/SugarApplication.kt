package com.app.sugarcosmetics

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.SdkStatus

/** The app's Application, named in the manifest; SugarActivity casts to it. */
open class SugarApplication : Application() {

    /**
     * Firebase (analytics, remote config, messaging) starts with the app's own project settings,
     * unless a default app already exists; the video SDK is handed the client id and starts its
     * session when the process first comes to the foreground.
     */
    override fun onCreate() {
        super.onCreate()
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setProjectId(getString(R.string.project_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .build()
            )
        }
        FwSDK.initialize(applicationContext, FW_CLIENT_ID, null, object : FwSDK.SdkStatusListener {
            override fun onStatusChanged(status: SdkStatus, desc: String) {
            }
        })
    }

    companion object {
        /** The app's client id with the video service. */
        const val FW_CLIENT_ID = "sugar-client"
    }
}
