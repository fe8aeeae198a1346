package com.velsalin.fireworklibrary.models

import ml.c_2

/**
 * Every field is nullable. The defaults apply only when an argument is omitted, so an explicit
 * null still reaches callers. Text fields default to an empty string, but the engagement URL, url,
 * encoded id, creator and posters default to null.
 */
data class VastAd(
    val id: String? = "",
    val badge: String? = "",
    @c_2("file_url")
    val fileUrl: String? = "",
    @c_2("vast_tag")
    val vastTag: String? = "",
    @c_2("engagements_url")
    val engagementsUrl: String? = null,
    val url: String? = null,
    @c_2("encoded_id")
    val encodedId: String? = null,
    @c_2("video_type")
    val videoType: String? = "",
    val caption: String? = "",
    val variant: String? = "",
    @c_2("thumbnail_url")
    val thumbnailUrl: String? = "",
    @c_2("action_type")
    val actionType: String? = "",
    @c_2("action_type_translation")
    val actionTypeTranslation: String? = "",
    @c_2("action_url")
    val actionUrl: String? = "",
    @c_2("track_url")
    val trackUrl: String? = "",
    @c_2("shares_count")
    val sharesCount: Int? = 0,
    @c_2("is_liked")
    val isLiked: Boolean? = false,

    val creator: Creator? = null,

    @c_2("video_posters")
    val posters: List<Poster>? = null

)
