/*
 * Sets item offsets for a RecyclerView. Every item gets 25 px on top and 20 px on the left and
 * right, and one optional adapter position also gets 25 px below.
 */
package app.offers.adapter2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Null means no item gets the extra bottom space.
     */
    public final Integer bottomItemPosition;

    public SpacingDecoration(Integer bottomItemPosition) {
        this.bottomItemPosition = bottomItemPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // This is -1 (NO_POSITION) when the view has no adapter position, for example during
        // removal.
        int currentItemPosition = parent.getChildAdapterPosition(view);
        // Extra bottom space only for the given position
        if (bottomItemPosition != null) {
            // The Integer is unboxed for this comparison. With 3 given, only the child at adapter
            // position 3 gets bottom 25, and the others keep the 0 that super set.
            if (currentItemPosition == bottomItemPosition) {
                outRect.bottom = 25;
            }
        }
        outRect.top = 25;
        outRect.left = 20;
        outRect.right = 20;
    }
}
