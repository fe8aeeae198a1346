/*
 * A linear layout manager whose smooth scrolls bring the target item to the start of the list, at
 * a speed that can be tuned. smoothScrollToPosition builds a new scroller for each call. That
 * inner scroller asks the outer manager for the scroll direction and reads its scrollSpeed field,
 * using the framework speed while that field is not positive.
 */
package com.app.sugarcosmetics.customview

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SugarLinearLayoutManagerSmoothScroller : LinearLayoutManager {
    /**
     * Read by SpeedAwareSmoothScroller; while it is 0 or less, the framework's default speed is
     * used.
     */
    private var scrollSpeed = 0f

    protected constructor() : super(null) {}

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller = SpeedAwareSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /**
     * SNAP_TO_START makes the target item stop aligned with the top of the list rather than just
     * becoming visible.
     */
    private abstract inner class SnapPreferenceSmoothScroller protected constructor(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    /**
     * The context is force-unwrapped, so a null context throws here.
     */
    private inner class SpeedAwareSmoothScroller(context: Context?) : SnapPreferenceSmoothScroller(context!!) {
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            // Delegating to the outer manager makes the direction follow its orientation and
            // reverse-layout setting.
            return this@SugarLinearLayoutManagerSmoothScroller.computeScrollVectorForPosition(targetPosition)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            if (scrollSpeed <= 0f) return super.calculateSpeedPerPixel(displayMetrics)
            // Gives milliseconds per pixel; for example, scrollSpeed 100 on a 400 dpi screen gives
            // 0.25.
            return scrollSpeed / displayMetrics.densityDpi
        }
    }

    // A vertical list for the given context, as the address chooser builds it.
    constructor(context: Context) : super(context)
}
