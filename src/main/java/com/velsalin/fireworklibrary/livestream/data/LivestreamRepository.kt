package com.velsalin.fireworklibrary.livestream.data

import com.velsalin.fireworklibrary.livestream.data.model.Livestream

/** A live stream's details; null when the server has none. */
interface LivestreamRepository {
    suspend fun getLivestreamDetails(): Livestream?
}
