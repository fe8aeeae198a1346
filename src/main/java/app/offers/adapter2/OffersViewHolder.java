/*
 * Minimal RecyclerView holder that only wraps the item view and applies the Kotlin null check to
 * it after super.
 */
package app.offers.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class OffersViewHolder extends RecyclerView.ViewHolder {

    public OffersViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
