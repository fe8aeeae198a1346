package peltedor.data

/**
 * The stories API. {token} is the instance token. With the backend.url setting the calls go to that
 * server instead.
 */
object PeltedorEndpoints {
    private val base: String = System.getProperty("backend.url") ?: "https://api.peltedor.com/sdk/v2/"

    @JvmField
    val storyGroupsUrl: String = base + "stories/{token}/story_groups"

    @JvmField
    val momentsStoryGroupIdsUrl: String = base + "stories/moments/story_group_ids"

    @JvmField
    val momentsStoryGroupsUrl: String = base + "stories/moments/story_groups"
}
