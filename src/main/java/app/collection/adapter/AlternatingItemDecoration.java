/*
 * Gives each grid item a 16 px gap above and below, in raw pixels rather than dp. Side gaps
 * alternate by adapter position: even positions get 32 px on the left and 16 on the right, and odd
 * positions get the reverse.
 */
package app.collection.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class AlternatingItemDecoration extends RecyclerView.ItemDecoration {
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(outRect, "outRect");
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(state, "state");
    super.getItemOffsets(outRect, view, parent, state);
    // A view with no adapter position yields -1, and -1 % 2 is -1, so that view takes the
    // odd-position insets.
    int position = parent.getChildAdapterPosition(view);
    outRect.top = 16;
    outRect.bottom = 16;
    if (position % 2 == 0) {
      outRect.right = 16;
    } else {
      outRect.right = 32;
    }

    if (position % 2 != 0) {
      outRect.left = 16;
    } else {
      outRect.left = 32;
    }

  }
}
