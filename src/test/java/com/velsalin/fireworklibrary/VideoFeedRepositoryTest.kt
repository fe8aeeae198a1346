/*
 * Checks how RecommendedVideoFeedRepository.parseFeedResult turns raw GraphQL JSON into
 * FeedResult.Feed, FeedOver, FeedExpired or Error. It also checks the base URL that Util derives
 * from the backend.url system property. On a page, parsing stores the feed id and next cursor on
 * the repository, so each test builds its own repository and starts without them.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.utils.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the feed rests on: how a GraphQL feed answer becomes a page, the end, or an expired feed. */
@RunWith(RobolectricTestRunner::class)
class VideoFeedRepositoryTest {
    /**
     * The second edge's node has no id, and the first test expects only v1 back, so an edge
     * without an id is dropped.
     */
    private val page = """{"data":{"createDiscoverFeed":{"id":"f1","itemsConnection":{"pageInfo":{"endCursor":"c2","hasNextPage":true},
        "edges":[{"variant":"a","node":{"id":"v1","caption":"One","videoFiles":[{"format":"hevc","fileUrl":"http://x/v1.mp4","width":720,"height":1280}]}},
                 {"variant":"a","node":{"caption":"no id"}}]}}}}"""

    @Test
    fun aPageKeepsItsVideosWithIdsAndRemembersTheCursor() {
        val repository = RecommendedVideoFeedRepository()
        val result = repository.parseFeedResult(page)
        assertTrue(result is FeedResult.Feed)
        val videos = (result as FeedResult.Feed).feed
        assertEquals(listOf("v1"), videos.map { it.id })
        assertEquals("a", videos[0].variant)
        assertEquals("http://x/v1.mp4", videos[0].videoUrl)
        assertEquals("f1", repository.feedId)
        assertEquals("c2", repository.nextCursorId)
    }

    @Test
    fun anEmptyLastPageEndsTheFeedAndAnUnknownFeedExpires() {
        val repository = RecommendedVideoFeedRepository()
        // The root key here is feed rather than createDiscoverFeed, and parsing reads either one.
        // An empty edge list with hasNextPage false gives FeedOver.
        val last = """{"data":{"feed":{"id":"f1","itemsConnection":{"pageInfo":{"endCursor":null,"hasNextPage":false},"edges":[]}}}}"""
        assertEquals(FeedResult.FeedOver, repository.parseFeedResult(last))
        assertEquals(FeedResult.FeedExpired, repository.parseFeedResult("""{"data":{"feed":{"message":"Feed not found."}}}"""))
        // The ending page's id f1 is not stored, so feedId is still null after an ended or expired
        // feed.
        assertEquals(null, repository.feedId)
        // A null body yields Error instead of throwing.
        assertTrue(repository.parseFeedResult(null) is FeedResult.Error)
    }

    @Test
    fun theSdkApiFollowsTheBackendSetting() {
        // The previous value is saved and restored in finally so that later tests in the same JVM
        // see it. If it was unset, the property is cleared again.
        val before = System.getProperty("backend.url")
        System.setProperty("backend.url", "http://127.0.0.1:1/")
        try {
            assertEquals("http://127.0.0.1:1/video/", Util.getBaseUrl())
        } finally {
            if (before == null) System.clearProperty("backend.url") else System.setProperty("backend.url", before)
        }
    }
}
