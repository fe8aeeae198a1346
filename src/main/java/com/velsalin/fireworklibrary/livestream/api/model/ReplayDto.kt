/*
 * Describes one recorded replay of a live stream, linked by livestreamId, with its timestamps kept
 * as raw strings.
 */
package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

/**
 * Gson ignores Kotlin nullability, so a key missing from the JSON can leave id or startedAt null
 * despite their non-null types.
 */
data class ReplayDto (
    @SerializedName("id")
    val id: String,
    @SerializedName("inserted_at")
    val insertedAt: String,
    @SerializedName("is_primary")
    val isPrimary: Boolean,
    @SerializedName("live_stream_id")
    val livestreamId: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("skips_to")
    val skipsTo: String?,
    @SerializedName("started_at")
    val startedAt: String,
    // The end time is taken from the record's update time.
    @SerializedName("updated_at")
    val endedAt: String,
    @SerializedName("url")
    val url: String?
)
