/*
 * Fetches pages of a channel's dynamic content feed, chosen by a map of parameters, and parses the
 * GraphQL responses into video lists. fetchPage picks between a first request and a cursor
 * request. requestDynamicContent builds the query text, and the overridden parseFeedResult updates
 * the inherited nextCursorId, hasNextPage and isFeedOver. It also filters out videos with no id
 * and expired live streams. Those fields decide what the next fetchPage call sends.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.LiveStreamStatus
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.utils.Util
import org.json.JSONArray
import org.json.JSONObject

class DynamicContentFeedRepository : VideoFeedRepository() {
    /**
     * Holds the JSON form of the parameter map from the first page, reused for every later page.
     * It starts as an empty JSON array.
     */
    private var jsonParameters = JSONArray().toString()

    public override fun parseFeedResult(jsonString: String?): FeedResult<Video> {
        // A null or empty response becomes an Error with an empty message.
        if (jsonString.isNullOrEmpty()) return FeedResult.Error("")

        // getJSONObject throws a JSONException if the response has no data object.
        val data = JSONObject(jsonString).getJSONObject("data")
        val videos = mutableListOf<Video>()
        // If dynamicContentFeed is absent, parsing skips to returning an empty Feed.
        val dynamicContentFeed = data.optJSONObject("dynamicContentFeed")
        if (dynamicContentFeed != null) {
            // The error variants are detected only by the presence of a message key.
            if (dynamicContentFeed.has("message")) {
                return FeedResult.Error(dynamicContentFeed.getString("message"))
            }

            val pageInfo = dynamicContentFeed.getJSONObject("pageInfo")

            // optString yields an empty string for a missing cursor and the text "null" for a JSON
            // null.
            nextCursorId = pageInfo.optString("endCursor")
            hasNextPage = pageInfo.optBoolean("hasNextPage")
            // The feed is over when the cursor reads "null" or hasNextPage is false. A missing
            // hasNextPage defaults to false, so it ends the feed. With endCursor "abc" and
            // hasNextPage true, paging continues.
            isFeedOver = (nextCursorId == null || nextCursorId == "null" || !hasNextPage)
            val edges = dynamicContentFeed.getJSONArray("edges")
            val edgesLength = edges.length()
            if (edgesLength > 0) {
                for (i in 0 until edgesLength) {
                    val edge = edges.getJSONObject(i)
                    val variant = edge.optString("variant")
                    val node = edge.optJSONObject("node")

                    if (node != null) {
                        val video = parseVideo(node)

                        // Videos that parse without an id are dropped.
                        if (video.id.isNotEmpty()) {
                            if (video.videoType == "live_stream") {
                                if (video.videoType == "live_stream") {
                                    // A live stream with no livestream object still passes,
                                    // because a null status is not EXPIRED.
                                    if(video.livestream?.status != LiveStreamStatus.EXPIRED) {
                                        video.variant = variant
                                        videos.add(video)
                                    }
                                }
                            } else {
                                video.variant = variant
                                videos.add(video)
                            }
                        }
                    }
                }
            }
            // A final page with no kept videos yields FeedOver instead of an empty Feed. A final
            // page that has videos returns Feed, and the next fetchPage returns FeedOver.
            if (isFeedOver && videos.size == 0) {
                return FeedResult.FeedOver
            }
        }
        return FeedResult.Feed(videos)
    }

    suspend fun fetchPage(
        channelId: String,
        parameters: HashMap<String, List<String>>,
        pageSize: Int = 20
    ): FeedResult<Video> {
        return if (isFeedOver) {
            FeedResult.FeedOver
        } else {
            when {
                // The first request converts the parameter map and uses the requested page size.
                // Later requests reuse the stored JSON and pass the cursor through "after".
                nextCursorId == null -> {
                    // Only this first call reads the parameter map; later calls ignore the map
                    // argument and reuse jsonParameters.
                    jsonParameters = Util.mapToJsonString(parameters)
                    requestDynamicContent(channelId,jsonParameters, pageSize)
                }
                else -> {
                    // The cursor is quoted and appended as an extra argument to
                    // dynamicContentFeed.
                    val params = "after:\"$nextCursorId\""
                    requestDynamicContent(channelId,jsonParameters, pageSize, params)
                }
            }
        }
    }

    /**
     * parameters is inserted raw as the value of dynamicContentParameterInput, so it must already
     * be in the form that Util.mapToJsonString produces.
     */
    suspend fun requestDynamicContent(
        channelId: String,
        parameters: String,
        pageSize: Int = 20,
        params: String? = null
    ): FeedResult<Video> {
        // pageInfo is written inline here rather than taken from the shared fragment. The three
        // error types select message, which parseFeedResult checks for.
        val query = "{ \n" +
                if (params == null) {
                    " dynamicContentFeed(channelId: \"$channelId\", dynamicContentParameterInput: $parameters , first: $pageSize ) { \n"
                } else {
                    " dynamicContentFeed(channelId: \"$channelId\", dynamicContentParameterInput: $parameters, first: $pageSize, $params ) { \n"
                } +
                " ... on DynamicContentFeedItemConnection { \n" +
                " pageInfo { \n" +
                " startCursor \n" +
                " endCursor \n" +
                " hasNextPage \n" +
                " hasPreviousPage \n" +
                " } \n" +
                " edges { \n" +
                " cursor \n" +
                " variant\n" +
                node +
                "} \n" +
                " } \n" +
                " ... on ChannelNotFoundError { \n" +
                "message \n" +
                "} \n" +
                " ... on DynamicContentBadValueError { \n" +
                "message \n" +
                "} \n" +
                " ... on DynamicContentBadConfigError { \n" +
                "message \n" +
                "} \n" +
                "}\n }"
        return createAndExecuteFeedRequest(query)
    }
}
