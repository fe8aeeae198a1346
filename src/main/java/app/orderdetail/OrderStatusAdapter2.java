/*
 * Shows the status history of one order as rows, each with a status label, a message, a colored
 * bullet and a nested list of products. Rows come from the OrderX list the caller submits, matched
 * by the shared status diff callback. The Resbody given to the constructor supplies the nested
 * product lists. onCreateViewHolder saves each row's default label colors and bullet filter as
 * tags, and onBindViewHolder either recolors the row for a known status or restores those saved
 * defaults.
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
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OrderStatusAdapter2 extends ListAdapter<OrderX, OrderItemViewHolder> {
    /**
     * Used to resolve status colors from resources and passed to each nested product adapter.
     */
    public final OrderScreenActivity activity;
    /**
     * The order whose orders list is read by position in onBindViewHolder to fill each nested
     * product list.
     */
    public final Resbody order;

    public OrderStatusAdapter2(OrderScreenActivity orderScreenActivity, Resbody resbody) {
        super(OrderStatusDiff.getDiffCallback());

        Intrinsics.checkNotNullParameter(orderScreenActivity, "orderScreenActivity");
        Intrinsics.checkNotNullParameter(resbody, "resbody");
        this.activity = orderScreenActivity;
        this.order = resbody;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView pools holders per position and
        // rebinds a holder only at the position it was created for.
        return position;
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_screen_status, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        TextView statusView = view.findViewById(R.id.textview_delivery_status);
        // Keeps the layout's default text colors on the view itself, so a later bind with an
        // unrecognised status can restore them after another status recolored the row.
        statusView.setTag(R.id.textview_delivery_status, statusView.getTextColors());
        ImageView bulletView = view.findViewById(R.id.img_bullet);
        // Does the same for the bullet's default color filter, which is null when the layout sets
        // none.
        bulletView.setTag(R.id.img_bullet, bulletView.getColorFilter());
        return new OrderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        OrderX orderX = getItem(position);
        // Only the last row hides its divider; the else branch must restore it because the list
        // can change size and this row may have been last before.
        if (position == getItemCount() - 1) {
            holder.itemView.findViewById(R.id.item_divider).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.item_divider).setVisibility(View.VISIBLE);
        }
        ((TextView) holder.itemView.findViewById(R.id.textview_delivery_status)).setText(orderX != null ? orderX.getOrder_status() : null);
        ((TextView) holder.itemView.findViewById(R.id.textview_order_message)).setText(orderX != null ? orderX.getOrder_message() : null);


        // Matching is exact and case-sensitive, so a lower-case delivered falls through to the
        // default colors, as does a null item.
        if(StringsKt.equals((orderX!=null ? orderX.getOrder_status() : null),"Delivered",false)){
            ((TextView) holder.itemView.findViewById(R.id.textview_delivery_status)).setTextColor(this.activity.getResources().getColor(R.color.order_delivered));
            ((ImageView) holder.itemView.findViewById(R.id.img_bullet)).setColorFilter(this.activity.getResources().getColor(R.color.order_delivered));
        }
        else if(StringsKt.equals((orderX!=null ? orderX.getOrder_status() : null),"Cancelled",false)){
            ((TextView) holder.itemView.findViewById(R.id.textview_delivery_status)).setTextColor(this.activity.getResources().getColor(R.color.order_cancelled));
            ((ImageView) holder.itemView.findViewById(R.id.img_bullet)).setColorFilter(this.activity.getResources().getColor(R.color.order_cancelled));
        }
        else if(StringsKt.equals((orderX!=null ? orderX.getOrder_status() : null),"Preparing to pack",false)){
            ((TextView) holder.itemView.findViewById(R.id.textview_delivery_status)).setTextColor(this.activity.getResources().getColor(R.color.order_preparing));
            ((ImageView) holder.itemView.findViewById(R.id.img_bullet)).setColorFilter(this.activity.getResources().getColor(R.color.order_preparing));
        }
        else if(StringsKt.equals((orderX!=null ? orderX.getOrder_status() : null),"In-Transit",false)){
            ((TextView) holder.itemView.findViewById(R.id.textview_delivery_status)).setTextColor(this.activity.getResources().getColor(R.color.order_intransit));
            ((ImageView) holder.itemView.findViewById(R.id.img_bullet)).setColorFilter(this.activity.getResources().getColor(R.color.order_intransit));
        }
        else if(StringsKt.equals((orderX!=null ? orderX.getOrder_status() : null),"Returned",false)){
            ((TextView) holder.itemView.findViewById(R.id.textview_delivery_status)).setTextColor(this.activity.getResources().getColor(R.color.order_returned));
            ((ImageView) holder.itemView.findViewById(R.id.img_bullet)).setColorFilter(this.activity.getResources().getColor(R.color.order_returned));
        }
        else {
            // Puts back the colors captured in onCreateViewHolder, clearing any status color left
            // from an earlier bind.
            TextView statusView = holder.itemView.findViewById(R.id.textview_delivery_status);
            statusView.setTextColor((ColorStateList) statusView.getTag(R.id.textview_delivery_status));
            ImageView bulletView = holder.itemView.findViewById(R.id.img_bullet);
            bulletView.setColorFilter((ColorFilter) bulletView.getTag(R.id.img_bullet));
        }
        // The nested product adapter is created once per holder, and only when this row has an
        // item; later binds reuse it.
        if(((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_products)).getAdapter()==null &&  orderX!=null) {
            ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_products)).setAdapter(new OrderItemAdapter(this.activity,order));
        }
        RecyclerView.Adapter  adapter = ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_products)).getAdapter();
        ListAdapter orderItemAdapter = adapter instanceof OrderItemAdapter ? (OrderItemAdapter)adapter : null;
        if (orderItemAdapter != null) {
            List<OrderX> orders = this.order.getOrders();
            // Products come from the constructor's order at this same position, not from the row
            // item above, so position must be a valid index into that orders list; a null list or
            // entry submits null, which empties the nested list.
            OrderX current = orders != null ? orders.get(position) : null;
            orderItemAdapter.submitList(current != null ? current.getOrder_items() : null);
        }
    }
}
