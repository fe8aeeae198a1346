/*
 * Plain holder wrapping an item view; it adds nothing beyond rejecting a null view.
 */
package app.payment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class NetBankingViewHolder extends RecyclerView.ViewHolder {
    public NetBankingViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
