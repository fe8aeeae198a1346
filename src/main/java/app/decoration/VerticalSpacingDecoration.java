/*
 * Sets every item's bottom offset to the sixteen_dp dimension, read from the view's resources on
 * each layout pass. Items are therefore separated by that gap, and the last one also has it below.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/** Sixteen dp below every item of a list. */
public final class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = (int) view.getResources().getDimension(R.dimen.sixteen_dp);
    }
}
