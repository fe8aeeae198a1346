package app.orderdetail;

import androidx.recyclerview.widget.j_2;

import com.app.sugarcosmetics.entity.orders.Resbody;
import kotlin.jvm.internal.Intrinsics;

/**
 * All OrdersAdapter instances share the one static callback below.
 */
public abstract class OrdersDiff {
    public static final j_2.f_2<Resbody> diffCallback = new j_2.f_2<Resbody>() {
        @Override
        public boolean a(Resbody oldItem, Resbody newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean b(Resbody oldItem, Resbody newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }

        @Override
        public Object c(Resbody oldItem, Resbody newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Returns null when the comparison of the old and new current statuses holds.
            // Otherwise it returns the new current status, which is null when the new item has no
            // s_status.
            return Intrinsics.areEqual(oldItem.getS_status() != null ? oldItem.getS_status().getCurrent_status() : null, newItem.getS_status() != null ? newItem.getS_status().getCurrent_status() : null) ? null : newItem.getS_status() != null ? newItem.getS_status().getCurrent_status() : null;
        }
    };
    public static final j_2.f_2<Resbody> getDiffCallback() {
        return diffCallback;
    }
}
