/*
 * A holder with no state beyond its item view, so callers find child views themselves.
 */
package app.viewholder2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder6 extends RecyclerView.ViewHolder {
    public ItemViewHolder6(View view) {
        super(view);
    }
}
