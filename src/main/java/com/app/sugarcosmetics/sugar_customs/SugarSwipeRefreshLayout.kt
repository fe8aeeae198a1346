/*
 * A swipe-to-refresh layout that starts a refresh only when its registered list is at the top and
 * the finger is not moving sideways. addRecyclerView must be called with a RecyclerView that uses
 * a LinearLayoutManager before touches arrive, because onInterceptTouchEvent reads that manager on
 * every event. ACTION_DOWN records the x position, and later moves are compared with it.
 */
package com.app.sugarcosmetics.sugar_customs

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class SugarSwipeRefreshLayout(context: Context?, attrs: AttributeSet?) :
    SwipeRefreshLayout(context!!, attrs) {
    private var recyclerView: RecyclerView? = null
    private var mPrevX: Float = 0f
    private val mTouchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    fun addRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
        val isVisible =
            layoutManager.itemCount == 0 || layoutManager.findFirstCompletelyVisibleItemPosition() == 0
        println("Visible : $isVisible")
        // Refresh gestures are intercepted only while the list is empty or the first item is fully
        // visible, that is, the list is at the top.
        if (!isVisible) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> mPrevX = MotionEvent.obtain(event).x

            MotionEvent.ACTION_MOVE -> {
                val eventX = event.x
                val xDiff = abs(eventX - mPrevX)
                // Sideways drift beyond the touch slop leaves the gesture to the children. With a
                // slop of 24 px, a 30 px sideways move returns false.
                if (xDiff > mTouchSlop) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
