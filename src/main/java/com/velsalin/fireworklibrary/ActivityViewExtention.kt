package com.velsalin.fireworklibrary

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View

/**
 * Hides the navigation bar in sticky immersive mode and paints the status bar black, but only on
 * API 21 through 29. From API 30 on, the function does nothing.
 */
fun Activity.applyImmersiveStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            @Suppress("DEPRECATION")
            window.statusBarColor = Color.BLACK
        }
    }
}
