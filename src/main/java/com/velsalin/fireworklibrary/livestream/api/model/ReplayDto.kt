package com.velsalin.fireworklibrary.livestream.api.model

import ml.c_2

/**
 * Times are kept as unparsed strings. Only name, skipsTo and url may be null; every other field is
 * required.
 */
data class ReplayDto (
    @c_2("id")
    val id: String,
    @c_2("inserted_at")
    val insertedAt: String,
    @c_2("is_primary")
    val isPrimary: Boolean,
    @c_2("live_stream_id")
    val livestreamId: String,
    @c_2("name")
    val name: String?,
    @c_2("skips_to")
    val skipsTo: String?,
    @c_2("started_at")
    val startedAt: String,
    // The end time is taken from the record's update time.
    @c_2("updated_at")
    val endedAt: String,
    @c_2("url")
    val url: String?
)
