/*
 * Rows are matched by message id and redrawn when the two messages compare unequal.
 */
package com.velsalin.fireworklibrary.chat

import androidx.recyclerview.widget.DiffUtil
import com.velsalin.fireworklibrary.data.model.ChatMessage

internal class ChatDiffUtil : DiffUtil.ItemCallback<ChatMessage>() {
    override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean =
        oldItem == newItem
}
