/*
 * Robolectric tests of how peltedor.data's kotlinx.serialization classes read and write story
 * JSON. All tests share one Json that skips unknown keys. They decode StoryGroupResponse from the
 * inline response and check that layers are chosen by their type field and that prepareStories
 * trims a template group. They also check that PeltedorLayerItem and ColorWrapper encode back to
 * JSON that decodes to an equal value. The last test calls the video layer's default-argument copy
 * with a bit mask to check which URLs a copy takes.
 */
package peltedor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import peltedor.data.ColorWrapper
import peltedor.data.PeltedorLayerItem
import peltedor.data.StoryGroupResponse
import peltedor.data.StoryVodLayer
import peltedor.data.SwipeActionLayer

/** How a story_groups response is read. */
@RunWith(RobolectricTestRunner::class)
class StoryJsonTest {
    /**
     * Keys with no matching property are skipped instead of failing the whole decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * One group with template max_story_count 1 and two stories. The first story has a swipe, an
     * ivod and a hologram layer; the second has empty media.
     */
    private val response = """
        {"story_groups": [{"group_id": "g1", "title": "G", "type": "vod", "template": {"max_story_count": 1},
          "stories": [{"story_id": "1", "title": "S", "media": {"url": "u", "layer_data": [
            {"type": "swipe", "uid": "L1", "button_text": "Go", "outlink": "https://x/p", "text_color": "#FF0000", "start_time": 1.5},
            {"type": "ivod", "x": 0, "y": 0, "w": 100, "h": 100, "video_path": "v.mp4"},
            {"type": "hologram", "uid": "L3"}]}},
            {"story_id": "2", "title": "T", "media": {}}]}],
         "meta": {"values": {"sg_anim": "Pulse"}}}
    """

    @Test
    fun layersAreReadByTypeAndUnknownOnesLeftOut() {
        val parsed = json.decodeFromString(StoryGroupResponse.serializer(), response)
        val group = parsed.storyGroups.single()
        assertEquals(2, group.stories.size)
        val story = group.stories[0]
        assertEquals(listOf("swipe", "ivod"), story.media.layers.map { it.type })
        val swipe = story.media.layers[0]
        assertEquals("https://x/p", (swipe.layer as SwipeActionLayer).actionUrl)
        // start_time 1.5 is read as 1500, milliseconds from seconds.
        assertEquals(1500L, swipe.startTime)
        assertEquals(StoryVodLayer.VideoSourceType.VideoPath, (story.media.layers[1].layer as StoryVodLayer).videoSource)
        // Without an action_url of its own, the story's link is its swipe-up link.
        assertEquals("https://x/p", story.media.actionUrl)
        assertEquals("Pulse", parsed.meta!!.values!!["sg_anim"])
    }

    @Test
    fun aTemplateGroupKeepsAtMostItsMaxStoryCount() {
        val group = json.decodeFromString(StoryGroupResponse.serializer(), response).storyGroups.single()
        group.prepareStories()
        assertEquals(listOf("1"), group.stories.map { it.id })
    }

    @Test
    fun layersAndColoursWriteBackToWhatTheyWereReadFrom() {
        val item = json.decodeFromString(StoryGroupResponse.serializer(), response).storyGroups[0].stories[0].media.layers[0]
        // The unchecked cast to KSerializer<Any> lets encodeToString accept item whatever type the
        // serializer declares.
        val written = json.encodeToString(peltedor.data.PeltedorLayerItem.serializer as kotlinx.serialization.KSerializer<Any>, item)
        val read = json.decodeFromString(peltedor.data.PeltedorLayerItem.serializer, written)
        assertEquals(item, read)
        // The six-digit colour comes back with an alpha byte added. 0xFFFF0000 as a signed Int is
        // -65536, the ColorWrapper read from #FF0000.
        assertTrue(written.contains("\"text_color\":\"#FFFF0000\""))
        assertEquals(ColorWrapper(-65536), json.decodeFromString(ColorWrapper.serializer, "\"#FF0000\""))
    }

    @Test
    fun everyLayerTypeWritesBackWhatItWasReadFrom() {
        val layers = """[
            {"type": "button", "uid": "b", "x": 0.5, "button_text": "Buy", "w": 120, "text_color": "#00FF00", "outlink": "https://x/b", "is_bold": true},
            {"type": "text", "uid": "t", "text": "Hi", "max_lines": 2, "line_height": 1.5},
            {"type": "emoji", "uid": "e", "emoji_codes": ["1F600"], "h": 40},
            {"type": "image_cta", "uid": "i", "image_url": "https://x/i.png", "background_colors": ["#112233"], "is_clickable": true},
            {"type": "poll", "uid": "p", "poll_text": "Which?", "left_vote_count": 3, "left_option_text": "A"},
            {"type": "countdown", "uid": "c", "title": "Sale", "end_time": 1700000000, "notification_time": 99},
            {"type": "quiz", "uid": "q", "quiz_option_texts": ["A", "B"], "quiz_option_vote_counts": [1, 2], "right_answer_index": 1},
            {"type": "rating", "uid": "r", "emoji_code": "1F60D", "average_rating": 4},
            {"type": "product_tag", "uid": "pt", "product_id": "p1"},
            {"type": "promo_code", "uid": "pc", "promo_code": "SUGAR10", "corner_radius": 8},
            {"type": "comment", "uid": "cm", "text": "Say"},
            {"type": "video", "uid": "v", "video_url": "https://x/v.mp4"},
            {"type": "ad", "uid": "a", "w": 300, "h": 250}]"""
        for (element in json.parseToJsonElement(layers).jsonArray) {
            val item = json.decodeFromJsonElement(PeltedorLayerItem.serializer, element)
            // Decoding gives a nullable item, hence the !!. The written JSON is the assertion's
            // message, so a failure shows which layer did not round-trip.
            val written = json.encodeToString(PeltedorLayerItem.serializer as KSerializer<Any>, item!!)
            assertEquals(written, item, json.decodeFromString(PeltedorLayerItem.serializer, written))
        }
    }

    @Test
    fun aCopiedVideoLayerTakesTheUrlsItIsGiven() {
        // Nine arguments, with v.mp4 as the sixth, the video path that the copy is expected to
        // keep.
        val layer = StoryVodLayer(0f, 0f, 100f, 100f, null, "v.mp4", null, null, 0f)
        // Clear bits 16 and 64: the video and thumbnail URLs are the ones passed, the rest is copied.
        val copy = StoryVodLayer.`copy$default`(layer, 0f, 0f, 0f, 0f, "https://x/v.mp4", null, "https://x/t.jpg", null, 0f, 511 and 16.inv() and 64.inv())
        assertEquals(listOf("https://x/v.mp4", "v.mp4", "https://x/t.jpg"), listOf(copy.videoUrl, copy.videoPath, copy.thumbnailUrl))
        // With both a URL and a path set, the reported source is the URL.
        assertEquals(StoryVodLayer.VideoSourceType.VideoUrl, copy.videoSource)
    }
}
