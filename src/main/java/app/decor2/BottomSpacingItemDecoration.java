package app.decor2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

import rp.r_2;

public final class BottomSpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        r_2.g(outRect, "outRect");
        r_2.g(view, "view");
        r_2.g(parent, "parent");
        r_2.g(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom gets space; the base call left the other sides at 0. The cast drops any
        // fractional pixel.
        outRect.bottom = (int) view.getResources().getDimension(R.dimen.sixteen_dp);
    }
}
