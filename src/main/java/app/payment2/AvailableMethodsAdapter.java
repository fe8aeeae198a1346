/*
 * Binds a list of saved payment methods to rows inflated from AdapterAvailableBinding. Each row
 * shows the card network and last four digits, and stores its item as a view tag for the shared
 * click listener. The right icon is routed to the activity's onSelect together with this adapter
 * and the item. The view model is set as each binding's presenter so layout expressions can reach
 * it.
 */
package app.payment2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods;
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew;
import com.razorpay.Razorpay;

import java.util.ArrayList;

import app.databinding.AdapterAvailableBinding;
import app.payment.PaymentViewModel;

/**
 * Lists the saved cards of the payment screen. A tap on a row's button pays with that card (its
 * CVV is bound to the view model); the right icon deletes the card through the activity.
 */
public final class AvailableMethodsAdapter extends RecyclerView.Adapter<AvailableBankViewHolder> {
    public final View.OnClickListener clickListener;
    public final Razorpay razorpay;
    public final ArrayList<ChildrensForMethods> items;
    public final RazorPayActivityNew activity;
    public final PaymentViewModel viewModel;

    public AvailableMethodsAdapter(View.OnClickListener clickListener, Razorpay razorpay, ArrayList<ChildrensForMethods> items, RazorPayActivityNew activity, PaymentViewModel viewModel) {
        this.clickListener = clickListener;
        this.razorpay = razorpay;
        this.items = items;
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public AvailableBankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself, and attaching it here
        // would make that step fail.
        return new AvailableBankViewHolder(AdapterAvailableBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AvailableBankViewHolder holder, int position) {
        final ChildrensForMethods item = items.get(position);
        AdapterAvailableBinding binding = holder.getBinding();
        binding.setPresenter(viewModel);
        // For network Visa and last4 1234, the label reads "Visa **** 1234".
        binding.labelText.setText(item.getNetwork() + " **** " + item.getLast4());
        // One listener instance serves every row, so this tag, keyed by
        // R.string.tag_ChildrensForMethods, is what identifies which card was tapped.
        binding.actionButton.setTag(R.string.tag_ChildrensForMethods, item);
        binding.actionButton.setOnClickListener(clickListener);
        binding.iconRight.setOnClickListener(v -> activity.onSelect(this, item));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return items == null ? 0 : items.size();
    }
}
