/*
 * Shows the products of one shipment entry as rows, each with a rounded product image and a
 * quantity badge. Tapping a row opens the product screen for that item's handle.
 * OrderStatusAdapter feeds the rows through submitList, and OrderItemDiffCallback diffs them. The
 * parent order (Resbody) is stored as a tag on every row.
 */
package app.orderdetail;

import android.content.Intent;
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
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity;
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public final class OrderItemAdapter2 extends ListAdapter<OrderItem, OrderItemViewHolder> {

    public final OrderDetailActivity activity;
    public final Resbody order;

    public OrderItemAdapter2(OrderDetailActivity appCompatActivity, Resbody OrderItem) {
        super(OrderItemDiffCallback.getItemDiffCallback());
        this.activity = appCompatActivity;
        this.order = OrderItem;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every position its own type. A holder is then
        // recycled only into the same position, so each position gets its own holder.
        return position;
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.adapter_line_items_vone, parent, false);
        return new OrderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {
        final OrderItem orderItem = getItem(position);
        // Corners are rounded by the eight_dp dimension in pixels. A null item passes a null model
        // to Glide.
        Glide.with(activity)
                .load(orderItem != null ? orderItem.getImage() : null)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(holder.itemView.getResources().getDimensionPixelSize(R.dimen.eight_dp))))
                .placeholder(R.drawable.ic_placeholder)
                .into((ImageView) holder.itemView.findViewById(R.id.image_view_product));
        // Stores the whole order, not just this item, under tag_order_detail. Code that gets this
        // row view can then recover its order.
        holder.itemView.setTag(R.string.tag_order_detail, order);
        holder.itemView.setOnClickListener(activity);
        ((TextView) holder.itemView.findViewById(R.id.textview_count)).setText(orderItem != null ? orderItem.getQuantity() : null);
        Integer quantityValue = null;
        if (orderItem != null) {
            String quantity = orderItem.getQuantity();
            if (quantity != null) {
                // A non-numeric quantity makes parseInt throw NumberFormatException, which
                // propagates out of onBindViewHolder. A null quantity leaves quantityValue null.
                quantityValue = Integer.parseInt(quantity);
            }
        }
        // The badge shows only for quantities above 1. For example, "3" is shown, while "1" or a
        // missing quantity hides it.
        if (quantityValue != null && quantityValue.intValue() > 1)
        {
            ((TextView) holder.itemView.findViewById(R.id.textview_count)).setVisibility(View.VISIBLE);
        }
        else
        {
            ((TextView) holder.itemView.findViewById(R.id.textview_count)).setVisibility(View.GONE);
        }
        // This listener replaces the one set above. The item's handle goes into the bundle under
        // the Constants.Bundle handle key. A null item sends a null handle.
        holder.itemView.setOnClickListener(view -> {
            Intent openProduct = new Intent(activity, ProductScreenActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(Constants.Bundle.INSTANCE.getHandle(), orderItem != null ? orderItem.getHandle() : null);
            openProduct.putExtras(bundle);
            activity.startActivity(openProduct);
        });
    }
}
