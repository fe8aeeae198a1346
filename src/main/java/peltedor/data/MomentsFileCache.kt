package peltedor.data

import com.appsamurai.peltedor.PeltedorInit

/**
 * The last story_groups response, in memory (content) and in a file per instance token. A new init
 * drops the copy in memory, so the next load reads the new token's file.
 */
class MomentsFileCache(val context: android.content.Context, peltedorInit: PeltedorInit) {
    var peltedorInit: PeltedorInit = peltedorInit
        set(value) {
            field = value
            content = null
        }

    var content: String? = null

    fun fileName(): String = "stories-" + peltedorInit.peltedorId.hashCode().toUInt() + ".json"
}
