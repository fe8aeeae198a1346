/*
 * Builds the GraphQL selection text for video and live stream feed items and parses feed responses
 * into FeedResult values. Subclasses splice pageInfo and node into their queries. parseFeedResult
 * then reads the feed object and records feedId, nextCursorId, hasNextPage and isFeedOver for the
 * next request. It also turns each edge into a Video. Error responses clear the stored position,
 * so RecommendedVideoFeedRepository.fetchNextPage then starts a new feed.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.LiveStreamStatus
import com.velsalin.fireworklibrary.models.Video
import org.json.JSONArray
import org.json.JSONObject

open class  VideoFeedRepository : AbstractFeedRepository<Video>() {

    /// Fragments
    val pageInfo = "pageInfo {\n" +
            "startCursor\n" +
            "endCursor\n" +
            "hasPreviousPage\n" +
            "hasNextPage\n" +
            "}\n"

    private val creator = "creator {\n" +
            "id\n" +
            "name\n" +
            "username\n" +
            "avatarUrl\n" +
            "}\n"
    private val videoFiles = "videoFiles {\n" +
            "fileUrl\n" +
            "height\n" +
            "width\n" +
            "format\n" +
            "hasWatermark\n" +
            "}\n"
    private val cta = "callToAction {\n" +
            "trackUrl\n" +
            "url\n" +
            "type\n" + "typeTranslation\n" +
            "}\n"
    private val videoPosters = "videoPosters {\n" +
            "id \n" +
            "format\n" +
            "url\n" +
            "}\n"
    private val products = "products {\n" +
            "id\n" +
            "externalId\n" +
            "name\n" +
            "options\n" +
            "description\n" +
            "externalId\n" +
            "images {\n" +
            "   id\n" +
            "   externalId\n" +
            "   position\n" +
            "   url\n" +
            "}\n" +
            "units {\n" +
            "   id\n" +
            "   externalId\n" +
            "   name\n" +
            "   image {\n" +
            "       id\n" +
            "       externalId\n" +
            "       url\n" +
            "   }\n" +
            "   position\n" +
            "   options { \n" +
            "       name\n" +
            "       value\n" +
            "   }\n" +
            "   price { \n" +
            "       amount\n" +
            "       currencyCode\n" +
            "   }\n" +
            "   url\n" +
            "}\n" +
            "}\n"
    /**
     * Plain video fields, used both for Video nodes and for a live stream's trailer.
     */
    private val video =
        "badge\n" + "engagementUrl\n" + "id\n" + "videoType\n" +
                "caption\n" + "webShareUrl\n" +
                "width\n" + "height\n" + "thumbnailUrl\n" + "revealType\n" + videoPosters + creator + products+ videoFiles + cta

    private val liveStream =
        " actionUrl\n duration\n id\n startedAt\n endedAt\n scheduledAt\n playbackUrl\n replayUrl\n actionUrl\n status\n trailer {\n" + video + " }\n"
    /**
     * Inline fragments let each edge node return the fields of its own type, LiveStream or Video.
     */
    val node =
        "node { \n" + "... on LiveStream {\n" + liveStream + "}\n" + "... on Video {\n" + video + "}\n" + "}\n "

    override fun parseFeedResult(jsonString: String?): FeedResult<Video> {
        // Null or empty input returns Error with an empty message and leaves the stored feed
        // position unchanged.
        if (jsonString == null || jsonString.isEmpty()) {
            return FeedResult.Error("")
        }
        val fullResponse = JSONObject(jsonString)
        // getJSONObject throws JSONException when data is missing, so such a response is not
        // turned into a FeedResult here.
        val dataNode = fullResponse.getJSONObject("data")
        // Getting top-level objects from the response
        val feedNode = when {
            dataNode.has("createDiscoverFeed") -> {
                dataNode.getJSONObject("createDiscoverFeed")
            }
            dataNode.has("createChannelPersonalizedFeed") -> {
                dataNode.getJSONObject("createChannelPersonalizedFeed")
            }
            dataNode.has("createChannelPlaylistFeed") -> {
                dataNode.getJSONObject("createChannelPlaylistFeed")
            }
            else -> {
                dataNode.getJSONObject("feed")
            }
        }

      return  if (feedNode.has("message")) {
            // Error returned instead of a feed, the current feed position is dropped.
            val feedMessage = feedNode.optString("message") ?: ""
            feedId = null
            nextCursorId = null
            // Only this exact text counts as expiry; any other message becomes Error.
            if (feedMessage == "Feed not found.") {
                FeedResult.FeedExpired
            }
            else {
                FeedResult.Error(feedMessage)
            }
        } else
        if (!feedNode.has("id")) {
            feedId = null
            nextCursorId = null
            FeedResult.FeedExpired
        } else {
            feedId=feedNode.optString("id")
        val itemsConnection = feedNode.getJSONObject("itemsConnection")
        val pageInfo = itemsConnection.getJSONObject("pageInfo")
        nextCursorId = pageInfo.optString("endCursor")
        hasNextPage=pageInfo.optBoolean("hasNextPage")
        // isFeedOver is true when endCursor reads as null or as the text "null", which is why both
        // forms are compared.
        isFeedOver = nextCursorId.equals(null) || nextCursorId.equals("null")
        val edges: JSONArray = itemsConnection.getJSONArray("edges")
        // Example: a last page with 3 edges and a null endCursor still returns Feed with those
        // videos; only the next fetchNextPage call gets FeedOver.
        if (isFeedOver && edges.length() <= 0) {
           FeedResult.FeedOver
        } else {
            val listVideo = ArrayList<Video>()
            val count = edges.length()
            for (i in 0 until count) {
                val node: JSONObject = edges.getJSONObject(i)
                val variant = node.optString("variant")
                val video = parseVideo(node.optJSONObject("node"))
                // Videos with an empty id are dropped; live streams are kept unless their status
                // is EXPIRED.
                if (video.id.isNotEmpty()){
                    if (video.videoType == "live_stream") {
                        if (video.videoType  == "live_stream") {
                            if (video.livestream?.status != LiveStreamStatus.EXPIRED) {
                                // The edge's variant is copied onto each kept video.
                                video.variant = variant
                                listVideo.add(video)
                            }
                        }
                    } else {
                        video.variant = variant
                        listVideo.add(video)
                    }
                }
            }
            // May be an empty list when every edge was filtered out.
            FeedResult.Feed(listVideo)
        }
        }
        }
}
