/*
 * Implements ChatRemoteDataSource by forwarding each call unchanged to the injected ChatApi, so
 * any exception the Retrofit call throws reaches the caller; being open, it can be subclassed.
 */
package com.velsalin.fireworklibrary.api

import com.velsalin.fireworklibrary.chat.api.model.Actions
import com.velsalin.fireworklibrary.chat.api.model.ChatMessages

open class ChatRemoteDataSourceHelper(private val chatApi: ChatApi) : ChatRemoteDataSource {

    override suspend fun getActions(liveStreamId: String, since: Double): Actions =
        chatApi.getActions(liveStreamId, since)

    override suspend fun getChats(liveStreamId: String, since: Double): ChatMessages =
        chatApi.getChats(liveStreamId, since)

}
