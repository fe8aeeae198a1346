/*
 * Holds one ad entry that Gson parses from JSON. Each @SerializedName maps a snake_case key such
 * as file_url onto a camelCase property, and properties without the annotation use their own names
 * as keys.
 */
package com.velsalin.fireworklibrary.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so readers must check for null even where the default is an empty
 * string, zero or false, because a JSON null still stores null. The nested creator and posters
 * default to null.
 */
data class VastAd(
    val id: String? = "",
    val badge: String? = "",
    @SerializedName("file_url")
    val fileUrl: String? = "",
    @SerializedName("vast_tag")
    val vastTag: String? = "",
    @SerializedName("engagements_url")
    val engagementsUrl: String? = null,
    val url: String? = null,
    @SerializedName("encoded_id")
    val encodedId: String? = null,
    @SerializedName("video_type")
    val videoType: String? = "",
    val caption: String? = "",
    val variant: String? = "",
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = "",
    @SerializedName("action_type")
    val actionType: String? = "",
    @SerializedName("action_type_translation")
    val actionTypeTranslation: String? = "",
    @SerializedName("action_url")
    val actionUrl: String? = "",
    @SerializedName("track_url")
    val trackUrl: String? = "",
    @SerializedName("shares_count")
    val sharesCount: Int? = 0,
    @SerializedName("is_liked")
    val isLiked: Boolean? = false,

    val creator: Creator? = null,

    @SerializedName("video_posters")
    val posters: List<Poster>? = null

)
