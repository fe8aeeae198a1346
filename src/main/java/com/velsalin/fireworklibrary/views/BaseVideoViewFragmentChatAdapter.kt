/*
 * Private function object that creates a new ChatAdapter on each invocation.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.chat.ChatAdapter

private object BaseVideoViewFragmentChatAdapter: () -> ChatAdapter {
    override fun invoke() = ChatAdapter()
}
