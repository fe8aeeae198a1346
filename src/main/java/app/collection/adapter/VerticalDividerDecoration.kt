/*
 * Item decoration for a vertical list that insets every item 20 pixels on each side and draws a
 * drawable line beneath each visible item. The line's width comes from an anchor view inside the
 * first visible item, narrowed by 5 pixels at each end.
 */
package app.collection.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

class VerticalDividerDecoration(mContext: Context, anchorViewId: Int) :
    RecyclerView.ItemDecoration() {
    private var divider: Drawable? = null
    private var anchorViewId: Int = anchorViewId

    init {
        divider = androidx.core.content.ContextCompat.getDrawable(mContext, R.drawable.drawable_vertical_line)
    }

    /**
     * Only horizontal insets are added, so no vertical space is reserved and each line is drawn
     * over whatever lies just below the item's bottom margin.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = 20
        outRect.right = 20
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Nothing is drawn while the list has no children; the anchor id must exist in the first
        // child's layout.
        val firstChild = parent.getChildAt(0)
        if (firstChild != null) {
            // the divider spans the horizontal bounds of the anchor view in the first child
            val anchorView = firstChild.findViewById<View>(anchorViewId)
            val dividerLeft = anchorView.left
            val dividerRight = anchorView.right

            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams
                val dividerTop = child.bottom + params.bottomMargin
                // The line's thickness is the drawable's intrinsic height.
                val dividerBottom = dividerTop + divider!!.intrinsicHeight

                divider!!.setBounds(dividerLeft + 5, dividerTop, dividerRight - 5, dividerBottom)
                divider!!.draw(c)
            }
        }
    }
}
