package holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row; the adapter binds it through itemView.
 */
public final class OpenWithViewHolder extends RecyclerView.ViewHolder {
    public OpenWithViewHolder(View itemView) {
        super(itemView);
    }
}
