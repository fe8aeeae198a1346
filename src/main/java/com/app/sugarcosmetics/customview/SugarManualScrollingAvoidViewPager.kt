/*
 * A ViewPager whose pages change only from code: touches are never intercepted or handled, and
 * every page change jumps at once, whatever the caller asks for.
 */
package com.app.sugarcosmetics.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class SugarManualScrollingAvoidViewPager @JvmOverloads constructor(
        context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    private var viewsById: MutableMap<Int, View> = mutableMapOf()

    /**
     * smoothScroll is ignored, and passing false makes the switch instant.
     */
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, false)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

    /**
     * Returning false here and in onTouchEvent means swipes never turn pages and the touch goes
     * back up to the parents.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
