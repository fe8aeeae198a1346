/*
 * Loads story groups for a configured peltedorId, showing a cached copy of the last decodable
 * response first and then the network result, and pages in moments groups that are merged into the
 * same list. fetchStoryGroups reads the memory or file cache and posts the main request.
 * onStoryGroupsResponse caches the text, rebuilds storyGroups and, when a moments block carries a
 * token, calls loadMoments, whose id list feeds loadStoryGroupsData and loadMomentsData.
 * onMomentsResponse then appends each page. Rebuilt lists are filtered, marked from the report
 * store, sorted and announced through onStoryGroupsChanged by applyStoryGroupTtl. A synchronized
 * queue holds pending callers, and preference stores keep seen, like, report and A/B state.
 */
package peltedor.data

import android.content.Context
import android.os.Handler
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.appsamurai.peltedor.StoryGroupType
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.ad.PeltedorAdViewListener
import com.appsamurai.peltedor.analytics.PeltedorEvent
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import kotlin.concurrent.thread
import kotlin.properties.Delegates
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.json.JSONArray
import org.json.JSONObject

/**
 * onAdRequest and onAdLoad are only handed to the lazily built ad view manager. context serves the
 * Volley queue, the file cache, the preference stores and the main-thread handler.
 */
internal class PeltedorRepository(
    private val context: Context,
    peltedorInit: PeltedorInit,
    private var peltedorTracker: PeltedorTracker,
    onAdRequest: (call: PeltedorAdViewListener) -> Unit,
    onAdLoad: (adGroup: PeltedorGroupItem?, storyGroup: PeltedorGroupItem?) -> Unit,
) {

    /**
     * Latest parsed main response, from cache or network. updateStoryGroups flattens it into
     * storyGroups, and its meta values also feed the A/B store and the animation types.
     */
    private var storyGroupResponse: StoryGroupResponse? = null

    /**
     * The first decoded moments page is stored as is, and later pages are appended to its
     * storyGroups, so a MomentsBlock expands to every page loaded so far.
     */
    private var momentsResponse: StoryGroupResponse? = null

    /**
     * List that callers see, replaced as a whole on each rebuild. It is null until the first
     * rebuild and again after peltedorInit changes.
     */
    var storyGroups: MutableList<PeltedorGroupItem>? = null
        private set

    var dataLoaded = false
        private set

    /**
     * Groups from storyGroups whose pinned value is non-null, recomputed by updateStoryGroups.
     */
    private var pinnedGroups: List<PeltedorGroupItem>? = null

    /**
     * Invoked at the end of applyStoryGroupTtl with the sorted list, so it also fires when
     * template data is assigned.
     */
    var onStoryGroupsChanged: ((storyGroups: List<PeltedorGroupItem>) -> Unit)? = null

    /**
     * Invoked only for moments pages requested with block set to true; those pages skip animation
     * and TTL processing.
     */
    var onMomentsLoaded: ((storyGroups: List<PeltedorGroupItem>) -> Unit)? = null

    /**
     * Set from the first MomentsBlock group of a main response that has a token. loadMomentsData
     * refuses to run while it is null or blank.
     */
    var momentsToken: String? = null

    /**
     * Reassigning discards everything derived from the old configuration: both responses, the
     * group list, and the paging state with its accumulated ids. The file cache is pointed at the
     * new value. The observable callback runs after the new value is stored.
     */
    internal var peltedorInit: PeltedorInit by Delegates.observable(
        initialValue = peltedorInit,
        onChange = { _, _, newValue ->
            storyGroupResponse = null
            momentsResponse = null
            storyGroups = null
            requestParams = MomentsPaging()
            momentsFileCache.peltedorInit = newValue
        }
    )

    /**
     * Every assignment, even of an equal list, notifies the layer and re-runs applyStoryGroupTtl,
     * which re-sorts and republishes the current groups.
     */
    internal var peltedorUserTemplateData: List<Map<String, Any>> by Delegates.observable<List<Map<String, Any>>>(
        arrayListOf()
    ) { _, _, _ ->
        PeltedorLayer.notifyChanged(this)
        applyStoryGroupTtl()
    }

    private val adFactory: AdViewManager by lazy {
        AdViewManager(
            onAdRequest,
            onAdLoad
        )
    }

    // Region Network

    private val requestQueue = Volley.newRequestQueue(context)

    /**
     * Pending load callers in arrival order. All three methods synchronize on this instance, so
     * calls from different threads see a consistent list.
     */
    private inner class NetworkQueue {
        val items = arrayListOf<NetworkQueueItem>()

        @Synchronized
        fun peek(): NetworkQueueItem? {
            return items.firstOrNull()
        }

        @Synchronized
        fun enqueue(networkQueueItem: NetworkQueueItem): NetworkQueueItem? {
            items.add(networkQueueItem)
            // The item is returned only when it became the sole entry, which tells the caller to
            // start it now. Otherwise it waits behind the head and null is returned.
            return if (items.size == 1) items.first() else null
        }

        @Synchronized
        fun dequeue() {
            // A dequeue on an empty queue is ignored.
            if (items.isNotEmpty()) {
                items.removeAt(0)
            }
        }
    }

    /**
     * Callbacks of one queued load, held until its request is started.
     */
    private data class NetworkQueueItem(
        val onDataLoaded: (storyGroups: List<PeltedorGroupItem>, source: PeltedorDataSource, withRemote: Boolean) -> Unit,
        val onDataLoadFailed: (message: String) -> Unit
    )

    private val networkQueue: NetworkQueue by lazy { NetworkQueue() }

    /**
     * Holds the last main response text in memory and names the private file it is written to. It
     * is built with the peltedorInit current at first use and updated by the peltedorInit
     * observer.
     */
    private val momentsFileCache: MomentsFileCache by lazy {
        MomentsFileCache(
            context = context,
            peltedorInit = peltedorInit
        )
    }

    // Status: like / unlike
    private val momentsStatusStore: MomentsStatusStore by lazy {
        MomentsStatusStore(
            context = context,
            prefKey = "stryly-moments-like-status"
        )
    }

    // Status: report / unreport
    private val momentsReportStore: MomentsReportStore by lazy {
        MomentsReportStore(
            context = context,
            prefKey = "stryly-moments-report-status"
        )
    }

    private val seenStateStore: SeenStateStore by lazy {
        SeenStateStore(
            context = context,
            prefKey = "stryly-seen-state"
        )
    }

    /**
     * Keeps the response meta pairs as one string per peltedorId, replayed as preferences in the
     * next main request body.
     */
    private val abSetsStore: AbSetsStore by lazy {
        AbSetsStore(
            context = context,
            prefKey = "stryly-ab-sets"
        )
    }

    /**
     * Decides the order of the published list in applyStoryGroupTtl.
     */
    private val statusStore: StatusStore by lazy { StatusStore() }

    /**
     * Decoder configured by JsonSettings, shared by the group id parse, the template parse and the
     * fallback parse.
     */
    private val jsonParser: Json by lazy { Json(builderAction = { JsonSettings.INSTANCE.invoke(this) }) }

    // endregion

    private var requestParams = MomentsPaging()

    init {
        // Expired seen, report and like entries are purged on a background thread, so construction
        // does not wait for them.
        thread(name = "tll_thread") {
            seenStateStore.removeExpired()
            momentsReportStore.removeExpired()
            momentsStatusStore.removeExpired()
        }
    }

    /**
     * Logs and tracks a failed group id request without notifying any caller. The status code
     * falls back to 500 when the error carries no network response.
     */
    private fun logApiFailure(momentsToken: String, error: VolleyError) {
        PeltedorLogger.log("API data load failed:$error:${error.networkResponse?.statusCode ?: 500}")
        peltedorTracker.track(
            PeltedorEvent.ApiLoadFailed,
            null,
            null,
            data = buildJsonObject { put("error", "$error:${error.networkResponse?.statusCode ?: 500}") },
            momentsToken = momentsToken
        )
    }

    /**
     * Logs and tracks like logApiFailure, then reports the failure to the caller. In the queued
     * wrapper, that report also advances the queue.
     */
    private fun logMomentsFailure(
        momentsToken: String,
        onDataLoadFailed: (message: String) -> Unit,
        error: VolleyError
    ) {
        PeltedorLogger.log("API data load failed:$error:${error.networkResponse?.statusCode ?: 500}")
        peltedorTracker.track(
            PeltedorEvent.ApiLoadFailed,
            null,
            null,
            data = buildJsonObject { put("error", "$error:${error.networkResponse?.statusCode ?: 500}") },
            momentsToken = momentsToken
        )
        onDataLoadFailed("API data load failed!")
    }

    /**
     * Used by the main request's error listener. When a cached response had been shown, callers
     * get the current list again, tagged Local with withRemote set to true.
     */
    private fun onStoryGroupsError(
        onDataLoaded: (storyGroups: List<PeltedorGroupItem>, source: PeltedorDataSource, withRemote: Boolean) -> Unit,
        cached: StoryGroupResponse?,
        error: VolleyError
    ) {
        PeltedorLogger.log("API data load failed:$error:${error.networkResponse?.statusCode ?: 500}")
        peltedorTracker.track(
            PeltedorEvent.ApiLoadFailed,
            null,
            null,
            data = buildJsonObject { put("error", "$error:${error.networkResponse?.statusCode ?: 500}") }
        )
        // Callers are called back here only when cached data existed. Otherwise the request's
        // error listener reports the failure.
        if (cached != null) {
            onDataLoaded(storyGroups ?: emptyList(), PeltedorDataSource.Local, true)
        }
    }

    /**
     * The head is removed before the fetch starts, so the queue is empty again while the request
     * is in flight.
     */
    private fun dispatchQueuedRequest(networkQueueItem: NetworkQueueItem?) {
        if (networkQueueItem != null) {
            networkQueue.dequeue()
            fetchStoryGroups(networkQueueItem.onDataLoaded, networkQueueItem.onDataLoadFailed)
        }
    }

    /**
     * On success this rewrites the cache, the A/B string and the flattened list. On a decode
     * failure it reports an error and, when a cached response was shown, re-reports the current
     * list as Local.
     */
    private fun onStoryGroupsResponse(
        onDataLoaded: (storyGroups: List<PeltedorGroupItem>, source: PeltedorDataSource, withRemote: Boolean) -> Unit,
        onDataLoadFailed: (message: String) -> Unit,
        cached: StoryGroupResponse?,
        response: JSONObject
    ) {
        val responseText = response.toString()
        val parsed = parseResponse(responseText)
        if (parsed != null) {
            // The memory copy lets a later fetchStoryGroups in this process skip the file read.
            momentsFileCache.content = responseText
            // Failures while writing the cache file are ignored
            try {
                // MODE_PRIVATE truncates the file, so it holds only the latest decodable response.
                momentsFileCache.context.openFileOutput(momentsFileCache.fileName(), Context.MODE_PRIVATE)
                    .use { output ->
                        output.write(responseText.toByteArray())
                        output.flush()
                    }
            } catch (e: Exception) {
            }

            storyGroupResponse = parsed

            // Example: meta values {color=blue, size=} store "color-blue/", because pairs with an
            // empty key or value are dropped.
            val key = peltedorInit.peltedorId
            abSetsStore.save(
                key = key,
                value = parsed.meta?.values?.entries
                    ?.filter { it.key.isNotEmpty() && it.value.isNotEmpty() }
                    ?.joinToString("") { "${it.key}-${it.value}/" }
                    ?: ""
            )

            // Rebuilds storyGroups from the new response together with any moments already loaded.
            updateStoryGroups()

            // The list is reported here and again after the moments step. loadMoments only queues
            // a request and leaves storyGroups unchanged, so both calls carry the same list.
            onDataLoaded(storyGroups ?: emptyList(), PeltedorDataSource.API, true)

            // Only the first MomentsBlock group counts. A blank token is still stored but starts
            // no request, so later loadMomentsData calls fail at once.
            val momentsBlock = parsed.storyGroups?.firstOrNull { it.type == StoryGroupType.MomentsBlock }
            val token = momentsBlock?.momentsToken
            if (token != null) {
                momentsToken = token
                if (token.isNotBlank()) {
                    loadMoments(token, onDataLoaded, onDataLoadFailed)
                }
            }

            onDataLoaded(storyGroups ?: emptyList(), PeltedorDataSource.API, true)
        } else {
            onDataLoadFailed("Unexpected error has occurred. Data couldn't be decoded.")
            if (cached != null) {
                onDataLoaded(storyGroups ?: emptyList(), PeltedorDataSource.Local, true)
            }
        }
    }

    /**
     * Group ids from every response accumulate. Any non-empty total starts a non-blocking page
     * load whose results go to the same callbacks as the main request.
     */
    private fun onGroupIdsResponse(
        onDataLoaded: (storyGroups: List<PeltedorGroupItem>, source: PeltedorDataSource, withRemote: Boolean) -> Unit,
        onDataLoadFailed: (message: String) -> Unit,
        response: JSONObject
    ) {
        val responseText = response.toString()
        val ids = parseStoryGroupIds(responseText)
        // Ids accumulate across responses; requestParams is cleared only when peltedorInit changes.
        this.requestParams.groupIds.addAll(ids)
        if (requestParams.groupIds.isNotEmpty()) {
            loadStoryGroupsData(
                block = false,
                onDataLoaded = onDataLoaded,
                onDataLoadFailed = onDataLoadFailed,
                done = null
            )
        }
    }

    /**
     * Merges one moments page: the stored moments response grows, the new groups are appended to
     * the visible list, and the list is then filtered and republished.
     */
    private fun onMomentsResponse(
        block: Boolean,
        onDataLoaded: (storyGroups: List<PeltedorGroupItem>, source: PeltedorDataSource, withRemote: Boolean) -> Unit,
        onDataLoadFailed: (message: String) -> Unit,
        momentsToken: String,
        response: JSONObject
    ) {
        val responseText = response.toString()
        val parsed = parseResponse(responseText)
        if (parsed != null) {
            val currentMoments = momentsResponse
            if (currentMoments == null) {
                momentsResponse = parsed
            } else {
                // Earlier pages are kept, so a later updateStoryGroups still places every loaded
                // moment at the MomentsBlock position.
                val current = currentMoments.storyGroups ?: emptyList()
                currentMoments.storyGroups = current + parsed.storyGroups
            }

            // Every accumulated moments group, not only the new ones, is tagged with the token
            // used for this request.
            momentsResponse?.storyGroups?.forEach {
                it.momentsToken = momentsToken
            }

            parsed.storyGroups.forEach {
                // Each new group gets the list size before it is appended, e.g. 5, 6, 7 for three
                // groups added to a list of five. With no list yet, the index is -1 and the group
                // is not added.
                it.index = storyGroups?.size ?: -1
                storyGroups?.add(it)
            }

            storyGroups?.forEach { it.updateMeta() }

            // Drops groups whose expiresAt is at or before now, and groups with no stories.
            storyGroups = storyGroups?.filter {
                !((it.expiresAt != null && it.expiresAt!! <= System.currentTimeMillis()) ||
                        it.stories.isEmpty())
            }?.toMutableList()

            seenStateStore.setStoryGroups(storyGroups)

            // Blocking loads hand the list to onMomentsLoaded and skip animation and TTL sorting.
            // Non-blocking loads republish through applyStoryGroupTtl, which calls
            // onStoryGroupsChanged.
            if (block) {
                storyGroups?.let { onMomentsLoaded?.invoke(it) }
            } else {
                applyAnimationTypes()
                applyStoryGroupTtl()
            }

            onDataLoaded(storyGroups ?: emptyList(), PeltedorDataSource.MomentsAPI, true)
        } else {
            onDataLoadFailed("Unexpected error has occurred. Data from Moments couldn't be decoded.")
        }
    }

    /**
     * Returns the ids from the group id response, or an empty list when the field is absent.
     */
    private fun parseStoryGroupIds(jsonStr: String): List<String> {
        return (jsonParser.decodeFromString(GroupIds.Serializer.INSTANCE, jsonStr) as GroupIds).storyGroupIdList ?: emptyList()
    }

    /**
     * Substitutes user data into @{key} placeholders, allowing one whitespace character on either
     * side, e.g. @{ name } with name=Ann becomes Ann. Values are JSON-escaped with the surrounding
     * quotes removed, so they stay valid inside an existing string literal. escapeReplacement
     * keeps $ and backslashes literal.
     */
    private fun parseStoryGroups(jsonStr: String): StoryGroupResponse? {
        var updatedJsonStr = jsonStr
        peltedorInit.userData.forEach { (key, value) ->
            updatedJsonStr = updatedJsonStr.replace(
                Regex("@\\{\\s?$key\\s?\\}"),
                Regex.escapeReplacement(JSONObject.quote(value).let { it.substring(1, it.length - 1) })
            )
        }

        // Any failure, including a missing story_groups array, returns null, and parseResponse
        // then decodes the raw text instead.
        return try {
            JSONObject(updatedJsonStr).run {
                // Groups without a template that still hold unresolved placeholders are dropped
                val idsToBeRemoved = ArrayList<String>()
                (get("story_groups") as JSONArray).run {
                    for (index in 0 until length()) {
                        val storyGroupJson = get(index) as? JSONObject ?: continue
                        val templateJson = if (storyGroupJson.has("template")) {
                            storyGroupJson.get("template") as? JSONObject
                        } else null

                        if (templateJson == null) {
                            // A group that still matches after substitution refers to user data
                            // that was not supplied. Groups with a template object keep their
                            // placeholders.
                            val regex = Regex("@\\{\\s?\\w+\\s?\\}")
                            if (regex.containsMatchIn(storyGroupJson.toString())) {
                                idsToBeRemoved.add(storyGroupJson.getString("group_id"))
                            }
                        }
                    }
                }

                // Decodes the substituted text, then drops the flagged groups by id.
                jsonParser.decodeFromString(StoryGroupResponse.serializer(), updatedJsonStr).also { response ->
                    response.storyGroups = response.storyGroups.filter { !idsToBeRemoved.contains(it.id) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Requests the moments group ids, sending the token as Authorization. Failures are only
     * logged, so callers are not told when this step fails.
     */
    private fun loadMoments(
        token: String,
        onDataLoaded: (storyGroups: List<PeltedorGroupItem>, source: PeltedorDataSource, withRemote: Boolean) -> Unit,
        onDataLoadFailed: (message: String) -> Unit
    ) {
        val jsonRequest: JsonObjectRequest = object : JsonObjectRequest(
            Request.Method.POST,
            PeltedorEndpoints.momentsStoryGroupIdsUrl,
            null,
            { response -> onGroupIdsResponse(onDataLoaded, onDataLoadFailed, response) },
            { error -> logApiFailure(token, error) }
        ) {
            // Volley calls getBody when it sends the request, so the payload reflects peltedorInit
            // at that moment.
            override fun getBody(): ByteArray {
                val body = buildJsonObject {
                    put("user_payload", peltedorInit.peltedorPayload)
                }
                val requestBody = createRequestBody(context = context, peltedorInit = peltedorInit, body = body)
                return requestBody.toString().toByteArray(Charsets.UTF_8)
            }

            override fun getHeaders(): MutableMap<String, String> {
                return mutableMapOf(
                    "Content-Type" to "application/json",
                    "Accept" to "application/json",
                    "Authorization" to token
                )
            }
        }
        requestQueue.add(jsonRequest)
    }

    /**
     * Public entry for a full load. A fetch is posted to the main looper only when the caller
     * finds the queue empty. A caller arriving while another item is queued is only added to the
     * queue.
     */
    fun loadStoryGroups(
        onDataLoaded: (storyGroups: List<PeltedorGroupItem>, source: PeltedorDataSource, withRemote: Boolean) -> Unit,
        onDataLoadFailed: (message: String) -> Unit
    ) {
        networkQueue.enqueue(NetworkQueueItem(onDataLoaded, onDataLoadFailed))?.let {
            Handler(context.mainLooper).post { dispatchQueuedRequest(it) }
        }
    }

    /**
     * Does nothing when the current page holds no ids. The wrapped callbacks pass results on,
     * remove this item and start the next queued item through loadMomentsData; done runs only on
     * the failure path.
     */
    fun loadStoryGroupsData(
        block: Boolean,
        onDataLoaded: (storyGroups: List<PeltedorGroupItem>, source: PeltedorDataSource, withRemote: Boolean) -> Unit,
        onDataLoadFailed: (message: String) -> Unit,
        done: (() -> Unit)?
    ) {
        if (requestParams.currentPageGroupIds().isNotEmpty()) {
            val head = networkQueue.enqueue(NetworkQueueItem(
                onDataLoaded = { peltedorGroupItems, dataSource, withRemote ->
                    onDataLoaded(peltedorGroupItems, dataSource, withRemote)
                    networkQueue.dequeue()
                    networkQueue.peek()?.let {
                        loadMomentsData(block, it.onDataLoaded, it.onDataLoadFailed)
                    }
                },
                onDataLoadFailed = {
                    onDataLoadFailed(it)
                    networkQueue.dequeue()
                    networkQueue.peek()?.let { next ->
                        loadMomentsData(block, next.onDataLoaded, next.onDataLoadFailed)
                    }
                    done?.invoke()
                }
            ))
            // Starts this item only when the queue was empty.
            head?.let {
                loadMomentsData(block, it.onDataLoaded, it.onDataLoadFailed)
            }
        }
    }

    /**
     * Posts one page of group ids to the moments endpoint. The ids are read before the offsets
     * advance, so this request covers the page that was current when it was built.
     */
    private fun loadMomentsData(
        block: Boolean,
        onDataLoaded: (storyGroups: List<PeltedorGroupItem>, source: PeltedorDataSource, withRemote: Boolean) -> Unit,
        onDataLoadFailed: (message: String) -> Unit
    ) {
        // The failure goes through the callback, which in the queued wrapper also advances the
        // queue.
        if (momentsToken.isNullOrBlank()) {
            onDataLoadFailed("Moments token cannot be null or empty")
            return
        }
        // The callbacks and headers use this local copy, so a later change to the property does
        // not affect this request.
        val momentsToken = momentsToken ?: return
        val groupIds = requestParams.currentPageGroupIds()
        // Offsets advance once per request, so consecutive requests start 8 further on,
        // e.g. 0, 8, 16.
        requestParams.groupOffset += 8
        requestParams.storyOffset += 8
        val jsonRequest: JsonObjectRequest = object : JsonObjectRequest(
            Request.Method.POST,
            PeltedorEndpoints.momentsStoryGroupsUrl,
            null,
            { response -> onMomentsResponse(block, onDataLoaded, onDataLoadFailed, momentsToken, response) },
            { error -> logMomentsFailure(momentsToken, onDataLoadFailed, error) }
        ) {
            override fun getBody(): ByteArray {
                val body = buildJsonObject {
                    put(key = "user_payload", value = peltedorInit.peltedorPayload)
                    put(key = "stories_filter", value = 2)
                    putJsonArray(key = "story_group_ids") {
                        groupIds.forEach { add(JsonPrimitive(it)) }
                    }
                }

                val requestBody = createRequestBody(context = context, peltedorInit = peltedorInit, body = body)
                return requestBody.toString().toByteArray(Charsets.UTF_8)
            }

            override fun getHeaders(): MutableMap<String, String> {
                return mutableMapOf(
                    "Content-Type" to "application/json",
                    "Accept" to "application/json",
                    "Authorization" to momentsToken
                )
            }
        }
        // Volley retry policy: 10000 ms initial timeout, up to 3 retries, default backoff
        // multiplier. Caching is turned off for this request.
        jsonRequest.retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        jsonRequest.setShouldCache(false)
        requestQueue.add(jsonRequest)
    }

    /**
     * A null input gives null. Template-aware parsing runs first; if it yields null the text is
     * decoded directly. Only a failure of that direct decode is tracked as ParseFailed, and then
     * null is returned.
     */
    private fun parseResponse(responseText: String?): StoryGroupResponse? {
        if (responseText == null) {
            return null
        }
        return try {
            // Template-aware parsing first, plain decoding as fallback
            parseStoryGroups(responseText)
                ?: jsonParser.decodeFromString(
                    deserializer = StoryGroupResponse.serializer(),
                    string = responseText
                )
        } catch (exception: Exception) {
            exception.printStackTrace()
            peltedorTracker.track(
                PeltedorEvent.ParseFailed,
                null,
                null,
                data = buildJsonObject { put("error", exception.localizedMessage) }
            )
            null
        }
    }

    /**
     * Shows cached data first when it decodes, then posts the main request. A blank peltedorId
     * fails at once, without touching the cache or the network.
     */
    private fun fetchStoryGroups(
        onDataLoaded: (storyGroups: List<PeltedorGroupItem>, source: PeltedorDataSource, withRemote: Boolean) -> Unit,
        onDataLoadFailed: (message: String) -> Unit
    ) {
        if (peltedorInit.peltedorId.isBlank()) {
            onDataLoadFailed("Please set peltedorId to a valid value. peltedorId is ${peltedorInit.peltedorId}")
            return
        }

        // Applies stored seen state to the list from before this load.
        seenStateStore.restoreStoryGroups(storyGroups)

        var cached: String? = momentsFileCache.content
        // The file is read only when nothing is in memory, and the text read is kept in memory for
        // later calls. A missing file leaves cached null, so nothing is shown before the network
        // result.
        if (cached == null) {
            val cacheFile = File(momentsFileCache.context.filesDir, momentsFileCache.fileName())
            if (cacheFile.exists()) {
                cached = momentsFileCache.context.openFileInput(momentsFileCache.fileName()).use { input ->
                    BufferedReader(InputStreamReader(input, Charsets.UTF_8), 8192).readText()
                }
                momentsFileCache.content = cached
            }
        }
        val cachedResponse = parseResponse(cached)
        if (cachedResponse != null) {
            storyGroupResponse = cachedResponse
            updateStoryGroups()
            // withRemote set to false marks this as the cache-only result. The network handlers
            // report again later.
            onDataLoaded(storyGroups ?: emptyList(), PeltedorDataSource.Local, false)
        }

        // The id both replaces {token} in the URL and is sent as the Authorization header.
        val requestUrl = PeltedorEndpoints.storyGroupsUrl.replace("{token}", peltedorInit.peltedorId)
        val jsonRequest: JsonObjectRequest = object : JsonObjectRequest(
            Request.Method.POST,
            requestUrl,
            null,
            { response -> onStoryGroupsResponse(onDataLoaded, onDataLoadFailed, cachedResponse, response) },
            { error ->
                onStoryGroupsError(onDataLoaded, cachedResponse, error)
                // Without a cached response nothing has been shown, so the failure is reported
                // here. With one, onStoryGroupsError has already re-reported the cached list.
                if (cachedResponse == null) {
                    onDataLoadFailed("API data load failed!")
                }
            }
        ) {
            override fun getBody(): ByteArray {
                // Rebuilds preferences from the A/B string. For example, "color-blue/size-m/"
                // becomes color=blue and size=m, while the trailing segment and any part with a
                // missing or extra dash are skipped.
                val abStored = abSetsStore.load(key = peltedorInit.peltedorId) as? String
                val preferences = mutableMapOf<String, String>().apply {
                    abStored?.split("/")?.forEach {
                        val parts = it.split("-")
                        if (parts.size == 2) {
                            put(parts[0], parts[1])
                        }
                    }
                }

                val requestBody = createRequestBody(
                    context = context,
                    peltedorInit = peltedorInit,
                    preferences = preferences
                )
                val json = requestBody.toString()
                return json.toByteArray(Charsets.UTF_8)
            }

            override fun getHeaders(): MutableMap<String, String> {
                return mutableMapOf(
                    "Content-Type" to "application/json",
                    "Accept" to "application/json",
                    "Authorization" to peltedorInit.peltedorId
                )
            }
        }
        jsonRequest.retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        jsonRequest.setShouldCache(false)
        requestQueue.add(jsonRequest)
    }

    /**
     * Default and Vod groups keep their order, each MomentsBlock is replaced by every loaded
     * moments group, and other types are dropped. Indexes are assigned before filtering: with
     * groups 0, 1, 2 and group 1 expired, the list keeps indexes 0 and 2.
     */
    private fun updateStoryGroups() {
        val groups = arrayListOf<PeltedorGroupItem>()
        storyGroupResponse?.let { response ->
            for (storyGroup in response.storyGroups ?: emptyList()) {
                when (storyGroup.type) {
                    StoryGroupType.Default, StoryGroupType.Vod -> {
                        storyGroup.index = groups.size
                        groups.add(storyGroup)
                    }
                    StoryGroupType.MomentsBlock -> {
                        storyGroup.momentsIndex?.toInt()
                        for (momentGroup in momentsResponse?.storyGroups
                            ?: emptyList()) {
                            momentGroup.index = groups.size
                            groups.add(momentGroup)
                        }
                    }
                    else -> {}
                }
            }
        }

        storyGroups = groups
        groups.forEach { it.updateMeta() }
        storyGroups = storyGroups?.filter {
            (it.expiresAt == null || it.expiresAt!! > System.currentTimeMillis()) &&
                    it.stories.isNotEmpty()
        }?.toMutableList()
        seenStateStore.setStoryGroups(storyGroups)
        pinnedGroups = storyGroups?.filter { it.pinned != null }

        // The layer is notified before animation types and TTL sorting are applied.
        PeltedorLayer.notifyChanged(this)

        applyAnimationTypes()
        applyStoryGroupTtl()
    }

    /**
     * Every group gets the same animation, taken from the sg_anim meta value. A name that
     * AnimationType does not define makes valueOf throw; the error is ignored and the group keeps
     * its previous type.
     */
    private fun applyAnimationTypes() {
        storyGroups?.forEach { storyGroup ->
            storyGroupResponse?.meta?.values?.filterKeys {
                it == "sg_anim"
            }?.values?.lastOrNull()?.apply {
                try {
                    storyGroup.animationType = AnimationType.valueOf(this)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Copies the groups, marks reported stories from the report store and orders the copies with
     * statusStore. It then numbers position from 0, replaces storyGroups with the result and
     * notifies onStoryGroupsChanged.
     */
    private fun applyStoryGroupTtl() {
        val groups = storyGroups?.map { it.copy() }?.toMutableList()
        groups?.forEach { it.prepareStories() }

        groups?.forEach { storyGroup ->
            storyGroup.stories.forEach { story ->
                when (val status = momentsReportStore.load(key = "ttl_${storyGroup.id}_${story.id}")) {
                    is Boolean -> story.reported = status
                    is Long -> story.reported = true
                }
            }
        }

        // position follows the sorted order, unlike index, which was set before sorting.
        storyGroups = statusStore.sort(groups)
            ?.onEachIndexed { index, storyGroup ->
                storyGroup.position = index
            }?.toMutableList()

        storyGroups?.run {
            onStoryGroupsChanged?.invoke(this)
        }
    }
}
