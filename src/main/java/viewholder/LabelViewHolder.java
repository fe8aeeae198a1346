package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row; the adapter binds it through itemView.
 */
public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public LabelViewHolder(View itemView) {
        super(itemView);
    }
}
