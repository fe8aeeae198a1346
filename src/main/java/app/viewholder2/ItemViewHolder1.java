/*
 * A bare RecyclerView holder that only wraps the given item view, with no fields or binding.
 */
package app.viewholder2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder1 extends RecyclerView.ViewHolder {
    public ItemViewHolder1(View itemView) {
        super(itemView);
    }
}
