/*
 * Holds one shared DiffUtil callback for status entries, which the status adapter uses when a new
 * list is submitted. Entries are the same row when their status strings are equal, and unchanged
 * when the whole objects are equal.
 */
package app.orderdetail;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.orders.OrderX;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class OrderStatusDiff {
    public static final DiffUtil.ItemCallback<OrderX> diffCallback = new DiffUtil.ItemCallback<OrderX>() {
        @Override
        public boolean areContentsTheSame(OrderX oldItem, OrderX newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(OrderX oldItem, OrderX newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is the status text alone, so two entries with the same status count as one
            // row even if their messages differ.
            return Intrinsics.areEqual(oldItem.getOrder_status(), newItem.getOrder_status());
        }

        @Override
        public Object getChangePayload(OrderX oldItem, OrderX newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Returns the new status when the two statuses differ exactly, otherwise null, which
            // rebinds the row without a payload.
            return StringsKt.equals(oldItem.getOrder_status(), newItem.getOrder_status(), false) ? null : newItem.getOrder_status();
        }
    };
    public static final DiffUtil.ItemCallback<OrderX> getDiffCallback() {
        return diffCallback;
    }
}
