/*
 * A plain RecyclerView holder that only wraps the given item view and adds no behaviour.
 */
package app.viewholder2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder7 extends RecyclerView.ViewHolder {
    public ItemViewHolder7(View itemView) {
        super(itemView);
    }
}
