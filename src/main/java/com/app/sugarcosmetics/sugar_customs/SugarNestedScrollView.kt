/*
 * Nested scroll view that hides the soft keyboard whenever it examines a touch for interception,
 * then defers to normal NestedScrollView handling so scrolling itself is unchanged.
 */
package com.app.sugarcosmetics.sugar_customs

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.NestedScrollView

class SugarNestedScrollView(context: Context, attrs: AttributeSet?) :
        NestedScrollView(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A flags value of 0 requests a plain hide with no extra conditions.
        inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
        return super.onInterceptTouchEvent(ev)
    }
}
