/*
 * Builds stream-scoped chat and livestream repositories, with each API client pointed at one
 * shared base host.
 */
package com.velsalin.fireworklibrary.chat.data

import com.velsalin.fireworklibrary.ServiceLocator
import com.velsalin.fireworklibrary.api.ChatRemoteDataSourceHelper
import com.velsalin.fireworklibrary.api.RetrofitImplProvider
import com.velsalin.fireworklibrary.chat.WebsocketSource
import com.velsalin.fireworklibrary.livestream.data.LivestreamRemoteDataSource
import com.velsalin.fireworklibrary.livestream.data.LivestreamRepositoryImpl

/**
 * The same streamId goes to both the websocket source and the repository itself.
 */
fun createChatRepository(streamId: String): ChatRepositoryImpl {
    return ChatRepositoryImpl(
        WebsocketSource(ServiceLocator.obtainChatService(), streamId),
        ChatRemoteDataSourceHelper(
            RetrofitImplProvider.getChatApi(host = host)
        ),
        streamId
    )
}

fun createLivestreamRepository(streamId: String): LivestreamRepositoryImpl {
    return LivestreamRepositoryImpl(
        streamId,
        LivestreamRemoteDataSource(RetrofitImplProvider.getLivestreamApi(host = host))
    )
}

/**
 * Set when this file's top-level state initialises: the backend.url system property with video/
 * appended directly, with no separator, so base/ becomes base/video/; if the property is absent,
 * the fixed default is used.
 */
private var host = System.getProperty("backend.url")?.let { it + "video/" } ?: "https://api.videoplatform.example"
