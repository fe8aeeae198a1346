package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row; the adapter binds it through itemView.
 */
public final class SingleReviewViewHolder extends RecyclerView.ViewHolder {
    public SingleReviewViewHolder(View itemView) {
        super(itemView);
    }
}
