package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row; the adapter binds it through itemView.
 */
public final class HtmlBodyViewHolder extends RecyclerView.ViewHolder {
    public HtmlBodyViewHolder(View itemView) {
        super(itemView);
    }
}
