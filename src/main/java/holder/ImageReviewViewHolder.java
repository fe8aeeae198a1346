package holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row; the adapter binds it through itemView.
 */
public final class ImageReviewViewHolder extends RecyclerView.ViewHolder {
    public ImageReviewViewHolder(View itemView) {
        super(itemView);
    }
}
