/*
 * Declares the chat contract for one stream: connecting and disconnecting, fetching current and
 * past messages, sending messages, commands and events, removing or deleting messages by numeric
 * id, and observable state as LiveData or Flow. The message getters and startCollecting take a
 * CoroutineScope supplied by the caller.
 */
package com.velsalin.fireworklibrary.chat.data

import androidx.lifecycle.LiveData
import com.velsalin.fireworklibrary.data.Entity
import com.velsalin.fireworklibrary.data.model.ChatMessage
import com.velsalin.fireworklibrary.data.model.PinnedMessage
import com.velsalin.fireworklibrary.models.LiveStreamStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface ChatRepository {

    fun connect()

    fun disconnect()

    fun getMessages(scope: CoroutineScope): LiveData<List<ChatMessage>>

    fun getPastMessages(scope: CoroutineScope): LiveData<List<ChatMessage>>

    /**
     * Payloads are untyped maps, so nothing here checks their keys or value types.
     */
    fun sendMessage(message: Map<String, Any>)

    fun sendCommand(command: Map<String, Any>)

    fun removeMessage(id: Int)

    fun deleteMessage(id: Int)

    val currentUser: LiveData<String>

    val streamStatus: LiveData<LiveStreamStatus>

    val pinnedMessage: LiveData<PinnedMessage>

    val pinnedEntity: LiveData<Entity>

    val deletedEntity: LiveData<Entity>

    val viewerCount: LiveData<Int>

    val likeCount: LiveData<Int>

    /**
     * Both entity flows allow null, so collectors must handle a missing entity.
     */
    val entityFlow: Flow<Entity?>

    val entityEvents: Flow<Entity?>

    val error: LiveData<String>

    val notice: LiveData<String>

    fun startCollecting(scope: CoroutineScope)

    fun sendEvent(event: Map<String, Any>)
}
