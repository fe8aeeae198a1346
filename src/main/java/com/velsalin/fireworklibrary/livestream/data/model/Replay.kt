/*
 * Replay reference for a livestream, in which only the owning livestreamId is required.
 */
package com.velsalin.fireworklibrary.livestream.data.model

data class Replay(
    val id: String? = null,
    val livestreamId: String,
    val url: String? = null
)
