package app.viewholder2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds only the row view; the loyalty adapter finds the children by id on every bind.
 */
public final class FirstLevelEndViewHolder extends RecyclerView.ViewHolder {
    public FirstLevelEndViewHolder(View itemView) {
        super(itemView);
    }
}
