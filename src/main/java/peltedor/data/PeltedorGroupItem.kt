package peltedor.data

import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.StoryGroupType

/**
 * One story group of a story_groups response, with its stories. index is the group's place in the
 * response, position its place after sorting (pinned, then unseen groups first).
 */
class PeltedorGroupItem(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val iconPath: String,
    @JvmField val mediaHost: String,
    @JvmField val type: StoryGroupType,
    @JvmField var stories: List<StoryItem>,
    @JvmField val pinned: Boolean?,
    @JvmField val expiresAt: Long?,
    @JvmField var momentsToken: String?,
    @JvmField val momentsIndex: Long?,
    @JvmField val thematicIcons: Map<String, String>?,
    @JvmField val template: TemplateItem?
) {
    @JvmField var index: Int = 0
    @JvmField var position: Int = 0
    @JvmField var seen: Boolean = false
    @JvmField var animationType: AnimationType? = null
    @JvmField var adId: String? = null

    /** A copy that shares nothing mutable with this group: its stories are copied too. */
    fun copy(): PeltedorGroupItem = PeltedorGroupItem(
        id, title, iconPath, mediaHost, type, stories.map { it.copy() }, pinned, expiresAt, momentsToken, momentsIndex,
        thematicIcons, template
    ).also {
        it.index = index
        it.position = position
        it.seen = seen
        it.animationType = animationType
        it.adId = adId
    }

    /** A group counts as seen once all its stories are. */
    fun updateMeta() {
        seen = stories.isNotEmpty() && stories.all { it.seen }
    }

    /**
     * Numbers the stories in order, after keeping at most the template's max_story_count of them
     * for a template group.
     */
    fun prepareStories() {
        template?.let { stories = stories.take(it.maxStoryCount) }
        stories.forEachIndexed { i, story -> story.index = i }
    }

    fun toStoryGroup(): StoryGroup =
        StoryGroup(id, title, if (iconPath.startsWith("http")) iconPath else mediaHost + iconPath, index, seen,
            stories.map { it.toStory() }, type)
}
