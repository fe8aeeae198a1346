/*
 * Bare holder for a cart product row; ProductAdapter finds its child views by id on every bind.
 */
package app.payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public ProductViewHolder(View itemView) {
        super(itemView);
    }
}
