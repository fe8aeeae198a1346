/*
 * Gives each RecyclerView item a fixed gap of 20 pixels above and on both sides, and none below.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The base call zeroes all four offsets first, so the bottom offset stays 0.
        super.getItemOffsets(outRect, view, parent, state);

        //Verticle Space by 20 Pixels
        outRect.top = 20;

        // Left and Right Space by 20 Pixels
        outRect.left = 20;
        outRect.right = 20;
    }
}
