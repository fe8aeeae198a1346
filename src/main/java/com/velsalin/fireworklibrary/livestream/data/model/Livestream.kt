/*
 * Domain model of a livestream, built by the repository from its DTO. Only playbackUrl, status,
 * replay and livestreamId are required, and every boolean toggle defaults to true. status, replay
 * and products are var, so they can be swapped on an instance that is already shared.
 */
package com.velsalin.fireworklibrary.livestream.data.model

import com.velsalin.fireworklibrary.data.Entity
import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.models.LiveStreamStatus

data class Livestream(
    val blockViewers: List<String>? = null,
    val chatEnabled: Boolean = true,
    val disableEntities: List<Entity>? = null,
    val eventName: String? = null,
    val hostUserName: String? = null,
    val playbackUrl: String,
    val highlightEntity: Entity? = null,
    val pinnedMessage: String? = null,
    val insights: Insights? = null,
    val replayEnabled: Boolean = true,
    var status: LiveStreamStatus,
    val videoId: String? = null,
    val viewersCountEnabled: Boolean = true,
    val webShareUrl: String? = null,
    var replay: Replay,
    var products: LinkedHashMap<String, Product>? = null,
    val livestreamId: String,
    val actionUrl: String? = null,
    val chatInReplayEnabled: Boolean = true,
)
