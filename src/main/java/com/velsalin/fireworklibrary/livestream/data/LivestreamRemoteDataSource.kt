/*
 * Fetches livestream details by handing each call straight to the injected LivestreamApi, with no
 * caching or mapping.
 */
package com.velsalin.fireworklibrary.livestream.data

import com.velsalin.fireworklibrary.livestream.api.LivestreamApi
import com.velsalin.fireworklibrary.livestream.api.model.LivestreamDto

class LivestreamRemoteDataSource(private val livestreamApi: LivestreamApi) : LivestreamDataSource {
    /**
     * Declares a non-null return, narrowing the interface's nullable type.
     */
    override suspend fun getLivestreamDetails(livestreamId: String): LivestreamDto {
        return livestreamApi.getLivestreamDetails(livestreamId)
    }
}
