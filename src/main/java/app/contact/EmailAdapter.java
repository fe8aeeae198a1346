/*
 * Lists customer email addresses in a RecyclerView, one row per CustomerData entry, and colours
 * the row whose id equals selectedId differently from the rest. All rows share one click listener,
 * and each carries its CustomerData as a view tag, so the listener can read the tapped entry from
 * the clicked view.
 */
package app.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.otp.CustomerData;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class EmailAdapter extends RecyclerView.Adapter<EmailViewHolder> {
    
    /**
     * Starts empty, changes only through setSelectedId, and is compared case-sensitively with each
     * entry's id while binding.
     */
    public String selectedId;
    public final ArrayList<CustomerData> customerEmails;
    public final View.OnClickListener clickListener;
    
    public EmailAdapter(ArrayList<CustomerData> customerEmails, View.OnClickListener clickListener) {
        super();
        this.customerEmails = customerEmails;
        this.clickListener = clickListener;
        this.selectedId = "";
    }
    
    /**
     * Only stores the id; rows already on screen keep their colour until they are bound again.
     */
    public final void setSelectedId(java.lang.String selectedId) {
        this.selectedId = selectedId;
    }
    
    @java.lang.Override()
    public int getItemCount() {
        return customerEmails.size();
    }
    
    @java.lang.Override()
    public EmailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_email, parent, false);
        return new EmailViewHolder(view);
    }
    
    @java.lang.Override()
    public void onBindViewHolder(EmailViewHolder holder, int position) {
        CustomerData data = customerEmails.get(position);
        View itemView = holder.itemView;
        int textviewEmail = R.id.textview_email;
        ((TextView) itemView.findViewById(textviewEmail)).setText(data != null ? data.getEmail() : null);
        holder.itemView.setOnClickListener(clickListener);
        // Stored under the tag_email key so the shared listener can recover which entry was
        // tapped.
        holder.itemView.setTag(R.string.tag_email, data);
        // The email of the selected customer is shown in the highlight colour
        if (StringsKt.equals(selectedId, data != null ? data.getId() : null, false)) {
            TextView view = (TextView) holder.itemView.findViewById(textviewEmail);
            // Both branches set a colour because holders are recycled, so a highlighted row would
            // otherwise keep that colour for a different entry.
            view.setTextColor(
                    holder.itemView.getContext().getResources().getColor(in.juspay.hypersdk.R.color.colorPrimaryDark));
        } else {
            TextView view = (TextView) holder.itemView.findViewById(textviewEmail);
            view.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorCircularCorener));
        }
    }
}
