package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row; the adapter binds it through itemView.
 */
public final class ReviewImageViewHolder extends RecyclerView.ViewHolder {
    public ReviewImageViewHolder(View itemView) {
        super(itemView);
    }
}
