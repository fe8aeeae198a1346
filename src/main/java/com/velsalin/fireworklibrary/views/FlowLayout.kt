/*
 * Lays out children left to right and wraps to a new row when the next child would pass the width,
 * with gutter_space between items and rows. onMeasure counts rows and records the tallest child as
 * lineHeight. onLayout then uses lineHeight as the height of every row, so layout depends on a
 * measure pass having run first.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    var lineHeight: Int = 0
    var gutter_space = 0

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width: Int = r - l
        val count = childCount
        var xpos: Int = paddingLeft
        var ypos: Int = paddingTop

        if (count > 0) {
            var i = 0
            do {
                val child = getChildAt(i)
                if (child.visibility != GONE) {
                    val childw = child.measuredWidth
                    val childh = child.measuredHeight
                    // This wrap test uses the full width r - l, while onMeasure tests against the
                    // width with padding removed.
                    if (xpos + childw > width) {
                        xpos = paddingLeft
                        ypos += lineHeight + gutter_space
                    }
                    child.layout(xpos, ypos, xpos + childw, ypos + childh)
                    xpos += childw + gutter_space
                }
                i++
            } while (i < count)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight

        val count = childCount
        var maxHeight = 0
        var x: Int = paddingLeft
        var y: Int = paddingTop
        var rows = 0
        if (count > 0) {
            var i = 0
            do {
                val child = getChildAt(i)
                if (child.visibility != GONE) {

                    measureChild(child, widthMeasureSpec, heightMeasureSpec)
                    val height = child.measuredHeight
                    maxHeight = Math.max(maxHeight, height)
                    val childw = child.measuredWidth
                    // Example: width 300, gutter 10, no padding, three 100-wide children. x goes
                    // 0, then 110, then 220, and the third child (220 + 100 > 300) starts row 1.
                    if (x + childw > widthSize) {
                        x = paddingLeft
                        rows++
                    }
                    x += childw + gutter_space
                }
                i++
            } while (i < count)
        }

        y += rows * (gutter_space + maxHeight)

        this.lineHeight = maxHeight

        // Height is top padding, plus gutter and tallest child for each wrapped row, plus one more
        // row. With one wrap and a tallest child of 50, that gives 60 + 50 = 110.
        setMeasuredDimension(widthSize, y + maxHeight)
    }

    fun setGutterSpace(gutterSpace: Int) {
        this.gutter_space = gutterSpace
        requestLayout()
    }
}
