/*
 * Creates the requested ViewModel by reflection through a constructor that takes ChatRepository. A
 * class without one makes getConstructor throw NoSuchMethodException.
 */
package com.velsalin.fireworklibrary.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velsalin.fireworklibrary.chat.data.ChatRepository

internal class ChatViewModelFactory(private val chatRepository: ChatRepository): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(ChatRepository::class.java).newInstance(chatRepository)
    }
}
