/*
 * Holds the one item callback that ListAdapter uses to compare order items. Two items count as the
 * same only when fully equal. Their contents count as the same when their handles match. A changed
 * image URL is passed as the change payload, and getDiffCallback() returns this same instance on
 * every call.
 */
package app.orderdetail;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.orders.OrderItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class OrderItemDiffUtil {
    public static final DiffUtil.ItemCallback<OrderItem> diffCallback = (DiffUtil.ItemCallback) (new DiffUtil.ItemCallback<OrderItem>() {
        @Override
        public boolean areItemsTheSame(OrderItem oldItem, OrderItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(OrderItem oldItem, OrderItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            return Intrinsics.areEqual(oldItem.getHandle(), newItem.getHandle());
        }

        @Override
        public Object getChangePayload(OrderItem oldItem, OrderItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            // The comparison is case-sensitive. Two null images count as equal, so null is
            // returned.
            if (!StringsKt.equals(oldItem.getImage(), newItem.getImage(), false))
                return newItem.getImage();
            return null;
        }

    });

    public static final DiffUtil.ItemCallback getDiffCallback() {
        return diffCallback;
    }
}
