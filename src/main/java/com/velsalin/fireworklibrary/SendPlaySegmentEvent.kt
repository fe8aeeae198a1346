/*
 * Hands the segment JSON to reportPlaySegmentEvent on the IO dispatcher and suspends the caller
 * until it returns.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun sendPlaySegmentEvent(
    segmentObject: JSONObject
) {

    return withContext(Dispatchers.IO){
        reportPlaySegmentEvent(segmentObject)
    }
}
