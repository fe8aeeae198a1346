/*
 * A RecyclerView that can never take focus: both focus setters ignore their argument and always
 * pass false to the superclass.
 */
package com.app.sugarcosmetics.sugar_customs

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class SugarRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    override fun setFocusable(focusable: Boolean) = super.setFocusable(false)

    override fun setFocusableInTouchMode(focusableInTouchMode: Boolean) =
        super.setFocusableInTouchMode(false)
}
