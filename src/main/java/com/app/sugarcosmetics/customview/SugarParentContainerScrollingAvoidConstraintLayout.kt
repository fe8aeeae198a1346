/*
 * A ConstraintLayout that keeps any gesture it handles itself, so scrolling ancestors cannot take
 * over the touch.
 */
package com.app.sugarcosmetics.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class SugarParentContainerScrollingAvoidConstraintLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private var viewsById: MutableMap<Int, View> = mutableMapOf()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Tells every ancestor not to intercept the rest of this gesture; returning true then
        // claims the following events.
        parent.requestDisallowInterceptTouchEvent(true)
        return true
    }
}
