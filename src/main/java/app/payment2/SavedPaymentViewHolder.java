/*
 * Holder for a saved card row; SavedCardAdapter finds the row's views through itemView.
 */
package app.payment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SavedPaymentViewHolder extends RecyclerView.ViewHolder {
    public SavedPaymentViewHolder(View itemView) {
        super(itemView);
    }
}
