/*
 * Draws a line under each visible RecyclerView child, from the parent's left padding to its right
 * padding. The line starts at the child's bottom plus its bottom margin and is as tall as the
 * drawable's intrinsic height. It is drawn in onDraw, so it lies beneath the item views.
 */
package app.payment2

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

class VerticalDividerDecoration(mContext: Context) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(mContext, R.drawable.drawable_vertical_line)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            // For a child bottom of 100, a margin of 8 and a 2-pixel drawable, the line spans 108
            // to 110.
            val bottom = top + divider!!.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
