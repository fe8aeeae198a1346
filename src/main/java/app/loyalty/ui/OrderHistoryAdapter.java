/*
 * Binds a list of Order_history entries to rows of adapter_order_history. Each row shows a
 * duration text, a progress bar for the share of the amount shopped that came back as discount,
 * and the amount shopped as a whole number. A null list gives no rows, and a null entry leaves its
 * row as inflated.
 */
package app.loyalty.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.loyality.Order_history;

import app.viewholder2.OrderHistoryViewHolder;

import java.util.ArrayList;

public final class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryViewHolder> {

    /**
     * Public and not final, so it can be replaced from outside; getItemCount and onBindViewHolder
     * read it on each call.
     */
    public ArrayList<Order_history> orderHistory;

    @Override
    public OrderHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_history, parent,
                        false);
        return new OrderHistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        ArrayList<Order_history> orderHistory = this.orderHistory;
        Integer size = null;
        if (orderHistory != null) {
            size = orderHistory.size();
        }

        return size != null ? size.intValue() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type. onCreateViewHolder ignores it and always inflates
        // the same layout, so the only effect is that holders are not reused across positions.
        return position;
    }

    @Override
    public void onBindViewHolder(OrderHistoryViewHolder holder, int position) {

        ArrayList<Order_history> orderHistory = this.orderHistory;
        Order_history history = null;
        if (orderHistory != null) {
            history = orderHistory.get(position);
        }

        if (history != null) {
            View durationView = holder.itemView.findViewById(R.id.textViewDuration);
            ((TextView) durationView).setText(history.getDays());
            // The bar is touched only when both amounts are present. With either one null, it
            // keeps whatever value the holder had before.
            if (history.getAmount_shopped() != null && history.getTotal_discount_earned() != null) {
                // A zero or negative amount on either side sets the bar to 0, which also keeps the
                // division below from dividing by zero.
                if (history.getAmount_shopped() > 0.0 && history.getTotal_discount_earned() > 0.0D) {
                    Double totalDiscountEarned = history.getTotal_discount_earned();
                    Integer progress;
                    if (totalDiscountEarned != null) {
                        // The division is done in floating point and the result is truncated.
                        // Example: discount 12.9 and shopped 250.7 give 1290 / 250.7 = 5.
                        double discountShare = totalDiscountEarned.doubleValue() * 100;
                        Double amountShopped = history.getAmount_shopped();
                        Double shoppedAmount;
                        if (amountShopped != null) {
                            shoppedAmount = amountShopped;
                        } else {
                            shoppedAmount = null;
                        }
                        progress = (int) (discountShare / shoppedAmount.doubleValue());
                    } else {
                        progress = null;
                    }
                    if (progress != null) {
                        View progressView = holder.itemView.findViewById(R.id.progressBar);
                        ((ProgressBar) progressView).setProgress(progress.intValue());
                    }
                } else {
                    View progressView = holder.itemView.findViewById(R.id.progressBar);
                    ((ProgressBar) progressView).setProgress(0);
                }
            }

            if (history.getAmount_shopped() != null) {
                View pointsView = holder.itemView.findViewById(R.id.textViewPoints);
                Double amountShopped = history.getAmount_shopped();
                // The int cast truncates toward zero, so 250.7 shopped shows as "250".
                String points = String.valueOf(amountShopped != null
                        ? Integer.valueOf((int) amountShopped.doubleValue()) : null);
                ((TextView) pointsView).setText(points);
            }
        }

    }

    public OrderHistoryAdapter(ArrayList<Order_history> orderHistory) {
        this.orderHistory = orderHistory;
    }
}
