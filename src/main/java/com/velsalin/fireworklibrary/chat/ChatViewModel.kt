/*
 * Holds chat screen state as LiveData and passes user actions on to ChatRepository. Repository
 * notices are republished through updateUsernameResult, and a blank notice closes the username
 * dialog. The two input focus flags are merged into a single focusEditText value. getMessages
 * picks a message source based on the stream status. updateCurrentTime calls the repository's
 * message removal at most once per second of playback.
 */
package com.velsalin.fireworklibrary.chat

import android.view.View
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velsalin.fireworklibrary.chat.data.ChatRepository
import com.velsalin.fireworklibrary.data.model.ChatMessage
import com.velsalin.fireworklibrary.livestream.data.model.Livestream
import com.velsalin.fireworklibrary.models.LiveStreamStatus

class ChatViewModel(private val chatRepository: ChatRepository): ViewModel() {

    private val _chatFocus = MutableLiveData(false)

    private val _chatText = MutableLiveData<String?>()
    val chatText: MutableLiveData<String?>
    get() = _chatText

    private val _showEmoji = MutableLiveData(false)
    val showEmoji: LiveData<Boolean>
    get() = _showEmoji

    private val _messageSent = MutableLiveData(false)
    val messageSent: LiveData<Boolean>
    get() = _messageSent


    private val _showEditUsernameDialog = MutableLiveData(false)
    val showEditUsernameDialog: MutableLiveData<Boolean>
        get() = _showEditUsernameDialog

    /**
     * Int.MIN_VALUE divided by 1000 is -2147483, so no computed second can equal this start value.
     * That guarantees the first updateCurrentTime call always reaches the repository.
     */
    private var currentTime: Int = Int.MIN_VALUE

    private val username = chatRepository.error

    /**
     * Receives every value of chatRepository.notice through the source added in init.
     */
    val updateUsernameResult = MediatorLiveData<String>()

    fun sendMessage(msg: Map<String, Any?>) {
        chatRepository.sendMessage(msg as Map<String, Any>)
        _messageSent.value = true
    }

    private val _dialogUsernameText = MutableLiveData<String>()
    val dialogUsernameText: MutableLiveData<String>
        get() = _dialogUsernameText

    private val _editUsernameFocus = MutableLiveData(false)

    private val _focusEditText = MediatorLiveData<Boolean>()
    val focusEditText: LiveData<Boolean>
        get() = _focusEditText

    fun setShowEmoji(value: Boolean) {
        _showEmoji.value = value
    }

    /**
     * Sends the dialog text as a "username" command, or an empty string when the text is unset.
     * The dialog is only closed later, when a blank notice arrives.
     */
    fun onSaveUsernameClick(view: View) {
        chatRepository.sendCommand(mapOf("username" to (_dialogUsernameText.value ?: "")))
    }

    init {
        updateUsernameResult.addSource(chatRepository.notice, Observer {
            refreshChatData(updateUsernameResult, it)
        })

        // Each source delivers separately, so these locals keep the latest value of each flag.
        // They start false to match the initial LiveData values.
        var chatFocus = false
        var editUsernameFocus = false

        // The edit text counts as focused while either input has focus
        fun combineFocus() {
            _focusEditText.value = (chatFocus || editUsernameFocus)
        }
        _focusEditText.addSource(_chatFocus, Observer {
            chatFocus = it
            combineFocus()
        })

        _focusEditText.addSource(_editUsernameFocus, Observer {
            editUsernameFocus = it
            combineFocus()
        })
    }

    /**
     * A null or blank notice hides the dialog. Any other notice leaves the dialog as it is.
     */
    private fun refreshChatData(updateUsernameResult: MediatorLiveData<String>, notice: String?) {
        updateUsernameResult.value = notice
        if (notice.isNullOrBlank()) setShowEditUsernameDialog(false)
    }


    fun disconnect() {
        chatRepository.disconnect()
    }

    override fun onCleared() {
        chatRepository.connect()
        super.onCleared()
    }

    /**
     * IDLE, ACTIVE and PAUSED streams read past messages. REPLAY and COMPLETED streams call
     * startCollecting before getMessages. Any other status returns null, which callers must
     * handle.
     */
    fun getMessages(stream: Livestream): LiveData<List<ChatMessage>>? {
        return when (stream.status) {
            LiveStreamStatus.IDLE,
            LiveStreamStatus.ACTIVE,
            LiveStreamStatus.PAUSED -> {
                chatRepository.getPastMessages(viewModelScope)
            }
            LiveStreamStatus.REPLAY,
            LiveStreamStatus.COMPLETED -> {
                chatRepository.startCollecting(viewModelScope)
                chatRepository.getMessages(viewModelScope)
            }
            else -> null
        }
    }

    /**
     * The text may be null when sent. The input is then cleared to null.
     */
    fun onSendClick(view: View) {
        sendMessage(mapOf("text" to _chatText.value))
        _chatText.value = null
    }

    fun setChatFocus(focus: Boolean) {
        _chatFocus.value = focus
    }

    fun setChatText(text: String?) {
        _chatText.value = text
    }

    /**
     * Playback milliseconds are reduced to whole seconds. For example, 12345 and 12999 both give
     * 12, so only the first triggers the repository calls. Seeking backwards also counts as a
     * change.
     */
    fun updateCurrentTime(time: Int) {
        val newTime = time / 1000
        if (currentTime != newTime) {
            currentTime = newTime
            chatRepository.removeMessage(currentTime)
            chatRepository.deleteMessage(currentTime)
        }
    }

    fun setDialogUsernameText(text: String?) {
        _dialogUsernameText.value = text
    }

    fun setEditUsernameFocus(focus: Boolean) {
        _editUsernameFocus.value = focus
    }

    /**
     * Opening the dialog prefills it from the username field. Closing it clears the text to null.
     */
    fun setShowEditUsernameDialog(show: Boolean) {
        _showEditUsernameDialog.value = show
        if (show) {
            _dialogUsernameText.value = username.value
        } else {
            _dialogUsernameText.value = null
        }
    }
}

/**
 * setSelection throws IndexOutOfBoundsException if position is outside the current text length.
 */
fun setCursorPosition(v: EditText, position: Int) {
    v.setSelection(position)
}
