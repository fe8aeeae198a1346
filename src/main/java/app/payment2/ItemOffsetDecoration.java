/*
 * Adds a fixed right-hand gap after each RecyclerView item, sized from the sixteen_dp dimension
 * resource.
 */
package app.payment2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

import kotlin.jvm.internal.Intrinsics;

public final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // The base call resets outRect to zero, so only the right side ends up non-zero.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = view.getContext().getResources().getDimensionPixelSize(R.dimen.sixteen_dp);
    }
}
