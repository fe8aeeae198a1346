/*
 * Holder for one UPI row; UpiAdapter reaches its views through itemView.
 */
package app.payment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class UpiViewHolder extends RecyclerView.ViewHolder {
    public UpiViewHolder(View itemView) {
        super(itemView);
    }
}
