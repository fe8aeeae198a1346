/*
 * Loads a playlist group's playlists page by page through a GraphQL query and parses each response
 * into a FeedResult of PlaylistItem. fetchNextPage chooses the connection arguments from the
 * cursor state, and requestPlaylists builds the query. parseFeedResult reads the group header into
 * the public properties and updates the cursor, hasNextPage and isFeedOver, which the next
 * fetchNextPage call checks.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.PlaylistItem
import org.json.JSONObject

class PlaylistGroupFeedRepository : AbstractFeedRepository<PlaylistItem>() {
    var name: String? = null
        private set
    var id: Int = 0
        private set
    var description: String? = null
        private set
    var channelId: String? = null
        private set

    override fun parseFeedResult(jsonString: String?): FeedResult<PlaylistItem> {
        // Null or empty input gives an error result with an empty message before any parsing.
        if (jsonString.isNullOrEmpty()) return FeedResult.Error("")
        // A missing key makes getJSONObject, getString or getInt throw JSONException, so every
        // header field read below must be present.
        val json = JSONObject(jsonString)
        // get header info
        val header = json.getJSONObject("data").getJSONObject("playlistGroup")
        name = header.getString("name")
        id = header.getInt("id")
        description = header.getString("description")
        channelId = header.getJSONObject("creator").getString("id")

        // get feed result
        val data = header.getJSONObject("playlistsConnection")
        val playlists = data.getJSONArray("edges")
        val playlistSize = playlists.length()
        // check next page id
        val pageInfo = data.getJSONObject("pageInfo")
        // optString gives an empty string for a missing cursor and the text null for a JSON null,
        // which is why the string null is checked below.
        nextCursorId = pageInfo.optString("endCursor")
        hasNextPage = pageInfo.optBoolean("hasNextPage")
        isFeedOver = nextCursorId == null || nextCursorId == "null"

        // A last page that still has items returns them as a Feed; isFeedOver is already set, so
        // the following fetchNextPage returns FeedOver.
        if (isFeedOver && playlists.length() <= 0) return FeedResult.FeedOver

        val loadedList = mutableListOf<PlaylistItem>()
        if (playlistSize > 0) {
            for (i in 0 until playlistSize) {
                val node = playlists.getJSONObject(i).getJSONObject("node")

                loadedList.add(
                    PlaylistItem(
                        id = node.getString("id"),
                        name = node.getString("name"),
                        thumbnailUrl = node.getString("thumbnailUrl")
                    )
                )
            }
        }
        return FeedResult.Feed(loadedList)
    }

    suspend fun requestPlaylists(
        groupId: String,
        pageSize: Int,
        args: String,
    ): FeedResult<PlaylistItem> {
        // groupId and args are inserted into the query text as given, and args becomes the
        // argument list of playlistsConnection.
        val query = """{ 
  playlistGroup(id: "$groupId") {
    ... on PlaylistGroup {
      creator {
        id
        avatarUrl
        followersCount
      }
      description
      id
      name
      
      playlistsConnection ($args) {
        pageInfo {
          hasNextPage
          endCursor
        }
        
        edges { 
          
          node {            
            id
            name
            thumbnailUrl
          }
        }
      }
      
    }
    ... on PlaylistGroupNotFoundError {
      message
    }
  }
}"""

        return createAndExecuteFeedRequest(query)
    }

    suspend fun fetchNextPage(groupId: String, pageSize: Int): FeedResult<PlaylistItem> {

        if (isFeedOver) return FeedResult.FeedOver

        // Example with pageSize 20: the first request uses first: 20, and later ones use first:
        // 20, after : followed by the quoted cursor.
        if (nextCursorId == null) {
            return requestPlaylists(groupId, pageSize, "first: $pageSize")
        } else {
            return requestPlaylists(
                groupId,
                pageSize,
                "first: $pageSize, after : \"$nextCursorId\""
            )
        }
    }
}
