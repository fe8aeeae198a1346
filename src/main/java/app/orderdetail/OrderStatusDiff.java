package app.orderdetail;

import androidx.recyclerview.widget.j_2;

import com.app.sugarcosmetics.entity.orders.OrderX;

public abstract class OrderStatusDiff {
    public static final j_2.f_2<OrderX> diffCallback = new j_2.f_2<OrderX>() {
        @Override
        public boolean a(OrderX oldItem, OrderX newItem) {
            rp.r_2.g(oldItem, "oldItem");
            rp.r_2.g(newItem, "newItem");
            return rp.r_2.b(oldItem, newItem);
        }

        @Override
        public boolean b(OrderX oldItem, OrderX newItem) {
            rp.r_2.g(oldItem, "oldItem");
            rp.r_2.g(newItem, "newItem");
            return rp.r_2.b(oldItem.getOrder_status(), newItem.getOrder_status());
        }

        @Override
        public Object c(OrderX oldItem, OrderX newItem) {
            rp.r_2.g(oldItem, "oldItem");
            rp.r_2.g(newItem, "newItem");
            // Returns null when the comparison of the two statuses holds. Otherwise it returns the
            // new status.
            return ks.s_2.s(oldItem.getOrder_status(), newItem.getOrder_status(), false, 2, null) ? null : newItem.getOrder_status();
        }
    };
    public static final j_2.f_2<OrderX> getDiffCallback() {
        return diffCallback;
    }
}
