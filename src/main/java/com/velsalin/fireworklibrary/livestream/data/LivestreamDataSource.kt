/*
 * Contract for fetching a livestream's DTO by id, where implementations may return null.
 */
package com.velsalin.fireworklibrary.livestream.data

import com.velsalin.fireworklibrary.livestream.api.model.LivestreamDto

interface LivestreamDataSource {
    suspend fun getLivestreamDetails(livestreamId: String): LivestreamDto?
}
