/*
 * Pads every list item left and right by the tewnty_four_dp dimension, and adds a fifteen_dp
 * bottom gap only under the item at lastPosition.
 */
package app.collection.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
  /**
   * Adapter position that gets the bottom gap; null means no item gets one.
   */
  public final Integer lastPosition;

  public BottomSpacingDecoration(Integer lastPosition) {
    this.lastPosition = lastPosition;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(outRect, "outRect");
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(state, "state");
    super.getItemOffsets(outRect, view, parent, state);
    outRect.left = view.getResources().getDimensionPixelSize(R.dimen.tewnty_four_dp);
    outRect.right = view.getResources().getDimensionPixelSize(R.dimen.tewnty_four_dp);
    int position = parent.getChildAdapterPosition(view);
    // The null check comes first because the comparison unboxes lastPosition. The top offset stays
    // at the zero the superclass sets.
    if (this.lastPosition != null && position == this.lastPosition) {
      outRect.bottom = view.getResources().getDimensionPixelSize(R.dimen.fifteen_dp);
    }

  }
}
