/*
 * Shows a video-not-available screen whose back button sends a back key press to the hosting
 * activity. The activity then handles it as it would a hardware back key.
 */
package com.velsalin.fireworklibrary.views

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velsalin.fireworklibrary.R

class VideoNotAvailableFragment : Fragment() {

    private fun onBackClicked(view: View) {
        // A key-down and then a key-up are dispatched, because back is handled on the release that
        // follows a press.
        requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fw_fragment_video_not_available, container, false)
        val backButton = rootView.findViewById<View>(R.id.back)
        backButton.setOnClickListener { view -> onBackClicked(view) }
        return rootView
    }
}
