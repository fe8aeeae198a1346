/*
 * Binds each order (Resbody) into a summary card. The card shows the formatted order date, the
 * item count, the total price, a payment-mode label taken from the financial status, and a nested
 * list of shipment statuses run by OrderStatusAdapter. Most header and action views are hidden.
 * The card, the view-details button and the track button each carry the order as a tag and send
 * clicks to the activity. An exception anywhere in binding is caught and printed, leaving that row
 * partly bound.
 */
package app.orderdetail;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.orders.Line_items;
import com.app.sugarcosmetics.entity.orders.Resbody;
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public final class OrderListAdapter extends RecyclerView.Adapter<OrderViewHolder> {

    public final OrderDetailActivity activity;
    public final ArrayList<Resbody> orders;

    public OrderListAdapter(OrderDetailActivity orderScreenActivity, ArrayList<Resbody> orders) {
        this.activity = orderScreenActivity;
        this.orders = orders;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        try {
            // When orders is null, getItemCount returns 0, so binding is not reached for a null
            // list.
            Resbody resbody = orders != null ? orders.get(position) : null;

            if (resbody != null) {
                String createdAt = resbody.getCreated_at();
                String date = "Date : " + createdAt;
                System.out.println(date);
                // SimpleDateFormat.parse reads only the leading year-month-day of created_at and
                // ignores any text after it. A null or unparseable value leaves the date text
                // empty and the rest of the row is still bound.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date parse = null;
                try {
                    parse = sdf.parse(createdAt);
                } catch (Exception e) {
                    System.out.println("Exception : " + e.getMessage());
                }
                // The display pattern is the short weekday, a two-digit day, the short month name
                // and a four-digit year. An unparsed date shows as empty text.
                SimpleDateFormat sdfs = new SimpleDateFormat("E dd MMM yyyy");
                String dateFormate = parse != null ? sdfs.format(parse) : "";
                ((TextView) holder.itemView.findViewById(R.id.textview_order_date)).setText(dateFormate);

                SpannableString content = new SpannableString("Buy Again");
                // The underline covers the whole label, from index 0 to its length.
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                ((TextView) holder.itemView.findViewById(R.id.textview_buy_again)).setText(content);
                ((TextView) holder.itemView.findViewById(R.id.textview_buy_again)).setOnClickListener(activity);
                ((TextView) holder.itemView.findViewById(R.id.textview_order_id)).setText(resbody.getName());
                ((RelativeLayout) holder.itemView.findViewById(R.id.layout_footer)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.textview_order_id)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.textview_order_number_label)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.button_change)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.button_track_order)).setVisibility(View.GONE);
                ((ImageView) holder.itemView.findViewById(R.id.img_right_arrow)).setVisibility(View.GONE);
                // StringBuilder.append with a null Object writes "null", so a missing line-item
                // list shows "null items". Three lines show "3 items".
                ArrayList<Line_items> lineItems = resbody.getLine_items();
                ((TextView) holder.itemView.findViewById(R.id.textview_order_quantity)).setText(new StringBuilder()
                        .append(lineItems != null ? Integer.valueOf(lineItems.size()) : null)
                        .append(" items").toString());
                // The total goes through Double.toString, so 499 shows as "Rs.\t499.0". A null
                // total appends "null".
                Double totalPrice = resbody.getTotal_price();
                ((TextView) holder.itemView.findViewById(R.id.textview_order_amount)).setText(new StringBuilder()
                        .append("Rs.\t")
                        .append(totalPrice != null ? totalPrice.toString() : null).toString());
                // Payment text is set only when the status is not exactly "CANCELLED". This check
                // is case-sensitive, unlike the one below.
                if (!Objects.equals(resbody.getOrder_status(), "CANCELLED")) {
                    if (resbody.getFinancial_status() != null) {
                        String financialStatus = resbody.getFinancial_status();
                        Constants.FinancialStatus status = Constants.FinancialStatus.INSTANCE;
                        // A financial status equal to neither PENDING nor PAID leaves the payment
                        // text as it was.
                        if (Objects.equals(financialStatus, status.getPENDING())) {
                            ((TextView) holder.itemView.findViewById(R.id.textview_payment_mode))
                                    .setText(holder.itemView.getResources().getString(R.string.title_payment_cod_vone));
                        } else if (Objects.equals(financialStatus, status.getPAID())) {
                            ((TextView) holder.itemView.findViewById(R.id.textview_payment_mode))
                                    .setText(holder.itemView.getResources().getString(R.string.title_payment_online_vone));
                        }
                    } else {
                        ((TextView) holder.itemView.findViewById(R.id.textview_payment_mode))
                                .setText(" (Payment : " + holder.itemView.getResources().getString(R.string.title_payment_na_vone) + ")");
                    }
                }
                // The nested adapter and layout manager are created once per row view. Each
                // position has its own view type, so a holder comes back only for the same order,
                // and later binds only resubmit the status list.
                if (((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_order_status)).getAdapter() == null) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_order_status)).setAdapter(new OrderStatusAdapter(activity, resbody));
                    ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_order_status)).setLayoutManager(linearLayoutManager);
                }
                RecyclerView.Adapter<?> statusAdapter = ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_order_status)).getAdapter();
                OrderStatusAdapter orderStatusAdapter = statusAdapter instanceof OrderStatusAdapter ? (OrderStatusAdapter) statusAdapter : null;
                if (orderStatusAdapter != null) {
                    // submitList diffs against the previous list with OrderStatusDiffCallback
                    // before updating the rows.
                    orderStatusAdapter.submitList(resbody.getOrders());
                }
                // Cancelled and returned orders are excluded whatever their letter case.
                if (!"CANCELLED".equalsIgnoreCase(resbody.getOrder_status())
                        && !"RETURNED".equalsIgnoreCase(resbody.getOrder_status())) {
                    Boolean isDelivered = null;
                    String orderStatus = resbody.getOrder_status();
                    if (orderStatus != null) {
                        // isDelivered stays null when the status is null, which counts as not
                        // delivered below.
                        isDelivered = orderStatus.equals("DELIVERED");
                    }
                    // get present date
                    String currentDate = "E dd MMM yyyy";
                    SimpleDateFormat sdfss = new SimpleDateFormat(currentDate);
                    String presentDate = sdfss.format(new Date());
                    // Both strings are read back with the same pattern and locale they were
                    // written in.
                    Date orderDate = parse != null ? sdfss.parse(dateFormate) : sdfss.parse(presentDate);
                    Date validOrderDate = sdfss.parse(presentDate);
                    long diff = validOrderDate.getTime() - orderDate.getTime();
                    // Whole days between the two dates: a day is 86,400,000 ms, and the division
                    // truncates. Dates 20 days apart give 1,728,000,000 / 86,400,000 = 20.
                    long duration = diff / (24 * 60 * 60 * 1000);
                    // Every branch here sets the track button to GONE, so it ends hidden whatever
                    // the delivery state or the number of days.
                    if (isDelivered != null && isDelivered) {
                        if (duration > 15) {
                            ((TextView) holder.itemView.findViewById(R.id.button_track_order)).setVisibility(View.GONE);

                        } else
                            ((TextView) holder.itemView.findViewById(R.id.button_track_order)).setVisibility(View.GONE);

                    } else
                        ((TextView) holder.itemView.findViewById(R.id.button_track_order)).setVisibility(View.GONE);

                } else {
                    ((TextView) holder.itemView.findViewById(R.id.button_track_order)).setVisibility(View.GONE);
                }
                ((TextView) holder.itemView.findViewById(R.id.button_track_order)).setOnClickListener(activity);
                ((TextView) holder.itemView.findViewById(R.id.button_track_order)).setTag(R.string.tag_order_detail, resbody);
                // Tagging each clickable view with the order under tag_order_detail makes the
                // order readable from the view passed to the activity's onClick.
                holder.itemView.setTag(R.string.tag_order_detail, resbody);
                holder.itemView.setOnClickListener(activity);
                ((AppCompatButton) holder.itemView.findViewById(R.id.button_view_details)).setOnClickListener(activity);
                ((AppCompatButton) holder.itemView.findViewById(R.id.button_view_details)).setTag(R.string.tag_order_detail, resbody);
            }
        } catch (Exception e) {
            // The card keeps whatever was bound before the exception, and the other rows are not
            // affected.
            System.out.println("Exception : " + e.getMessage());
        }
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_order_screen_v2_new, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position a unique type ties every row view, and its nested adapter, to one
        // position.
        return position;
    }
}
