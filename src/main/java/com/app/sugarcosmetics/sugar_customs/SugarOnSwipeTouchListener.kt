/*
 * Touch listener that feeds every touch event to a GestureDetector and turns flings into swipe
 * callbacks. A fling counts only along its dominant axis, and only when both distance and speed on
 * that axis exceed 100. Only onSwipeUp can be overridden, and it receives the fling's end y.
 */
package com.app.sugarcosmetics.sugar_customs

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class SugarOnSwipeTouchListener : View.OnTouchListener {

    private val gestureDetector: GestureDetector

    constructor(c: Context?) {
        gestureDetector = GestureDetector(c, GestureListener())
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(motionEvent)
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            // Returning true from onDown is what keeps the detector tracking the gesture, so later
            // fling events can be reported.
            return true
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                // Example: diffX -150, diffY 40, velocityX -800 takes the horizontal branch and
                // calls onSwipeLeft; a diffX of 90 would trigger nothing.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100f && Math.abs(velocityX) > 100f) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                    }
                } else {
                    if (Math.abs(diffY) > 100f && Math.abs(velocityY) > 100f) {
                        if (diffY > 0) {
                            onSwipeDown()
                        } else {
                            onSwipeUp(e2.y)
                        }
                    }
                }
            } catch (exception: Exception) {
                // Any exception while classifying the fling is printed and swallowed, and the
                // fling is still reported as not consumed.
                exception.printStackTrace()
            }

            // false tells the detector the fling was not consumed.
            return false
        }
    }

    fun onSwipeRight() {

    }

    fun onSwipeLeft() {

    }

    open fun onSwipeUp(clickY: Float) {

    }

    fun onSwipeDown() {

    }
}
