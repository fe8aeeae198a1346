package app.orderdetail;

import androidx.recyclerview.widget.j_2;

import com.app.sugarcosmetics.entity.orders.OrderX;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class OrderStatusDiff {
    public static final j_2.f_2<OrderX> diffCallback = new j_2.f_2<OrderX>() {
        @Override
        public boolean a(OrderX oldItem, OrderX newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean b(OrderX oldItem, OrderX newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getOrder_status(), newItem.getOrder_status());
        }

        @Override
        public Object c(OrderX oldItem, OrderX newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Returns null when the comparison of the two statuses holds. Otherwise it returns the
            // new status.
            return StringsKt.equals(oldItem.getOrder_status(), newItem.getOrder_status(), false) ? null : newItem.getOrder_status();
        }
    };
    public static final j_2.f_2<OrderX> getDiffCallback() {
        return diffCallback;
    }
}
