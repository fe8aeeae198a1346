/*
 * Binds the shipment entries (OrderX) of one order as a timeline. Each row shows a status and
 * message, colours the text and bullet by status, and has a nested product list filled through
 * OrderItemAdapter2. The layout's default text colours and bullet filter are saved as view tags
 * when the row is created, so rows with an unrecognised status can be reset. Product lists are
 * read from the parent Resbody by position, so the submitted list has to line up with
 * resbody.getOrders().
 */
package app.orderdetail;

import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.orders.OrderX;
import com.app.sugarcosmetics.entity.orders.Resbody;
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity;

import java.util.List;
import java.util.Objects;

public final class OrderStatusAdapter extends ListAdapter<OrderX, OrderItemViewHolder> {
    public final OrderDetailActivity activity;
    public final Resbody resbody;

    public OrderStatusAdapter(OrderDetailActivity orderScreenActivity, Resbody resbody) {
        super(OrderStatusDiffCallback.getDiffCallback());
        this.activity = orderScreenActivity;
        this.resbody = resbody;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder and its product adapter serve only one
        // entry.
        return position;
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.adapter_order_screen_status, parent, false);
        TextView statusView = view.findViewById(R.id.textview_delivery_status);
        // Each default is keyed by the view's own id. A later bind with an unknown status can then
        // put the layout's original colours back.
        statusView.setTag(R.id.textview_delivery_status, statusView.getTextColors());
        ImageView bulletView = view.findViewById(R.id.img_bullet);
        bulletView.setTag(R.id.img_bullet, bulletView.getColorFilter());

        return new OrderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {
        OrderX orderStatus = getItem(position);
        // Only the last row hides its divider. A later list may add rows after this position, so
        // the divider is shown again otherwise.
        if (position == getItemCount() - 1) {
            holder.itemView.findViewById(R.id.item_divider).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.item_divider).setVisibility(View.VISIBLE);
        }
        ((TextView) holder.itemView.findViewById(R.id.textview_delivery_status)).setText(orderStatus != null ? orderStatus.getOrder_status() : null);
        ((TextView) holder.itemView.findViewById(R.id.textview_order_message)).setText(orderStatus != null ? orderStatus.getOrder_message() : null);

        // Statuses match exactly and case-sensitively. "delivered" in lower case falls through to
        // the default colours.
        if (Objects.equals(orderStatus != null ? orderStatus.getOrder_status() : null, "Delivered")) {

            ((TextView) holder.itemView.findViewById(R.id.textview_delivery_status)).setTextColor(activity.getResources().getColor(R.color.order_delivered));
            ((ImageView) holder.itemView.findViewById(R.id.img_bullet)).setColorFilter(activity.getResources().getColor(R.color.order_delivered));
        } else if (Objects.equals(orderStatus != null ? orderStatus.getOrder_status() : null, "Cancelled")) {
            ((TextView) holder.itemView.findViewById(R.id.textview_delivery_status)).setTextColor(activity.getResources().getColor(R.color.order_cancelled));
            ((ImageView) holder.itemView.findViewById(R.id.img_bullet)).setColorFilter(activity.getResources().getColor(R.color.order_cancelled));
        } else if (Objects.equals(orderStatus != null ? orderStatus.getOrder_status() : null, "Preparing to pack")) {
            ((TextView) holder.itemView.findViewById(R.id.textview_delivery_status)).setTextColor(activity.getResources().getColor(R.color.order_preparing));
            ((ImageView) holder.itemView.findViewById(R.id.img_bullet)).setColorFilter(activity.getResources().getColor(R.color.order_preparing));
        } else if (Objects.equals(orderStatus != null ? orderStatus.getOrder_status() : null, "In-Transit")) {
            ((TextView) holder.itemView.findViewById(R.id.textview_delivery_status)).setTextColor(activity.getResources().getColor(R.color.order_intransit));
            ((ImageView) holder.itemView.findViewById(R.id.img_bullet)).setColorFilter(activity.getResources().getColor(R.color.order_intransit));
        } else if (Objects.equals(orderStatus != null ? orderStatus.getOrder_status() : null, "Returned")) {
            ((TextView) holder.itemView.findViewById(R.id.textview_delivery_status)).setTextColor(activity.getResources().getColor(R.color.order_returned));
            ((ImageView) holder.itemView.findViewById(R.id.img_bullet)).setColorFilter(activity.getResources().getColor(R.color.order_returned));
        } else {
            TextView statusView = holder.itemView.findViewById(R.id.textview_delivery_status);
            // Restores the colours captured in onCreateViewHolder. This undoes any status colour
            // left from an earlier bind of this holder.
            statusView.setTextColor((ColorStateList) statusView.getTag(R.id.textview_delivery_status));
            ImageView bulletView = holder.itemView.findViewById(R.id.img_bullet);
            bulletView.setColorFilter((ColorFilter) bulletView.getTag(R.id.img_bullet));
        }
        // The product adapter is created once per holder, and only for a non-null entry. A null
        // entry leaves the product list without an adapter.
        if (((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_products)).getAdapter() == null) {
            if (orderStatus != null) {
                ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_products)).setAdapter(new OrderItemAdapter2(activity, resbody));
            }
        }
        RecyclerView.Adapter<?> productsAdapter = ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_products)).getAdapter();
        OrderItemAdapter2 adapter = (productsAdapter instanceof OrderItemAdapter2) ? (OrderItemAdapter2) productsAdapter : null;
        if (adapter != null) {
            List<OrderX> orders = resbody.getOrders();
            // The products come from resbody.getOrders() at this position rather than from
            // getItem. At position 2, the third OrderX of the order supplies them, and get throws
            // if that list is shorter than this adapter's list.
            OrderX orderX = orders != null ? orders.get(position) : null;
            // A null list clears the products.
            adapter.submitList(orderX != null ? orderX.getOrder_items() : null);
        }
    }
}
