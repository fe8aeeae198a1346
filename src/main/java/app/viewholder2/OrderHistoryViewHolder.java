package app.viewholder2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds only the row view; the loyalty adapter finds the children by id on every bind.
 */
public final class OrderHistoryViewHolder extends RecyclerView.ViewHolder {
    public OrderHistoryViewHolder(View itemView) {
        super(itemView);
    }
}
