/*
 * Holder for one wallet row; WalletAdapter reaches its views through itemView.
 */
package app.payment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class WalletViewHolder extends RecyclerView.ViewHolder {
    public WalletViewHolder(View itemView) {
        super(itemView);
    }
}
