/*
 * Plain RecyclerView holder that wraps a single payment method row view.
 */
package app.payment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
    public PaymentMethodViewHolder(View itemView) {
        super(itemView);
    }
}
