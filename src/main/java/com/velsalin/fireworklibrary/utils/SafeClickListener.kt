package com.velsalin.fireworklibrary.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener(private val onSafeClick: (View) -> Unit) : View.OnClickListener {

    /**
     * In milliseconds.
     */
    private var defaultInterval: Int = 1000
    private var lastTimeClicked: Long = 0

    // Ignores clicks that arrive within defaultInterval of the last accepted one.
    override fun onClick(v: View) {
        // elapsedRealtime is monotonic, so wall-clock changes cannot block or unblock clicks.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
