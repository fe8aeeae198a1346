/*
 * Declares the Retrofit endpoints that poll a live stream's actions and chat messages; each puts
 * the stream id in the path and sends since as a query parameter.
 */
package com.velsalin.fireworklibrary.api

import com.velsalin.fireworklibrary.chat.api.model.Actions
import com.velsalin.fireworklibrary.chat.api.model.ChatMessages
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatApi {
    @GET("api/live_streams/{livestream_id}/actions")
    suspend fun getActions(
        @Path("livestream_id") livestream_id: String,
        @Query("since") since: Double
    ): Actions

    @GET("api/live_streams/{livestream_id}/messages")
    suspend fun getChats(
        @Path("livestream_id") livestream_id: String,
        @Query("since") since: Double
    ): ChatMessages
}
