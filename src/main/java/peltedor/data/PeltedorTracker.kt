package peltedor.data

import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.analytics.PeltedorEvent
import kotlinx.serialization.json.JsonObject

/**
 * Records what happens to the stories and passes each event on (to the view's listener). events
 * keeps them in order.
 */
class PeltedorTracker(
    private val onEvent: (event: PeltedorEvent, group: PeltedorGroupItem?, story: StoryItem?, component: StoryComponent?) -> Unit
) {
    class Entry(val event: PeltedorEvent, val groupId: String?, val storyId: String?, val data: JsonObject?, val momentsToken: String?)

    val events: MutableList<Entry> = arrayListOf()

    fun track(
        event: PeltedorEvent,
        storyGroup: PeltedorGroupItem?,
        story: StoryItem?,
        storyComponent: StoryComponent? = null,
        data: JsonObject? = null,
        momentsToken: String? = null
    ) {
        events.add(Entry(event, storyGroup?.id, story?.id, data, momentsToken))
        onEvent(event, storyGroup, story, storyComponent)
    }

    companion object {
        /**
         * track with its optional arguments as Java passes them: bit n of mask set (8 for
         * storyComponent, 16 for data, 32 for momentsToken) leaves that argument at its default, null.
         */
        @JvmStatic
        fun trackEvent(
            tracker: PeltedorTracker, event: PeltedorEvent, storyGroup: PeltedorGroupItem?, story: StoryItem?,
            storyComponent: StoryComponent?, data: JsonObject?, momentsToken: String?, unused1: Any?, unused2: Any?, mask: Int
        ) {
            tracker.track(
                event, storyGroup, story,
                if (mask and 8 != 0) null else storyComponent,
                if (mask and 16 != 0) null else data,
                if (mask and 32 != 0) null else momentsToken
            )
        }
    }
}
