/*
 * Puts a sixteen_dp gap on both the left and right of each RecyclerView item, so two items side by
 * side sit two such gaps apart; top and bottom stay as the base class sets them.
 */
package app.decor2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

import kotlin.jvm.internal.Intrinsics;

public final class HorizontalSpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // The dimension is read once for each edge, and each float is truncated to whole pixels.
        outRect.left = (int) view.getResources().getDimension(R.dimen.sixteen_dp);
        outRect.right = (int) view.getResources().getDimension(R.dimen.sixteen_dp);
    }
}
