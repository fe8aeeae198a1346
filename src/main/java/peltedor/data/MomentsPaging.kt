package peltedor.data

/**
 * Paging state of the moments requests: the group ids collected so far and how far the requests
 * have got through them, 8 at a time.
 */
class MomentsPaging {
    val groupIds: MutableList<String> = arrayListOf()
    var groupOffset: Int = 0
    var storyOffset: Int = 0

    /** The ids of the next page, empty once every id has been requested. */
    fun currentPageGroupIds(): List<String> = groupIds.drop(groupOffset).take(8)
}
