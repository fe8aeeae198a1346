/*
 * Gives every list item a 16 px gap on all four sides, whatever its adapter position, including -1
 * for a view without one.
 */
package app.collection.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class UniformItemDecoration extends RecyclerView.ItemDecoration {
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(outRect, "outRect");
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(state, "state");
    super.getItemOffsets(outRect, view, parent, state);
    int position = parent.getChildAdapterPosition(view);
    // Values are raw pixels, not dp, so the gap looks smaller on denser screens.
    outRect.top = 16;
    outRect.bottom = 16;
    // Even and odd positions take the same side values here.
    if (position % 2 == 0) {
      outRect.right = 16;
    } else {
      outRect.right = 16;
    }

    if (position % 2 != 0) {
      outRect.left = 16;
    } else {
      outRect.left = 16;
    }

  }
}
