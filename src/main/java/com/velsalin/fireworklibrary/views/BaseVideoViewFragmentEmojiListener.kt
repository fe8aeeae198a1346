package com.velsalin.fireworklibrary.views

import android.view.View
import android.widget.AdapterView

class BaseVideoViewFragmentEmojiListener(
    private val list: ArrayList<String>,
    private val fragment: BaseVideoViewFragment<*>
) : OnItemClickedListener, AdapterView.OnItemClickListener {
    /**
     * p2 is the clicked position. It must index the same entry in list, or a different emoji is
     * sent.
     */
    override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
        val msg: String = list[p2]
        fragment.chatViewModel.sendMessage(mapOf("text" to msg))
        // The emoji panel closes after the message is sent.
        fragment.chatViewModel.setShowEmoji(false)
    }
}
