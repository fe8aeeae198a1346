package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row; the adapter binds it through itemView.
 */
public final class UrlImageViewHolder extends RecyclerView.ViewHolder {
    public UrlImageViewHolder(View itemView) {
        super(itemView);
    }
}
