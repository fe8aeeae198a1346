package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row; the adapter binds it through itemView.
 */
public final class ReviewImageViewHolder2 extends RecyclerView.ViewHolder {
    public ReviewImageViewHolder2(View itemView) {
        super(itemView);
    }
}
