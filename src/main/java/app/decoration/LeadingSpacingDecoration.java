/*
 * Adds a left offset of the sixteen_dp dimension to the view at adapter position 0. Every other
 * item keeps the offsets the base class sets.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/** Sixteen dp before the first item of a horizontal list. */
public final class LeadingSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0) outRect.left = (int) view.getResources().getDimension(R.dimen.sixteen_dp);
    }
}
