/*
 * Spaces grid items: each item gets a full gutter below and half a gutter on each side, so
 * neighbouring columns end up one gutter apart.
 */
package com.velsalin.fireworklibrary.views

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemDecorator(
    private val columns: Int,
    private val gutterSpace: Int
) : RecyclerView.ItemDecoration() {

    private val paint: Paint by lazy {
        Paint().apply {
            color = Color.BLACK
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildLayoutPosition(view)
        outRect.bottom = gutterSpace
        outRect.right = gutterSpace / 2
        outRect.left = gutterSpace / 2
        // Only the first row gets a top gutter. For example, with columns 3 and gutterSpace 16,
        // positions 0 to 2 get top 16 and later positions get 0.
        if (adapterPosition < columns) outRect.top = gutterSpace else outRect.top = 0
    }

}
