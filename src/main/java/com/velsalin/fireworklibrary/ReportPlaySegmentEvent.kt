package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.utils.Util
import org.json.JSONObject

internal suspend fun reportPlaySegmentEvent(segmentObject: JSONObject) {
    segmentObject.put("client_event_time", Util.currentTimestamp())
    segmentObject.put("client_upload_time", Util.currentTimestamp())

    // Without an app key nothing is sent, though the timestamps are still added to segmentObject.
    if (Key.appKey().isNotEmpty()) {
        FwSDK.pixelWebService.playSegments(segmentObject.toString(), FwSDK.headers)
    }
}
