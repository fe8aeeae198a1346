/*
 * Plain RecyclerView holder that wraps a single preferred wallet row view.
 */
package app.payment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PreferredWalletViewHolder extends RecyclerView.ViewHolder {
    public PreferredWalletViewHolder(View itemView) {
        super(itemView);
    }
}
