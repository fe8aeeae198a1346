/*
 * Gives each RecyclerView item a bottom gap equal to the sixteen_dp dimension, leaving the other
 * edges as the base class sets them.
 */
package app.decor2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // getDimension returns pixels as a float and the cast truncates it, e.g. 42.0 stays 42 and
        // 42.9 becomes 42.
        outRect.bottom = (int) view.getResources().getDimension(R.dimen.sixteen_dp);
    }
}
