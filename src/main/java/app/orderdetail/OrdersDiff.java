/*
 * Holds one shared DiffUtil callback for the paged orders list. Two orders are the same row when
 * their ids match and unchanged when the objects are equal.
 */
package app.orderdetail;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.orders.Resbody;
import kotlin.jvm.internal.Intrinsics;

public abstract class OrdersDiff {
    public static final DiffUtil.ItemCallback<Resbody> diffCallback = new DiffUtil.ItemCallback<Resbody>() {
        @Override
        public boolean areContentsTheSame(Resbody oldItem, Resbody newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Resbody oldItem, Resbody newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Null-safe equality, so two orders that both lack an id count as the same row.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }

        @Override
        public Object getChangePayload(Resbody oldItem, Resbody newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // The payload is the new current status from the status block when it differs from the
            // old one, with a missing block read as a null status; equal statuses, both missing
            // included, give null, meaning a rebind with no payload.
            return Intrinsics.areEqual(oldItem.getS_status() != null ? oldItem.getS_status().getCurrent_status() : null, newItem.getS_status() != null ? newItem.getS_status().getCurrent_status() : null) ? null : newItem.getS_status() != null ? newItem.getS_status().getCurrent_status() : null;
        }
    };
    public static final DiffUtil.ItemCallback<Resbody> getDiffCallback() {
        return diffCallback;
    }
}
