/*
 * Runs VisitorEvents.sendEvent on the IO dispatcher. The embed instance and properties may be null
 * and are passed through unchanged.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun sendVisitorEventInBackground(
    eventType: String,
    embedInstance: EmbedInstance?,
    eventProperties: JSONObject?
) {
    return withContext(Dispatchers.IO){
        VisitorEvents.sendEvent(eventType, embedInstance, eventProperties)
    }
}
