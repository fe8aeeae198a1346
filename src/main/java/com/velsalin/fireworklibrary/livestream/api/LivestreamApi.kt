/*
 * Declares a Retrofit endpoint that fetches one livestream's details and parses the body into a
 * LivestreamDto.
 */
package com.velsalin.fireworklibrary.livestream.api

import com.velsalin.fireworklibrary.livestream.api.model.LivestreamDto
import retrofit2.http.GET
import retrofit2.http.Path

interface LivestreamApi {

    /**
     * The id is URL-encoded into the relative path, and a non-2xx response makes this suspend call
     * throw.
     */
    @GET("api/live_streams/{livestream_id}/detail")
    suspend fun getLivestreamDetails(
        @Path("livestream_id") livestream_id: String
    ): LivestreamDto
}
