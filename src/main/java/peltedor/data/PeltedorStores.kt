package peltedor.data

import android.content.Context

/**
 * A small store kept in the shared preferences named prefKey. A Long value is an expiry time (ms):
 * removeExpired drops the entries whose time has passed.
 */
open class PrefsStore(context: Context, prefKey: String) {
    private val prefs = context.getSharedPreferences(prefKey, Context.MODE_PRIVATE)

    fun save(key: String, value: Any) {
        prefs.edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Long -> putLong(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    fun load(key: String): Any? = prefs.all[key]

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    fun removeExpired() {
        val now = System.currentTimeMillis()
        val expired = prefs.all.filter { (it.value as? Long)?.let { time -> time <= now } == true }.keys
        if (expired.isNotEmpty()) {
            prefs.edit().apply { expired.forEach { remove(it) } }.apply()
        }
    }
}

/** Like status of moments stories, by "<group id>_<story id>". */
class MomentsStatusStore(context: Context, prefKey: String) : PrefsStore(context, prefKey)

/** Reported moments stories: "ttl_<group id>_<story id>" holds true or the time the report expires. */
class MomentsReportStore(context: Context, prefKey: String) : PrefsStore(context, prefKey)

/** The A/B sets the API assigned, by instance token, as "key-value/" pairs. */
class AbSetsStore(context: Context, prefKey: String) : PrefsStore(context, prefKey)

/**
 * Stories the user has seen, by story id, each with the time (ms) it stops counting as seen
 * (30 days after it was seen).
 */
class SeenStateStore(context: Context, prefKey: String) : PrefsStore(context, prefKey) {
    private var storyGroups: List<PeltedorGroupItem>? = null

    /** Marks the stories of these groups seen that the store holds, and keeps the groups for restoreStoryGroups. */
    fun setStoryGroups(groups: List<PeltedorGroupItem>?) {
        storyGroups = groups
        restoreStoryGroups(groups)
    }

    fun restoreStoryGroups(groups: List<PeltedorGroupItem>?) {
        groups?.forEach { group ->
            group.stories.forEach { story -> if (load(story.id) != null) story.seen = true }
            group.updateMeta()
        }
    }

    fun markSeen(story: StoryItem) {
        story.seen = true
        save(story.id, System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000)
    }
}

/** Orders the groups: pinned ones first, then unseen before seen, each keeping the response order. */
class StatusStore {
    fun sort(groups: List<PeltedorGroupItem>?): List<PeltedorGroupItem>? =
        groups?.sortedWith(compareBy({ it.pinned != true }, { it.seen }))
}
