/*
 * Supplies one shared DiffUtil.ItemCallback for shipment entries. Entries match by equals,
 * contents are compared only by order status, and a changed status is returned as the change
 * payload.
 */
package app.orderdetail;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.orders.OrderX;

import java.util.Objects;

public abstract class OrderStatusDiffCallback {
    public static final DiffUtil.ItemCallback<OrderX> orderStatusDiffCallback = new DiffUtil.ItemCallback<OrderX>() {
        @Override
        public boolean areItemsTheSame(OrderX oldItem, OrderX newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(OrderX oldItem, OrderX newItem) {
            // Two null statuses also count as the same contents.
            return Objects.equals(oldItem.getOrder_status(), newItem.getOrder_status());
        }

        @Override
        public Object getChangePayload(OrderX oldItem, OrderX newItem) {
            // Null when the statuses match. OrderStatusAdapter does not override the payload
            // overload of onBindViewHolder, so a payload still leads to a full bind.
            return !Objects.equals(oldItem.getOrder_status(), newItem.getOrder_status()) ? newItem.getOrder_status() : null;
        }
    };

    public static final DiffUtil.ItemCallback<OrderX> getDiffCallback() {
        return orderStatusDiffCallback;
    }
}
