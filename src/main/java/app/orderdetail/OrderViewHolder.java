/*
 * Holds one order row's inflated view; the adapter looks up its child views by id on every bind.
 */
package app.orderdetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class OrderViewHolder extends RecyclerView.ViewHolder {
    public OrderViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
