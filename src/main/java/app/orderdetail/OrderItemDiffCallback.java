/*
 * Supplies one shared DiffUtil.ItemCallback for order items. Items match by whole-object equality,
 * contents are compared only by handle, and a changed image is returned as the change payload.
 */
package app.orderdetail;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.orders.OrderItem;

import java.util.Objects;

public abstract class OrderItemDiffCallback {

    public static final DiffUtil.ItemCallback<OrderItem> itemDiffCallback = new DiffUtil.ItemCallback<OrderItem>() {
        @Override
        public boolean areItemsTheSame(OrderItem oldItem, OrderItem newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(OrderItem oldItem, OrderItem newItem) {
            return Objects.equals(oldItem.getHandle(), newItem.getHandle());
        }

        @Override
        public Object getChangePayload(OrderItem oldItem, OrderItem newItem) {
            // Null means the images are equal, and the row then gets a normal rebind.
            return !Objects.equals(oldItem.getImage(), newItem.getImage()) ? newItem.getImage() : null;
        }
    };

    public static final DiffUtil.ItemCallback<OrderItem> getItemDiffCallback() {
        return itemDiffCallback;
    }
}
