/*
 * Spaces a horizontal list so neighbouring items sit one gutter apart while the outer edges get no
 * space. The first item gets only a right half-gutter, the last only a left one, and the rest get
 * both.
 */
package com.velsalin.fireworklibrary.views

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalItemDecorator(
    private val gutterSpace: Int
) : RecyclerView.ItemDecoration() {

    private val paint: Paint by lazy {
        Paint().apply {
            color = Color.BLACK
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildLayoutPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // spacing between items
        val eachSide = gutterSpace / 2
        when (adapterPosition) {
            // With gutterSpace 10, eachSide is 5. A list with a single item matches this branch
            // first, so it gets only a right offset.
            0 -> outRect.right = eachSide

            // With no adapter, itemCount is 0, so this branch compares against -1 and never
            // matches.
            itemCount - 1 -> outRect.left = eachSide

            else -> {
                outRect.left = eachSide
                outRect.right = eachSide
            }
        }
    }

}
