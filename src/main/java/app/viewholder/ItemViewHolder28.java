/*
 * Holds a RecyclerView item view and adds no fields or binding logic.
 */
package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder28 extends RecyclerView.ViewHolder {
    public ItemViewHolder28(View itemView) {
        super(itemView);
    }
}
