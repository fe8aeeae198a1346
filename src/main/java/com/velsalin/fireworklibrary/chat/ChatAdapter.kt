/*
 * Shows chat messages in a RecyclerView using three row layouts. getItemViewType turns each
 * message's sender type into a layout resource id. onCreateViewHolder inflates the binding for
 * that id, and onBindViewHolder sets the message on it. ChatDiffUtil works out which rows changed
 * when a new list is submitted. setChatIcon is a standalone helper that picks one of two icons for
 * an ImageView.
 */
package com.velsalin.fireworklibrary.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.data.model.ChatMessage
import com.velsalin.fireworklibrary.databinding.FwHostMessageItemBinding
import com.velsalin.fireworklibrary.databinding.FwMessageItemBinding
import com.velsalin.fireworklibrary.databinding.FwModeratorReplyItemBinding
import java.util.Locale

class ChatAdapter : ListAdapter<ChatMessage, RecyclerView.ViewHolder>(ChatDiffUtil()) {

    inner class MessageViewHolder(val binding: FwMessageItemBinding) : RecyclerView.ViewHolder(binding.root)
    inner class HostMessageViewHolder(val binding: FwHostMessageItemBinding) : RecyclerView.ViewHolder(binding.root)
    inner class ModeratorMessageViewHolder(val binding: FwModeratorReplyItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can compare against
     * it directly. The sender type is matched without regard to case. For example, "Moderator"
     * with no reply uses the host layout, and with a reply it uses the moderator reply layout. An
     * unknown type such as "bot" falls back to the viewer layout.
     */
    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)

        return if (message.senderType.lowercase(Locale.ROOT) == "viewer") {
            R.layout.fw_message_item
        } else if (message.senderType.lowercase(Locale.ROOT) == "moderator") {
            if (message.reply == null) {
                R.layout.fw_host_message_item
            } else {
                R.layout.fw_moderator_reply_item
            }
        } else if (message.senderType.lowercase(Locale.ROOT) == "host") {
            R.layout.fw_host_message_item
        } else {
            R.layout.fw_message_item
        }
    }

    /**
     * executePendingBindings applies the new message right away, so a recycled row does not show
     * the previous message until the next frame.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = getItem(position)
        if (holder is MessageViewHolder) {
            holder.binding.messageItem = message
            holder.binding.executePendingBindings()
        } else if (holder is HostMessageViewHolder) {
            holder.binding.messageItem = message
            holder.binding.executePendingBindings()
        } else if (holder is ModeratorMessageViewHolder) {
            holder.binding.messageItem = message
            holder.binding.executePendingBindings()
        }
    }

    /**
     * Any view type other than the message and reply layouts gets the host binding, which matches
     * the host layout that getItemViewType returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == R.layout.fw_message_item) {
            val binding: FwMessageItemBinding = FwMessageItemBinding.inflate(inflater, parent, false)
            MessageViewHolder(binding)
        } else if (viewType == R.layout.fw_moderator_reply_item){
            val binding: FwModeratorReplyItemBinding = FwModeratorReplyItemBinding.inflate(inflater, parent, false)
            ModeratorMessageViewHolder(binding)
        } else {
            val binding: FwHostMessageItemBinding = FwHostMessageItemBinding.inflate(inflater, parent, false)
            HostMessageViewHolder(binding)
        }


    }

}

/**
 * Only the exact string "host" gets the host icon. Every other value, including different casing,
 * gets the moderator icon.
 */
fun setChatIcon(icon: ImageView, url: String) {
    if (url == "host") icon.setImageResource(R.drawable.fw_host_chat_icon) else
        icon.setImageResource(R.drawable.fw_moderator_icon)
}
