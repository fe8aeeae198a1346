/*
 * Gives a right offset of the sixteen_dp dimension only to the view whose adapter position equals
 * the adapter's item count minus one. Other items keep the base offsets.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/** Sixteen dp after the last item of a horizontal list. */
public final class TrailingSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Without an adapter there is no last item, so nothing is added.
        if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) outRect.right = (int) view.getResources().getDimension(R.dimen.sixteen_dp);
    }
}
