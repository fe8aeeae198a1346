/*
 * Builds a Livestream model for the one livestream id fixed at construction. Each call fetches the
 * DTO again from the data source and converts it with the mapper taken from MapperFactory.
 */
package com.velsalin.fireworklibrary.livestream.data

import com.velsalin.fireworklibrary.livestream.data.model.Livestream
import com.velsalin.fireworklibrary.utils.MapperFactory

class LivestreamRepositoryImpl(
    private val livestreamId: String,
    private val livestreamDataSource: LivestreamDataSource,
) : LivestreamRepository {
    private val livestreamMapper = MapperFactory.livestreamMapper
    override suspend fun getLivestreamDetails(): Livestream? {
        val responseDto = livestreamDataSource.getLivestreamDetails(livestreamId)
        // A null DTO short-circuits to null without invoking the mapper.
        return responseDto?.let { livestreamMapper.map(it) }
    }
}
