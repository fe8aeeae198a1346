package peltedor

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import peltedor.data.ColorWrapper
import peltedor.data.StoryGroupResponse
import peltedor.data.StoryVodLayer
import peltedor.data.SwipeActionLayer

/** How a story_groups response is read. */
@RunWith(RobolectricTestRunner::class)
class StoryJsonTest {
    private val json = Json { ignoreUnknownKeys = true }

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
        val written = json.encodeToString(peltedor.data.PeltedorLayerItem.serializer as kotlinx.serialization.KSerializer<Any>, item)
        val read = json.decodeFromString(peltedor.data.PeltedorLayerItem.serializer, written)
        assertEquals(item, read)
        assertTrue(written.contains("\"text_color\":\"#FFFF0000\""))
        assertEquals(ColorWrapper(-65536), json.decodeFromString(ColorWrapper.serializer, "\"#FF0000\""))
    }

    @Test
    fun aCopiedVideoLayerTakesTheUrlsItIsGiven() {
        val layer = StoryVodLayer(0f, 0f, 100f, 100f, null, "v.mp4", null, null, 0f)
        // Clear bits 16 and 64: the video and thumbnail URLs are the ones passed, the rest is copied.
        val copy = StoryVodLayer.`copy$default`(layer, 0f, 0f, 0f, 0f, "https://x/v.mp4", null, "https://x/t.jpg", null, 0f, 511 and 16.inv() and 64.inv())
        assertEquals(listOf("https://x/v.mp4", "v.mp4", "https://x/t.jpg"), listOf(copy.videoUrl, copy.videoPath, copy.thumbnailUrl))
        assertEquals(StoryVodLayer.VideoSourceType.VideoUrl, copy.videoSource)
    }
}
