/*
 * Plain holder for a line-item row; LineItemsAdapter finds the child views through itemView on
 * each bind.
 */
package app.payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LineItemViewHolder extends RecyclerView.ViewHolder {
    public LineItemViewHolder(View itemView) {
        super(itemView);
    }
}
