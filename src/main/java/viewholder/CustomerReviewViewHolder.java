package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row; the adapter binds it through itemView.
 */
public final class CustomerReviewViewHolder extends RecyclerView.ViewHolder {
    public CustomerReviewViewHolder(View itemView) {
        super(itemView);
    }
}
