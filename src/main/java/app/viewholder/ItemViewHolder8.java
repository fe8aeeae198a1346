/*
 * Holds a RecyclerView item view and adds no fields or binding logic.
 */
package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder8 extends RecyclerView.ViewHolder {
    public ItemViewHolder8(View itemView) {
        super(itemView);
    }
}
