package peltedor.data

import com.appsamurai.peltedor.Story

/** One story of a group: its media and, for the header, its title and whether it can be shared. */
class StoryItem(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField var index: Int,
    @JvmField var seen: Boolean,
    @JvmField val shareEnabled: Boolean?,
    @JvmField val duration: Long,
    @JvmField val media: StoryMedia
) {
    @JvmField var reported: Boolean = false

    fun copy(): StoryItem = StoryItem(id, title, index, seen, shareEnabled, duration, media).also { it.reported = reported }

    fun toStory(): Story = Story(id, title, index, seen, com.appsamurai.peltedor.StoryMedia(media.url, media.actionUrl))
}

/**
 * What a story shows: an image (url) and its layers. actionUrl is the story's call to action, the
 * outlink of its swipe-up layer when it has one. createTime (ms) is set for video-on-demand stories.
 */
class StoryMedia(
    @JvmField val type: String,
    @JvmField val url: String?,
    @JvmField val actionUrl: String?,
    @JvmField val createTime: Long?,
    @JvmField val layers: List<PeltedorLayerItem>
)
