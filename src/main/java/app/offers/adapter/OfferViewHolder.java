/*
 * Bare RecyclerView holder that only wraps and null-checks its item view, keeping no view
 * references of its own.
 */
package app.offers.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class OfferViewHolder extends RecyclerView.ViewHolder {

    public OfferViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
