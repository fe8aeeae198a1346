/*
 * Spaces vertically stacked RecyclerView items with the full gutter on the left and right and half
 * of it above and below.
 */
package com.velsalin.fireworklibrary.views

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalItemDecorator(private val gutterSpace: Int) : RecyclerView.ItemDecoration() {
    private val paint: Paint by lazy {
        Paint().apply {
            color = Color.BLACK
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = gutterSpace
        outRect.left = gutterSpace
        // Two neighbouring halves add up to one gutter between items; integer division drops odd
        // remainders, so 15 gives 7 on each side.
        outRect.top = gutterSpace / 2
        outRect.bottom = gutterSpace / 2
    }
}
