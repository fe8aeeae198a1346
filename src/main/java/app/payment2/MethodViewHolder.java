/*
 * Plain row holder for MethodListAdapter and NetBankingAdapter; child views are found by id on
 * itemView at bind time.
 */
package app.payment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class MethodViewHolder extends RecyclerView.ViewHolder {
    public MethodViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
