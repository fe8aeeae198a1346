/*
 * Pages through a personalized feed for one channel by building GraphQL query strings. The first
 * page sends a createChannelPersonalizedFeed mutation, and later pages query the created feed by
 * id after the stored cursor. The paging state (feedId, nextCursorId and isFeedOver) and the
 * pageInfo and node fragments come from VideoFeedRepository. Each query is run through
 * createAndExecuteFeedRequest.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.Video

class ChannelVideoFeedRepository : VideoFeedRepository() {


    suspend fun fetchChannelFeed(channelId: String,pageSize: Int): FeedResult<Video> {

        // The result can be a Feed, a ChannelNotFoundError or a generic Error, and the error
        // branches ask only for message.
        val query =
            "mutation {\n" +
                "  createChannelPersonalizedFeed(channelId: \"$channelId\")  {\n" +
                "  ... on Feed { \n" +
                "     id\n" +
                "    itemsConnection(first: $pageSize) {\n" +
                pageInfo +
                "      edges {\n" +
                "        cursor\n" +
                "        variant\n" +
                node +
                "                       }\n" +
                "                   }\n" +
                "      }\n" +
                "  ... on ChannelNotFoundError{ \n" +
                "   message\n" +
                " }\n" +
                "  ... on Error{ \n" +
                "   message\n" +
                " }\n" +
                " }\n" +
                "}"
        return createAndExecuteFeedRequest(query)
    }

    suspend fun fetchFeedPage(channelId: String, pageSize: Int): FeedResult<Video> {
        // After the feed is marked over, calls return FeedOver without touching the network.
        return if (isFeedOver) {
            FeedResult.FeedOver
        } else {
            when {
                // A missing feedId or cursor leads to a fresh creation mutation; channelId matters
                // only then.
                nextCursorId == null || feedId == null -> fetchChannelFeed(channelId,pageSize)
                else -> fetchNextPage(pageSize)
            }
        }
    }

    suspend fun fetchNextPage(pageSize: Int): FeedResult<Video> {
        // The after argument is the stored nextCursorId, and pageSize sets how many edges the next
        // page returns.
        val query =
            "{\n  feed(id: \"" + feedId + "\")\n  {\n    ... on Feed { \n      id\n      itemsConnection(first: " +
                pageSize + ", after: \"" + nextCursorId + "\") {\n" + pageInfo +
                "        edges {\n          cursor\n          variant\n" + node +
                "                       }\n                   }\n      }\n    ... on FeedNotFoundError {\n      message\n    }\n  ... on Error{ \n   message\n   }\n  }\n}"

        return createAndExecuteFeedRequest(query)
    }
}
