/*
 * A ViewPager that can page vertically by swapping each touch's x and y before the standard
 * horizontal logic sees it, and that can stop handling swipes entirely.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class FireworkViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    private var isVertical: Boolean = false
    var swipeEnabled = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // When swiping is off, both handlers return false, so the pager neither takes nor consumes
        // touches and they stay with its children.
        return if(swipeEnabled) {
            if (isVertical) {
                // Example on a 1000×2000 pager: a touch at (100, 400) is seen as (200, 200).
                val intercepted = super.onInterceptTouchEvent(convertToVerticalEvent(event))
                // swap the coordinates back so the event reaches the children unchanged
                convertToVerticalEvent(event)
                intercepted
            } else {
                super.onInterceptTouchEvent(event)
            }
        }else{
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if(swipeEnabled) {
            if (isVertical) {
                super.onTouchEvent(convertToVerticalEvent(event))
            } else {
                super.onTouchEvent(event)
            }
        }else{
            false
        }
    }

    fun setOrientation(orientation: Int) {
        // 1 selects horizontal and 2 vertical paging; other values leave the orientation
        // unchanged.
        when (orientation) {
            1 -> {
                isVertical = false
                setPageTransformer(false, null)
                // Pages keep the offsets the transformer gave them until these are cleared.
                for (i in 0 until childCount) getChildAt(i).run { translationX = 0f; translationY = 0f; alpha = 1f }
            }
            2 -> {
                isVertical = true
                setPageTransformer(true, VerticalPageTransformer())
            }
        }
    }

    fun setPagingEnabled(swipeEnabled: Boolean){
        this.swipeEnabled = swipeEnabled
    }
}
