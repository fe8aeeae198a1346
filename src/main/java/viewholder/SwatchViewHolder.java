package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row; the adapter binds it through itemView.
 */
public final class SwatchViewHolder extends RecyclerView.ViewHolder {
    public SwatchViewHolder(View itemView) {
        super(itemView);
    }
}
