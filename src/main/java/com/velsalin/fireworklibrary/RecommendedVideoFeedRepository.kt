/*
 * Fetches pages of the discover feed through GraphQL, reusing the pageInfo and node fragments of
 * VideoFeedRepository. fetchNextPage chooses between creating a new discover feed and continuing
 * an existing one. It decides from the isFeedOver, feedId and nextCursorId state that
 * parseFeedResult sets.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.Video

class RecommendedVideoFeedRepository : VideoFeedRepository()  {

    suspend fun fetchDiscoverFeed(pageSize: Int): FeedResult<Video> {
        // createDiscoverFeed answers with either a Feed, whose id and end cursor parseFeedResult
        // stores, or an Error carrying a message.
        val initialRequestMutation = "mutation {\n" +
                "  createDiscoverFeed {\n" +
                "  ... on Feed { \n" +
                "     id\n" +
                "    itemsConnection(first: $pageSize) {\n" +
                pageInfo +
                "      edges {\n" +
                "        cursor\n" +
                "        variant\n" + node +
                "                       }\n" +
                "                   }\n" +
                "      }\n" +
                "  ... on Error{ \n" +
                "   message\n" +
                "   }\n" +
                " }\n" +
                "}"

        return createAndExecuteFeedRequest(initialRequestMutation)
    }

    suspend fun fetchNextPage(pageSize: Int = 20): FeedResult<Video> {
        // Checked first, so once the feed is over no request is made, even though nextCursorId may
        // still hold the text "null".
        if(isFeedOver){
            return FeedResult.FeedOver
        }
        // without a next cursor and a feed id, make a request to get discover feed
        // again.
        return if (nextCursorId == null || feedId == null) {
            fetchDiscoverFeed(pageSize)
        } else {
            fetchFeedPageAfterCursor(pageSize)
        }
    }

    suspend fun fetchFeedPageAfterCursor(pageSize: Int): FeedResult<Video> {
        FwSDK.logDebug("createFeed")
        // Continues the stored feed after the stored cursor; an unknown id answers with
        // FeedNotFoundError, whose "Feed not found." message parseFeedResult turns into
        // FeedExpired.
        val createFeedQuery = "{\n" +
                "  feed(id: \"${feedId}\")\n" +
                "  {\n" +
                "    ... on Feed { \n" +
                "      id\n" +
                "      itemsConnection(first: $pageSize, after: \"$nextCursorId\") {\n" +
                pageInfo +
                "        edges {\n" +
                "          cursor\n" +
                "          variant\n" + node +
                "                       }\n" +
                "                   }\n" +
                "      }\n" +
                "    ... on FeedNotFoundError {\n" +
                "      message\n" +
                "    }\n" +
                "  ... on Error{ \n" +
                "   message" + "\n" +
                "   }\n" +
                "  }\n" +
                "}"

        val result: FeedResult<Video> = createAndExecuteFeedRequest(createFeedQuery)
        return result
    }
}
