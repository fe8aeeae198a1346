/*
 * Item decoration that pushes every RecyclerView row 20 pixels down, leaving the other offsets as
 * super set them.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Raw pixels, so the gap's physical size depends on screen density.
        outRect.top = 20;
    }

}
