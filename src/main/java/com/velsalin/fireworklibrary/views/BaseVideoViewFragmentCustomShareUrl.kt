/*
 * Requests a share URL for a video on the IO dispatcher and, if a response arrives, stores its
 * "url" field on the video.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.models.Video

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

internal suspend fun updateCustomShareUrl(video: Video, embedInstance: EmbedInstance): Unit = withContext(Dispatchers.IO) {
    val response = FwSDK.getShareUrl(video.id, embedInstance.feedId, embedInstance.feedCtxType, embedInstance.channelId, embedInstance.playlistId)
    // A null response leaves shareUrl unchanged; malformed JSON makes the JSONObject constructor
    // throw.
    response?.let {
        video.shareUrl = JSONObject(it).optString("url")
    }
}
