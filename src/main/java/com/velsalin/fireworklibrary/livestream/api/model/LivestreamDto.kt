/*
 * Holds the full detail response that LivestreamApi returns for a livestream, combining flags,
 * URLs, products, nested insights and replay data. The nullable properties are disabled entities,
 * highlighted entity, pinned message and replay URL, which may be absent or null in the response.
 */
package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

/**
 * The chat, replay and viewer-count switches come as separate booleans, while status and provider
 * stay as raw strings with no enum mapping.
 */
data class LivestreamDto(
    @SerializedName("chat_enabled") var chatEnabled: Boolean,
    @SerializedName("disabled_entities") var disabledEntities: List<EntityDto>?,
    @SerializedName("event_name") var eventName: String,
    @SerializedName("highlighted_entity") var highlightedEntity: EntityDto?,
    @SerializedName("host_username") var hostUserName: String,
    @SerializedName("insights") var insights: InsightsDto,
    @SerializedName("pinned_message") var pinnedMessage: PinnedMessageDto?,
    @SerializedName("playback_url") var playbackUrl: String,
    @SerializedName("products") var products: List<ProductDto>,
    @SerializedName("provider") var provider: String,
    @SerializedName("replay_enabled") var replayEnabled: Boolean,
    @SerializedName("replay_url") var replayUrl: String?,
    @SerializedName("status") var status: String,
    @SerializedName("video_id") var videoId: String,
    @SerializedName("viewers_count_enabled") var viewersCountEnabled: Boolean,
    @SerializedName("web_share_url") var webShareUrl: String,
    @SerializedName("replay") var replay: ReplayDto
)
