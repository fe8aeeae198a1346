package app.payment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of the preferred net-banking row; it only wraps the row view.
 */
public final class PreferredNetBankingViewHolder extends RecyclerView.ViewHolder {
    public PreferredNetBankingViewHolder(View itemView) {
        super(itemView);
    }
}
