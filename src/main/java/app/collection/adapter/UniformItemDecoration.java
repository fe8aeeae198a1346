package app.collection.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every side gets 16 px whatever the position, because both parity branches set the same value.
 */
public final class UniformItemDecoration extends RecyclerView.ItemDecoration {
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    rp.r_2.g(outRect, "outRect");
    rp.r_2.g(view, "view");
    rp.r_2.g(parent, "parent");
    rp.r_2.g(state, "state");
    super.getItemOffsets(outRect, view, parent, state);
    int position = parent.getChildAdapterPosition(view);
    outRect.top = 16;
    outRect.bottom = 16;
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
