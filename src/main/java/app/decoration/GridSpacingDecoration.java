/*
 * Computes per-cell offsets for a RecyclerView grid from each cell's adapter position and the span
 * count, so every gap between cells comes out the same width. When includeEdge is set, the outer
 * border gets that width too.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Equal spacing (pixels) between the cells of a grid, and around it when includeEdge is set. */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // The column is position % spanCount. For example, with spanCount 3, position 7 is column
        // 1.
        int column = position % spanCount;
        if (includeEdge) {
            // Edge mode splits spacing so that neighbouring cells' right and left offsets sum to
            // spacing and both outer sides get the full value. With spacing 30 and spanCount 3:
            // column 0 gets left 30 and right 10, column 1 gets left 20 and right 20, and column 2
            // gets left 10 and right 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            // Without edges the outer sides stay at 0. With spacing 30 and spanCount 3: column 0
            // gets left 0 and right 20, column 1 gets 10 and 10, and column 2 gets 20 and 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only rows after the first get a top gap, so the top of the grid stays flush.
            if (position >= spanCount) outRect.top = spacing;
        }
    }
}
