package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row; the adapter binds it through itemView.
 */
public final class ReviewViewHolder extends RecyclerView.ViewHolder {
    public ReviewViewHolder(View itemView) {
        super(itemView);
    }
}
