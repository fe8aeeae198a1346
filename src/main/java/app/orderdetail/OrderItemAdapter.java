/*
 * Shows an order's line items, each row with a thumbnail and a quantity label, and opens the
 * order's detail screen when a row is tapped. Items come from ListAdapter submissions, diffed by
 * the shared callback in OrderItemDiffUtil. The whole order body is fixed at construction and
 * attached to every row. A tap bundles that body and starts the detail screen for a result.
 */
package app.orderdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.orders.OrderItem;
import com.app.sugarcosmetics.entity.orders.Resbody;
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.navigation.IntentNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class OrderItemAdapter extends ListAdapter<OrderItem, OrderItemViewHolder> {
    public final OrderScreenActivity activity;
    /**
     * This holds the whole order, not a single item. Every row tags itself with it and every tap
     * sends it on.
     */
    public final Resbody orderBody;

    public OrderItemAdapter(final OrderScreenActivity appCompatActivity, Resbody orderbody) {
        super(OrderItemDiffUtil.getDiffCallback());
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
        Intrinsics.checkNotNullParameter(orderbody, "OrderItem");

        this.activity = appCompatActivity;
        orderBody = orderbody;
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

            OrderItem orderItems = (OrderItem) getItem(position);
            // When the item is missing, Glide is given null as its model. The corner radius is the
            // eight_dp dimension in pixels.
            Glide.with(this.activity).load(orderItems != null ? orderItems.getImage() : null).apply(RequestOptions.bitmapTransform(new RoundedCorners(holder.itemView.getResources().getDimensionPixelSize(R.dimen.eight_dp)))).placeholder((int) R.drawable.ic_placeholder).into((ImageView) holder.itemView.findViewById(R.id.image_view_product));
            holder.itemView.setTag(R.string.tag_order_detail, orderBody);
            // The lambda set at the end of this method replaces this listener, because a view
            // holds only one click listener.
            holder.itemView.setOnClickListener(activity);
            ((TextView) holder.itemView.findViewById(R.id.textview_count)).setText(orderItems != null ? orderItems.getQuantity() : null);

            // The quantity arrives as text. parseInt throws on text that is not a number.
            // A missing item or quantity hides the count label.
            Integer quantity = null;
            if (orderItems != null) {
                String quantityText = orderItems.getQuantity();
                if (quantityText != null) {
                    quantity = Integer.parseInt(quantityText);
                }
            }

            // Example: a quantity of "1" hides the label and "3" shows it.
            if (quantity != null && quantity > 1) {
                ((TextView) holder.itemView.findViewById(R.id.textview_count)).setVisibility(View.VISIBLE);
            }else{
                ((TextView) holder.itemView.findViewById(R.id.textview_count)).setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(view -> openOrderDetail(OrderItemAdapter.this, view));
        }

    /**
     * This is static, so the lambda passes its own adapter in. It puts the order body under the
     * order-detail key and opens the detail screen for a result with the refresh request code.
     */
    public static final void openOrderDetail(OrderItemAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        final Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.Bundle.INSTANCE.getOrder_Detail(), adapter.orderBody);
        IntentNavigator.INSTANCE.openOrderDetailForResult(adapter.activity, bundle, Constants.RequestCode.INSTANCE.getRefresh());
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

            // attachToRoot is false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_line_items_vone, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");

            return new OrderItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type. A row view is then
        // only ever reused for the same position.
        return position;
    }
}
