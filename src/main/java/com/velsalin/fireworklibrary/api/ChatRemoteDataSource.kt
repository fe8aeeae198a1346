/*
 * Exposes chat polling as suspend calls keyed by stream id and since value, so callers can depend
 * on this instead of ChatApi.
 */
package com.velsalin.fireworklibrary.api

import com.velsalin.fireworklibrary.chat.api.model.Actions
import com.velsalin.fireworklibrary.chat.api.model.ChatMessages

interface ChatRemoteDataSource {
    suspend fun getActions(liveStreamId: String, since: Double): Actions
    suspend fun getChats(liveStreamId: String, since: Double): ChatMessages
}
