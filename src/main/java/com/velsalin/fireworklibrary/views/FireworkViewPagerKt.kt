@file:JvmName("FireworkViewPagerKt")

package com.velsalin.fireworklibrary.views

import android.view.MotionEvent
import android.view.View

// Swaps x and y, scaled to the pager's size, so that a vertical swipe is handled as a horizontal one
internal fun FireworkViewPager.convertToVerticalEvent(ev: MotionEvent): MotionEvent{
    val pagerWidth = this.width.toFloat()
    val pagerHeight = this.height.toFloat()
    // On a 1080x1920 pager, (540, 480) becomes (270, 960). Applying it again gives back (540,
    // 480).
    ev.setLocation(ev.y / pagerHeight * pagerWidth, ev.x / pagerWidth * pagerHeight)
    return ev
}

internal fun View.transformPage(position: Float){
    if (position < -1) { // [-Infinity,-1)
        // This page is way off-screen to the left.
        alpha = 0F
    } else if (position <= 1) { // [-1,1]
        alpha = 1F
        // Cancels the normal sideways slide and moves the page down by its position, so position 1
        // is one page below.
        translationX = width * -position
        translationY = height * position
    } else { // (1,+Infinity]
        // This page is way off-screen to the right.
        alpha = 0F
    }
}
