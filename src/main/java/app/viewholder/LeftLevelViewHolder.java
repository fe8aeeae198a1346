package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds only the row view; the loyalty adapter finds the children by id on every bind.
 */
public final class LeftLevelViewHolder extends RecyclerView.ViewHolder {
    public LeftLevelViewHolder(View itemView) {
        super(itemView);
    }
}
