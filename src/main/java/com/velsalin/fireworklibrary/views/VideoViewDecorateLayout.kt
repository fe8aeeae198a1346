/*
 * Hides the soft keyboard when a touch starts outside certain child areas. On each ACTION_DOWN,
 * dispatchTouchEvent checks whether the hosting Activity has a focused view. It then tests the raw
 * touch point against the screen bounds of three children using isTouchInside. If the touch is
 * outside all of them, it changes the focus flags of the focused view and calls hideSoftInput.
 */
package com.velsalin.fireworklibrary.views

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.velsalin.fireworklibrary.R

class VideoViewDecorateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        if (me.action == MotionEvent.ACTION_DOWN) {
            // Only a context that is the Activity itself passes this check; a wrapped context
            // skips the keyboard handling entirely.
            val activity = if (context is Activity) context as Activity else null
            val view = if (activity == null) null else activity!!.getCurrentFocus()
            if (view != null) {
                val edit = findViewById<LinearLayout>(R.id.video_tools)
                val editName = findViewById<ConstraintLayout>(R.id.edit_name_dialog)
                val username = findViewById<TextView>(R.id.username)

                val isTouchEdit = isTouchInside(edit, me)
                // An invisible dialog keeps its size, so without the visibility check taps over
                // its empty area would keep the keyboard open.
                val isTouchEditName = editName?.visibility == View.VISIBLE && isTouchInside(editName, me)
                val isTouchUsername = isTouchInside(username, me)

                if (!isTouchEdit && !isTouchEditName && !isTouchUsername) {
                    view.isFocusable = false
                    view.isFocusableInTouchMode = true
                    hideSoftInput(view.windowToken)

                }
            }

        }
        // The event always continues to normal dispatch, so children still get the touch.
        return super.dispatchTouchEvent(me)
    }

    /**
     * 隐藏输入板
     * @param binder [Activity.getCurrentFocus.getWindowToken]
     */
    fun hideSoftInput(binder: IBinder?) {
        if (binder != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS leaves a keyboard the user explicitly forced open.
            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * 当点击事件在view区域中时，返回true。返回false。
     * @param view：需要判断的view视图
     * @param ev：点击事件
     * @return 点击区域在view中返回true，不在返回false
     */
    fun isTouchInside(view: View?, ev: MotionEvent): Boolean {
        // A missing child, such as an id absent from this layout, counts as outside.
        if (view == null) return false
        var outLocation = IntArray(2)
        view.getLocationOnScreen(outLocation)
        // Raw screen coordinates match getLocationOnScreen, and the edges are inclusive: a view at
        // x=100 with width 50 accepts rawX from 100 to 150.
        return (ev.rawX >= outLocation[0]
                && ev.rawX <= outLocation[0] + view.width
                && ev.rawY >= outLocation[1]
                && ev.rawY <= outLocation[1] + view.height)
    }
}
