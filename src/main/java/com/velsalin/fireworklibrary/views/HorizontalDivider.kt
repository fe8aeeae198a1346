/*
 * Draws the divider drawable under each child that is currently laid out. It spans from the
 * parent's start padding to its width minus its end padding. A null divider draws nothing.
 */
package com.velsalin.fireworklibrary.views

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class HorizontalDivider(private val divider: Drawable?) : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val horizontalMargin = parent.paddingStart
        val rtlHorizontalMargin = parent.width - parent.paddingEnd
        for (item in parent.children) {
            divider?.let {
                // Assumes every child carries RecyclerView.LayoutParams, so the divider starts
                // just below the child's bottom margin.
                val params = item.layoutParams as RecyclerView.LayoutParams
                val top = item.bottom + params.bottomMargin
                val bottom = top + it.intrinsicHeight
                it.setBounds(horizontalMargin, top, rtlHorizontalMargin, bottom)
                it.draw(c)
            }
        }
    }
}
