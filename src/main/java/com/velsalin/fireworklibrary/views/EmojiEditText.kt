/*
 * An edit text that treats its right-hand compound drawable as an emoji button. A touch released
 * over that drawable turns focusability off and notifies the registered listener, and a release
 * elsewhere turns it back on. The drawable is captured once at construction, so
 * setDrawableRightVisible can hide it and show it again.
 */
package com.velsalin.fireworklibrary.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class EmojiEditText: AppCompatEditText {
    private var emojiDrawable: Drawable? = null
    private var onClickEmojiListener: OnClickEmojiListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        initEmojiDrawable()
    }

    fun initEmojiDrawable() {
        // Index 2 of compoundDrawables is the right-hand drawable. If the layout set none, the
        // field stays null and every emoji behaviour below is skipped.
        emojiDrawable = compoundDrawables[2]
        val drawable = emojiDrawable ?: return
        drawable.setBounds(0, 0, drawable.intrinsicWidth, emojiDrawable?.intrinsicHeight ?: 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && emojiDrawable != null) {
            // The hit strip lies between the drawable's outer edge and the plain right padding.
            // For example, width 500, totalPaddingRight 80 and paddingRight 10 accept x strictly
            // between 420 and 490.
            if (event.x > width - totalPaddingRight && event.x < width - paddingRight) {
                // Clearing focusability keeps a tap on the drawable from giving the field focus.
                // The event still reaches super at the end.
                isFocusableInTouchMode = false
                isFocusable = false
                onClickEmojiListener?.onDrawableClick()
            } else {
                isFocusableInTouchMode = true
                isFocusable = true
            }
        }
        return super.onTouchEvent(event)
    }

    fun setDrawableRightVisible(visible: Boolean) {
        if (visible) {
            // Puts back the drawable captured at construction, so showing it has an effect only if
            // one existed then.
            setCompoundDrawables(
                compoundDrawables[0],
                compoundDrawables[1],
                emojiDrawable,
                compoundDrawables[3]
            )
        } else {
            setCompoundDrawables(
                compoundDrawables[0],
                compoundDrawables[1], null, compoundDrawables[3]
            )
        }
    }

    interface OnClickEmojiListener {
        fun onDrawableClick()
    }

    fun setOnClickEmojiListener(onClickEmojiListener: OnClickEmojiListener?) {
        this.onClickEmojiListener = onClickEmojiListener
    }
}
