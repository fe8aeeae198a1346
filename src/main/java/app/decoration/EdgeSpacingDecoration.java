package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/** Sixteen dp before the first item and after the last one of a horizontal list. */
public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int space = (int) view.getResources().getDimension(R.dimen.sixteen_dp);
        if (position == 0) outRect.left = space;
        if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) outRect.right = space;
    }
}
