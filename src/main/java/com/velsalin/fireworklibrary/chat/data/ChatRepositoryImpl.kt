/*
 * Keeps chat state for one live stream. Past chat messages and stage actions are paged from a
 * remote data source into maps keyed by whole seconds, and websocket events feed live chat,
 * counts, pins, highlights and stream status into LiveData. Replay is driven by a playback second:
 * removeMessage rebuilds the chat list through getChatsAtTime, and deleteMessage rewinds or
 * replays pin and highlight actions up to that second. Outgoing calls push named events through
 * the websocket source, and disable and enable events reach collectors of the two entity flows
 * through single callback fields.
 */
package com.velsalin.fireworklibrary.chat.data

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.velsalin.fireworklibrary.FireworkLiveStream
import com.velsalin.fireworklibrary.api.ChatRemoteDataSource
import com.velsalin.fireworklibrary.chat.WebsocketSourceInterface
import com.velsalin.fireworklibrary.chat.api.model.Action
import com.velsalin.fireworklibrary.data.Entity
import com.velsalin.fireworklibrary.data.model.ChatMessage
import com.velsalin.fireworklibrary.data.model.PinnedMessage
import com.velsalin.fireworklibrary.livestream.data.model.Livestream
import com.velsalin.fireworklibrary.models.LiveStreamStatus
import com.velsalin.fireworklibrary.utils.MapperFactory
import com.velsalin.fireworklibrary.utils.MessageMapper
import com.velsalin.fireworklibrary.utils.PayloadEntityMapper
import com.velsalin.fireworklibrary.utils.PinnedMessageMapper
import java.util.Stack
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch

class ChatRepositoryImpl(
    private val websocketSource: WebsocketSourceInterface,
    private val chatRemoteDataSource: ChatRemoteDataSource,
    private val liveStreamId: String,
) : ChatRepository {

    /**
     * Bridge from the websocket loop to the callbackFlow producers below; each field holds at most
     * one such callback.
     */
    interface EntityCallback {
        fun onEntity(entity: Entity)
    }

    /**
     * Paging cursor for chat fetches; each page advances it, and a page with no next page sets it
     * back to 0.0.
     */
    private var since = 0.0
    /**
     * First second not yet scanned by getChatsAtTime.
     */
    private var startTime = 0
    private var isSubscribed = false
    /**
     * First second not yet scanned by deleteMessage.
     */
    private var lastCheckedActionTime = 0
    var disabledEntityCallback: EntityCallback? = null
    var enabledEntityCallback: EntityCallback? = null
    /**
     * Actions already applied during replay, newest on top, so rewinding can undo them in reverse
     * order.
     */
    private val actionStack = Stack<Action>()
    /**
     * Keyed by atTime truncated to whole seconds, so of two messages in the same second only the
     * one stored last is kept; hashMapActions behaves the same way.
     */
    private val hashMapMessages = HashMap<Int, ChatMessage>()
    /**
     * Shared by replay and live chat: getChatsAtTime trims and extends it, the websocket loop
     * appends to it, and both LiveData receive this same list instance.
     */
    private val chats = ArrayList<ChatMessage>()
    private val hashMapActions = HashMap<Int, Action>()
    private val messageMapper: MessageMapper = MapperFactory.messageMapper
    private val pinnedMessageMapper:PinnedMessageMapper = MapperFactory.pinnedMessageMapper
    private val payloadEntityMapper:PayloadEntityMapper = MapperFactory.payloadEntityMapper


    private val currentPlayback = MutableLiveData<Int>()
    private val _liveChat = MutableLiveData<List<ChatMessage>>()
    /**
     * Recomputed on the main thread each time currentPlayback gets a value while the result has an
     * active observer.
     */
    private val _replayChat = currentPlayback.map {
        getChatsAtTime(it)
    }

    private val _replayUrl = MutableLiveData<String>()
    private val _viewerCount = MutableLiveData<Int>()
    private val _heartCount = MutableLiveData<Int>()
    private val _username = MutableLiveData<String>()
    private val _updateUsernameResult = MutableLiveData<String>()
    private val _livestream = MutableLiveData<Livestream>()
    private val _livestreamStatus = MutableLiveData<LiveStreamStatus>()
    private val _pinnedMessage = MutableLiveData<PinnedMessage>()
    private val _highlightEntity = MutableLiveData<Entity>()
    private val _unhighlightEntity = MutableLiveData<Entity>()
    private val _enableEntity = MutableLiveData<Entity>()

    /**
     * Makes chats hold every stored message up to currentTime. For example, with messages at 3 and
     * 7 held and currentTime 5, the 7 is dropped, startTime becomes 4, and seconds 4 and 5 are
     * looked up and appended.
     */
    private fun getChatsAtTime(currentTime: Int):List<ChatMessage>{

        // since we might be full scrubbing back and forth,
        // we need to remove messages at or after currentTime
        while (chats.size > 0 && chats.last().atTime >= currentTime){
            chats.removeAt(chats.size-1)
            startTime = if (chats.isEmpty()) 0 else chats.last().atTime.toInt()+1
        }
        // Inclusive range; if startTime is already past currentTime, nothing is added.
        for (t in startTime..currentTime) {
            hashMapMessages[t]?.let { chats.add(it) }
        }
        startTime = currentTime+1
        return chats
    }

    /**
     * Starts the paged fetch of stored chat and returns the replay list; runCatching swallows
     * failures, so the map keeps whatever pages arrived.
     */
    override fun getMessages(coroutineScope: CoroutineScope): LiveData<List<ChatMessage>> {
        coroutineScope.launch {
            runCatching { getPastMessages() }
        }
        return _replayChat
    }

    private suspend fun getPastActions() {
        var since = 0.0
        // Uses a local cursor, so each call starts from the first page.
        var response = chatRemoteDataSource.getActions(liveStreamId, since)
        while (true) {
            val nextPage = response.nextPage
            since = nextPage?.since ?: 0.0
            (response.actions).let { list ->
                list.forEach { hashMapActions[it.atTime.toInt()] = it }
            }
            // Pauses one second between pages, and also after the last one.
            delay(1000)
            if (response.nextPage == null) break
            response = chatRemoteDataSource.getActions(liveStreamId, since)
        }
    }

    /**
     * Waits three seconds, then connects and starts consuming events; this coroutine stays
     * suspended in subscribeToWebSocket until the event channel closes.
     */
    override fun getPastMessages(coroutineScope: CoroutineScope): LiveData<List<ChatMessage>> {
        coroutineScope.launch {
            delay(3000)
            connectWebSocket()
            subscribeToWebSocket()
        }
        return _liveChat
    }

    private suspend fun getPastMessages() {
        var response = chatRemoteDataSource.getChats(liveStreamId, since)
        while (true) {
            val nextPage = response.nextPage
            since = nextPage?.since ?: 0.0
            (response.ChatMessages).let { list ->
                list.forEach { hashMapMessages[it.atTime.toInt()] = it }
            }
            delay(1000)
            if (response.nextPage == null) break
            response = chatRemoteDataSource.getChats(liveStreamId, since)
        }
    }

    /**
     * Exposes the replay url set by complete_live_stream.
     */
    override val currentUser: LiveData<String>
        get() = _replayUrl
    override val viewerCount: LiveData<Int>
        get() = _viewerCount
    override val likeCount: LiveData<Int>
        get() = _heartCount
    override val pinnedMessage: LiveData<PinnedMessage>
        get() = _pinnedMessage
    override val pinnedEntity: LiveData<Entity>
        get() = _highlightEntity
    override val deletedEntity: LiveData<Entity>
        get() = _unhighlightEntity
    override val streamStatus: LiveData<LiveStreamStatus>
        get() = _livestreamStatus
    /**
     * Exposes the username set by join_reply or update_username_ok.
     */
    override val error: LiveData<String>
        get() = _username
    /**
     * Empty after a successful rename, the server message after a failed one.
     */
    override val notice: LiveData<String>
        get() = _updateUsernameResult

    /**
     * Sends the payload as an update_username event; its outcome comes back through the notice and
     * error values.
     */
    override fun sendCommand(payload: Map<String, Any>) {
        val data = mutableMapOf<String, Any>()
        data.putAll(payload)
        websocketSource.pushMessage("update_username", data)
    }

    /**
     * Sets the playback second, which makes the replay LiveData rebuild its list via
     * getChatsAtTime.
     */
    override fun removeMessage(time: Int) {
        currentPlayback.value = time
    }

    override fun deleteMessage(time: Int){

        // Rewinds only when the newest applied action lies after time. Each popped action is
        // reversed: an undone pin clears the pin, an undone unpin restores its text, and
        // highlights are handled likewise.
        if (actionStack.isNotEmpty() && actionStack.peek().atTime.toInt() > time){
            while (actionStack.isNotEmpty() && actionStack.peek().atTime.toInt() >= time){
                val action = actionStack.pop()
                when(action.actionType){
                    "pin_message" -> _pinnedMessage.value = null
                    "unpin_message" -> _pinnedMessage.value = PinnedMessage(action.payload.text?: "")
                    "highlight_entity" -> _highlightEntity.value = null
                    "unhighlight_entity" -> _highlightEntity.value = Entity("product", action.payload.entityId)
                }
            }

            // Restarts the scan at the newest kept action's second, so the loop below pushes and
            // applies it again. For example, with a pin at 5 and a highlight at 9 applied and time
            // 6, the 9 is undone, the 5 is popped, and seconds 5 to 6 re-apply the pin.
            lastCheckedActionTime = if (actionStack.isNotEmpty()) actionStack.pop().atTime.toInt() else 0
        }

        // Applies stored actions in time order and pushes each one so it can be undone later.
        for (t in lastCheckedActionTime..time) {
            hashMapActions[t]?.let {
                actionStack.push(it)
                when(it.actionType){
                    "pin_message" -> it.payload.text?.let { messagePayload ->
                        _pinnedMessage.value = PinnedMessage(message = messagePayload)
                    }
                    "unpin_message" -> _pinnedMessage.value = null
                    "highlight_entity" -> _highlightEntity.value = Entity("product", it.payload.entityId)
                    "unhighlight_entity" -> _highlightEntity.value = null
                }
            }
        }
        // The next forward call starts scanning just after this second.
        lastCheckedActionTime = time+1
    }

    /**
     * Each sent message gets a fresh random message_id, replacing any message_id given in payload.
     */
    override fun sendMessage(payload: Map<String, Any>) {
        val data = mutableMapOf<String, Any>()
        data.putAll(payload)
        data["message_id"] = UUID.randomUUID().toString()
        websocketSource.pushMessage("message", data)
    }

    fun connectWebSocket() {
        websocketSource.connect()
    }

    /**
     * Pushes an empty heart event through the websocket source.
     */
    override fun disconnect() {
        val data = mutableMapOf<String, Any>()
        websocketSource.pushMessage("heart", data)
    }

    /**
     * Calls the websocket source's disconnect.
     */
    override fun connect() {
        websocketSource.disconnect()
    }

    private suspend fun subscribeToWebSocket() {
        // Subscribes only once; later calls return immediately
        if (isSubscribed) {
            return
        }

        // Set before the channel lookup, so a null channel still blocks later subscriptions.
        isSubscribed = true
        val eventChannel = websocketSource.getEventChannel() ?: return
        // Handles events one at a time until the channel closes; LiveData setValue requires this
        // coroutine to run on the main thread. Numeric counts arrive as Double and are truncated
        // to Int.
        eventChannel.consumeEach { event ->
            event.payload
                ?.let { payload ->
                    when (event.eventType) {
                        "join_batch" -> _viewerCount.value = (payload["viewers_count"] as Double).toInt()
                        "heart_batch" -> _heartCount.value = (payload["batch_count"] as Double).toInt()
                        "pin_message" -> payload["payload"]?.let {
                            // The nested payload map is turned into a PinnedMessage by the shared
                            // mapper.
                            _pinnedMessage.value = pinnedMessageMapper.map(it as Map<String, Any>)
                        }
                        "unpin_message" -> _pinnedMessage.value = null
                        "update_username_ok" -> {
                            (payload["message"] as String).let {
                                _username.value = it
                            }
                            _updateUsernameResult.value = ""
                        }
                        "update_username_error" -> _updateUsernameResult.value = payload["message"] as String
                        "message" -> {
                            try {
                                val chat = messageMapper.map(payload)
                                // Only messages whose sender equals the current username are also
                                // forwarded to FireworkLiveStream.
                                if(chat.from == _username.value){
                                    FireworkLiveStream.sendChatMessage(
                                        id = chat.id,
                                        username = chat.from,
                                        text = chat.message
                                    )
                                }
                                chats.add(chat)
                                // Reassigns the same list so observers are notified of the append.
                                _liveChat.value = chats
                            } catch (error: Throwable) {
                                // A message that fails to map is logged and skipped; the loop
                                // continues with the next event.
                                Log.e("MESSAGE", error.message ?: "")
                            }
                        }
                        "complete_live_stream" -> {
                            // Live chat is emptied when the stream completes, then the replay url
                            // and REPLAY status are published.
                            chats.clear()
                            _liveChat.value = chats
                            val liveStreamDetail = payload["live_stream_detail"] as Map<String, Any>
                            val replayPayload = liveStreamDetail["replay"] as Map<String, Any>
                            replayPayload["url"]?.let{
                                _replayUrl.value = it as String
                            }
                            _livestreamStatus.value = LiveStreamStatus.REPLAY
                        }
                        "start_live_stream" -> {
                            _livestreamStatus.value = LiveStreamStatus.ACTIVE
                        }
                        "resume_live_stream" -> {
                            _livestreamStatus.value = LiveStreamStatus.ACTIVE
                        }
                        "pause_live_stream" -> {
                            _livestreamStatus.value = LiveStreamStatus.PAUSED
                        }
                        "highlight_entity" -> payload["payload"]?.let{
                            // The nested payload map is turned into an Entity by the shared
                            // mapper.
                            _highlightEntity.value =  payloadEntityMapper.map(it as Map<String, Any>)
                        }
                        "join_reply" -> _username.value = payload["username"] as String
                        "unhighlight_entity" -> {
                            _highlightEntity.value = null
                        }
                        "disable_entity" -> {
                            val entityId = (((payload["payload"]
                                    as? Map<*, *>)?.get("entity_id") as? String))
                            // Delivered only while entityFlow is being collected; otherwise the
                            // event is dropped.
                            entityId?.let { disabledEntityCallback?.onEntity(Entity(type = "product", id = it)) }
                        }
                        "enable_entity" -> {
                            val entityId = (((payload["payload"]
                                    as? Map<*, *>)?.get("entity_id") as? String))
                            // Delivered only while entityEvents is being collected; otherwise the
                            // event is dropped.
                            entityId?.let { enabledEntityCallback?.onEntity(Entity(type = "product", id = it)) }
                        }
                    }
                }
        }
    }

    /**
     * Fetches past actions in the background so deleteMessage has them to replay; failures are
     * swallowed.
     */
    override fun startCollecting(scope: CoroutineScope) {
        scope.launch {
            runCatching { getPastActions() }
        }
    }

    /**
     * Sends the payload unchanged as a connect event.
     */
    override fun sendEvent(payload: Map<String, Any>) {
        websocketSource.pushMessage("connect", payload)
    }

    /**
     * Each collection installs its own callback in disabledEntityCallback, replacing any earlier
     * one, and clears the field when the collector stops. trySendBlocking may block the websocket
     * loop while the flow's buffer is full.
     */
    override val entityFlow: Flow<Entity>
        get() = callbackFlow {
            disabledEntityCallback = object : EntityCallback {
                override fun onEntity(entity: Entity) {
                    trySendBlocking(entity)
                }
            }

            awaitClose { disabledEntityCallback = null }
        }

    /**
     * Works like entityFlow but through enabledEntityCallback, so it carries enable_entity events.
     */
    override val entityEvents: Flow<Entity>
        get() = callbackFlow {
            enabledEntityCallback = object : EntityCallback {
                override fun onEntity(entity: Entity) {
                    trySendBlocking(entity)
                }
            }
            awaitClose { enabledEntityCallback = null }
        }

}
