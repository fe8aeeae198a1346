package com.app.sugarcosmetics.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.webengage.sdk.android.WebEngage

/**
 * Only data messages whose source field equals webengage reach WebEngage; all other pushes are
 * ignored by this service.
 */
class SugarFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data

        // Check if the message is from WebEngage
        if (data.containsKey("source") && data["source"] == "webengage") {
            // Pass the data to WebEngage for processing
            println(data)
            WebEngage.get().receive(data)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Pass the new token to WebEngage
        val webEngage = WebEngage.get()
        // Each refreshed token replaces WebEngage's registration ID, so its pushes target this
        // install.
        webEngage.setRegistrationID(token)
    }
}
