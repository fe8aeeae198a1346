package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row; the adapter binds it through itemView.
 */
public final class BitmapImageViewHolder extends RecyclerView.ViewHolder {
    public BitmapImageViewHolder(View itemView) {
        super(itemView);
    }
}
