package com.velsalin.fireworklibrary.views

import android.view.View
import android.widget.AdapterView

class BaseVideoViewFragmentEmojiListener(
    private val list: ArrayList<String>,
    private val fragment: BaseVideoViewFragment<*>
) : OnItemClickedListener, AdapterView.OnItemClickListener {
    /**
     * position must index the same entry in list, or a different emoji is sent.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val msg: String = list[position]
        fragment.chatViewModel.sendMessage(mapOf("text" to msg))
        // The emoji panel closes after the message is sent.
        fragment.chatViewModel.setShowEmoji(false)
    }
}
