/*
 * Binds a paged list of orders into rows showing date, order number, item count, total, payment
 * mode, a nested status list and a track button. The track button's visibility depends on
 * fulfillment, delivery status and how many days old the order is. Clicks on the row, the track
 * and details buttons and Buy Again all go to the screen activity. The row and both buttons carry
 * the order under tag_order_detail, so the listener can tell which order was clicked.
 */
package app.orderdetail;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.orders.Line_items;
import com.app.sugarcosmetics.entity.orders.Resbody;
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity;

import androidx.paging.PagedListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OrdersAdapter extends PagedListAdapter<Resbody, OrderViewHolder> {
    /**
     * Serves as context for the nested lists and as click listener for every clickable view in a
     * row.
     */
    public final OrderScreenActivity orderScreenActivity;

    public OrdersAdapter(OrderScreenActivity orderScreenActivity) {
        super(OrdersDiff.getDiffCallback());
        this.orderScreenActivity = orderScreenActivity;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_screen_v2_new, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        String date_text = "";
        Resbody item = null;
        // One try covers the whole bind, so an exception such as a date parse failure stops it
        // part way and leaves the remaining views showing what they showed before.
        try {
            item = getItem(position);
            // getItem returns null for a placeholder that has not loaded yet, and then nothing is
            // bound.
            if (item != null) {
                date_text = "Date : "+item.getCreated_at();
                System.out.println(date_text);
                // created_at must begin with a year-month-day date; parse reads that prefix and
                // ignores the rest, while any other format throws ParseException.
                Date input_date = new SimpleDateFormat("yyyy-MM-dd").parse(item.getCreated_at());
                // Uses the default locale: short weekday, two-digit day, short month name and
                // year; this string is parsed back below to work out the order's age.
                String output_date = new SimpleDateFormat("E dd MMM yyyy").format(input_date);
                ((TextView)holder.itemView.findViewById(R.id.textview_order_date)).setText(output_date);

                SpannableString spannable = new SpannableString("Buy Again");
                spannable.setSpan(new UnderlineSpan(),0,  spannable.length(), 0);

                ((TextView)holder.itemView.findViewById(R.id.textview_buy_again)).setText(spannable);
                ((TextView)holder.itemView.findViewById(R.id.textview_buy_again)).setOnClickListener(orderScreenActivity);
                StringBuilder orderIdText = new StringBuilder().append('#');
                Long order_number = item.getOrder_number();
                ((TextView)holder.itemView.findViewById(R.id.textview_order_id)).setText(orderIdText.append(order_number != null ? order_number.toString() : null).toString());
                StringBuilder quantityText = new StringBuilder();
                ArrayList<Line_items> line_items = item.getLine_items();
                ((TextView)holder.itemView.findViewById(R.id.textview_order_quantity)).setText(quantityText.append(line_items != null ? Integer.valueOf(line_items.size()) : null).append(" items").toString());
                StringBuilder amountText = new StringBuilder()
                        .append(holder.itemView.getResources().getString(R.string.rupee_symbol));
                Double total_price = item.getTotal_price();
                ((TextView)holder.itemView.findViewById(R.id.textview_order_amount)).setText(amountText.append(total_price != null ? total_price.toString() : null).toString());
                // Matches are exact and case-sensitive; any other gateway, null included, shows as
                // prepaid.
                if(Intrinsics.areEqual(item.getGateway(), "cash_on_delivery")){
                    ((TextView)holder.itemView.findViewById(R.id.textview_payment_mode)).setText(holder.itemView.getResources().getString(R.string.title_payment_cod_vone));
                }
                else if(Intrinsics.areEqual(item.getGateway(),"Free")){
                    ((TextView)holder.itemView.findViewById(R.id.textview_payment_mode)).setText(holder.itemView.getResources().getString(R.string.title_payment_free_vone));
                }
                else{
                    ((TextView)holder.itemView.findViewById(R.id.textview_payment_mode)).setText(holder.itemView.getResources().getString(R.string.title_payment_prepaid_vone));
                }

                // The adapter and layout manager are attached only on this holder's first bind,
                // and the status adapter keeps the order given here for its nested product lists.
                if(((RecyclerView)holder.itemView.findViewById(R.id.recycler_view_order_status)).getAdapter()==null) {
                    LinearLayoutManager statusLayoutManager = new LinearLayoutManager(orderScreenActivity, LinearLayoutManager.VERTICAL, false);
                    ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_order_status)).setAdapter(new OrderStatusAdapter2(orderScreenActivity, item));
                    ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_order_status)).setLayoutManager(statusLayoutManager);
                }

                RecyclerView.Adapter adapter = ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_order_status)).getAdapter();
                ListAdapter orderStatusAdapter = adapter instanceof OrderStatusAdapter2 ? (OrderStatusAdapter2)adapter : null;
                if (orderStatusAdapter != null) {
                    // Resubmitted on every bind so DiffUtil updates only the status rows that
                    // changed.
                    orderStatusAdapter.submitList(item.getOrders());
                }


                // A fulfilled order, in any letter case, shows the track button whatever its age.
                if(StringsKt.equals(item.getFulfillment_status(),"fulfilled",true)) {
                    ((TextView) holder.itemView.findViewById(R.id.button_track_order)).setVisibility(View.VISIBLE);
                }
                else{

                    Boolean order_status_flag = null;
                    String order_status= item.getOrder_status();
                    if (order_status != null) {
                        order_status_flag = order_status.equals("DELIVERED");
                    }

                    String todayText =
                            new SimpleDateFormat("E dd MMM yyyy").format(
                                    new Date());

                    // Formatting today and parsing it back drops the time of day, so both dates
                    // are midnight in the default time zone.
                    Date today = new SimpleDateFormat("E dd MMM yyyy").parse(todayText);
                    Date orderDate = new SimpleDateFormat("E dd MMM yyyy").parse(output_date);
                    long difference = today.getTime() - orderDate.getTime();

                    // Integer division by 86,400,000 milliseconds truncates; an order 15 days old
                    // gives 15 and shows the button, 16 days gives 16 and hides it, and any status
                    // other than the exact upper-case DELIVERED hides it too.
                    long days = difference/(1000 * 60 * 60 * 24);

                    if(order_status_flag!=null && order_status_flag==true){
                        if (days>15) {
                            ((TextView) holder.itemView.findViewById(R.id.button_track_order)).setVisibility(View.GONE);
                        }
                        else{
                            ((TextView) holder.itemView.findViewById(R.id.button_track_order)).setVisibility(View.VISIBLE);
                        }
                    }
                    else{
                        ((TextView) holder.itemView.findViewById(R.id.button_track_order)).setVisibility(View.GONE);
                    }

                }
                ((TextView)holder.itemView.findViewById(R.id.button_track_order)).setOnClickListener(this.orderScreenActivity);
                ((TextView)holder.itemView.findViewById(R.id.button_track_order)).setTag(R.string.tag_order_detail,item);
                // The whole row also carries the order, so the activity's single click handler can
                // read it from any of these views.
                holder.itemView.setTag(R.string.tag_order_detail,item);
                holder.itemView.setOnClickListener(this.orderScreenActivity);
                ((AppCompatButton)holder.itemView.findViewById(R.id.button_view_details)).setOnClickListener(this.orderScreenActivity);
                ((AppCompatButton)holder.itemView.findViewById(R.id.button_view_details)).setTag(R.string.tag_order_detail,item);



            }
        }catch (Exception e){
            date_text="Exception : "+e.getMessage();
            System.out.println(date_text);
        }
    }
}
