/*
 * Holds a video's metadata under snake_case property names; every property is private, so outside
 * code sees them only through the generated equals, hashCode and toString.
 */
package com.velsalin.fireworklibrary.models

data class VideoMetaData(
    private val encoded_id: String,
    private val caption: String?,
    private val creator: Creator?,
    private val web_share_url: String?,
    private val likes_count: Int,
    private val views_count: Int,
    private val thumbnail_url: String?,
    private val reveal: Boolean,
    private val action_type: String?,
    private val badge: String?,
    private val variant: String?,
    private val vast_tag: String?
)
