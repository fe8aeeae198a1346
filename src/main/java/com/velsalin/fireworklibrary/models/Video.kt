package com.velsalin.fireworklibrary.models

import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.livestream.data.model.Livestream

/**
 * One item of a feed: a video, an ad or a live stream (videoType "live_stream", with livestream set).
 * id is the video's encoded id; fileUrl is the file the player plays (an IMA ad's tag URL for ads).
 */
data class Video(
    val _id: String? = null,
    val badge: String? = null,
    val fileUrl: String? = null,
    val vastTag: String? = null,
    val engagementUrl: String? = null,
    val url: String? = null,
    val id: String = "",
    var videoType: String? = null,
    var caption: String? = null,
    var variant: String? = null,
    val creator: Creator? = null,
    var shareUrl: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val sharesCount: Int = 0,
    val viewsCount: Int = 0,
    val thumbnailUrl: String? = null,
    var duration: Int = 0,
    val actionType: String? = null,
    val revealType: String? = null,
    val ctaType: String? = null,
    val ctaTypeTranslation: String? = null,
    val ctaUrl: String? = null,
    val ctaTrackUrl: String? = null,
    var isLiked: Boolean = false,
    val posters: List<Poster>? = null,
    var productsMap: LinkedHashMap<String, Product>? = null,
    var livestream: Livestream? = null
) {
    /** Set for videos that play in the grid itself rather than in the full-screen player. */
    var autoPlay: Boolean = false
    var watched: Boolean = false
    var isFinished: Boolean = false
    /** Set while the feed shows this video as the one just tapped. */
    var isSelected: Boolean = false

    val isSponsored: Boolean
        get() = label.equals("ad", true)

    val isAutoPlay: Boolean
        get() = autoPlay
    val encodedId: String
        get() = id
    val videoId: String
        get() = id
    val title: String?
        get() = caption
    val label: String?
        get() = badge
    val imageUrl: String?
        get() = thumbnailUrl
    /** What the player plays: the file, or a live stream's playback URL. */
    val videoUrl: String?
        get() = fileUrl?.takeIf { it.isNotEmpty() } ?: livestream?.playbackUrl
    val actionUrl: String?
        get() = ctaUrl
    val products: List<Product>
        get() = productsMap?.values?.toList() ?: emptyList()
}
