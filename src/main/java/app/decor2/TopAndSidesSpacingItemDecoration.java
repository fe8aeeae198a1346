/*
 * Adds a sixteen_dp gap above and on both sides of every RecyclerView item, with no bottom gap, so
 * in a vertical list items are separated only by the next item's top gap.
 */
package app.decor2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

import kotlin.jvm.internal.Intrinsics;

public final class TopAndSidesSpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // These are assigned after the base call, so these three edges override whatever it set
        // while bottom keeps its base value.
        outRect.top = (int) view.getResources().getDimension(R.dimen.sixteen_dp);
        outRect.left = (int) view.getResources().getDimension(R.dimen.sixteen_dp);
        outRect.right = (int) view.getResources().getDimension(R.dimen.sixteen_dp);
    }
}
