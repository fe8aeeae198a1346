package decoration

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space in dp around each item of a list, in pixels of the item's screen. */
open class DpSpacingDecoration(
    private val left: Float = 0f, private val top: Float = 0f,
    private val right: Float = 0f, private val bottom: Float = 0f
) : RecyclerView.ItemDecoration() {

    protected fun px(view: View, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.resources.displayMetrics).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(px(view, left), px(view, top), px(view, right), px(view, bottom))
    }
}

/** The thumbnails of a review, side by side. */
class ReviewImageItemDecoration : DpSpacingDecoration(right = 8f)

/** The photos strip of the reviews screen. */
class ImageItemDecoration : DpSpacingDecoration(right = 8f)

/** The product's image strip. */
class ImageSpacing : DpSpacingDecoration(right = 8f)

/** The reviews list, one under another. */
class ReviewSpacing : DpSpacingDecoration(bottom = 16f)

/** The grid of all photos. */
class PhotoGridItemDecoration : DpSpacingDecoration(2f, 2f, 2f, 2f)

/** The shade swatches of a product. */
class SwatchItemDecoration : DpSpacingDecoration(right = 8f)

/** The sugar options of a product, side by side. */
class SugarOptionsSpacingDecoration : DpSpacingDecoration(left = 8f)

/** Room after the last sugar option, so it clears the screen's edge. */
class SugarOptionsLastItemDecoration(private val lastIndex: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == lastIndex) {
            outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, view.resources.displayMetrics).toInt()
        }
    }
}
