/*
 * Plain row holder for order items. It keeps no view references, so binding code looks views up on
 * itemView each time.
 */
package app.orderdetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class OrderItemViewHolder extends RecyclerView.ViewHolder {

    public OrderItemViewHolder(View itemView) {
        super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
