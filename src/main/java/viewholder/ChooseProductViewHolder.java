package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row; the adapter binds it through itemView.
 */
public final class ChooseProductViewHolder extends RecyclerView.ViewHolder {
    public ChooseProductViewHolder(View itemView) {
        super(itemView);
    }
}
