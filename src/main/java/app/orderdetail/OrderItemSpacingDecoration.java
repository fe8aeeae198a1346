/*
 * Adds spacing around list items, giving the item at the last index a wider right margin. The last
 * index is fixed at construction from the count passed in, so the wider margin does not move if
 * the list later grows or shrinks.
 */
package app.orderdetail;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds space to the right, top and bottom of each item.
 * The last item gets a wider right margin.
 */
public final class OrderItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public Integer lastIndex;

    public OrderItemSpacingDecoration(Integer size) {
        lastIndex = size;
        // Example: a size of 4 gives a lastIndex of 3. A null size leaves it null, and then no
        // item gets the wider margin.
        lastIndex = size != null ? size - 1 : null;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);

        // getChildAdapterPosition returns -1 for a view that has no adapter position. Such a view
        // gets the narrow margin, unless lastIndex is also -1, which happens when the size is 0.
        int position = parent.getChildAdapterPosition(view);
        if (lastIndex == null || lastIndex != position)
            outRect.right = (int) view.getResources().getDimension(R.dimen.ten_dp);
        else
            outRect.right = (int) view.getResources().getDimension(R.dimen.dimen_twenty);
        outRect.top = (int) view.getResources().getDimension(R.dimen.ten_dp);
        outRect.bottom = (int) view.getResources().getDimension(R.dimen.ten_dp);
    }
}
