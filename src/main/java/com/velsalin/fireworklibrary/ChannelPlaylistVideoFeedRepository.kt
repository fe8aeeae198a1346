/*
 * Pages through the videos of one channel playlist by building GraphQL query strings by hand. The
 * first page sends a mutation that creates the feed, and later pages query that feed by id,
 * starting after the stored cursor. The paging state (feedId, nextCursorId and isFeedOver) and the
 * shared pageInfo and node fragments are inherited from VideoFeedRepository. Every query goes
 * through the inherited createAndExecuteFeedRequest.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.Video

class ChannelPlaylistVideoFeedRepository : VideoFeedRepository() {


    suspend fun fetchChannelPlaylistFeed(channelId: String, playlistId: String,pageSize: Int): FeedResult<Video> {

        // The response is a Feed, a PlaylistNotFoundError or a generic Error, and both error
        // branches select only message.
        val query =
            "mutation {\n       createChannelPlaylistFeed(channelId: \"" + channelId + "\", playlistId:\"" +
                playlistId +
                "\")  {\n       ... on Feed { \n                    id\n                   itemsConnection(first: " +
                pageSize + ") {\n" + pageInfo +
                "                   edges {\n                           cursor\n                           variant\n" +
                node +
                "                       }\n                   }\n      }\n       ... on PlaylistNotFoundError{ \n            message\n       }\n       ... on Error{ \n            message\n       }\n   }\n}"

        return createAndExecuteFeedRequest(query)
    }

    suspend fun fetchFeedPage(channelId: String, playlistId: String, pageSize: Int): FeedResult<Video> {
        // Once isFeedOver is set, no request is sent and FeedOver is returned on every call.
        return if (isFeedOver) {
            FeedResult.FeedOver
        } else {
            when {
                // If either feedId or the cursor is missing, the feed is created again from
                // scratch, so channelId and playlistId are used only on that path.
                nextCursorId == null || feedId == null -> fetchChannelPlaylistFeed(channelId, playlistId,pageSize)
                else -> fetchNextPage(pageSize)
            }
        }
    }
    suspend fun fetchNextPage(pageSize: Int): FeedResult<Video> {
        // This path uses only the stored feedId and cursor; pageSize may differ from one call to
        // the next.
        val query =
            "{\n  feed(id: \"" + feedId + "\")\n  {\n    ... on Feed { \n      id\n      itemsConnection(first: " +
                pageSize + ", after: \"" + nextCursorId + "\") {\n" + pageInfo +
                "        edges {\n          cursor\n          variant\n" + node +
                "                       }\n                   }\n      }\n    ... on FeedNotFoundError {\n      message\n    }\n  ... on Error{ \n   message\n   }\n  }\n}"

        return createAndExecuteFeedRequest(query)
    }
}
