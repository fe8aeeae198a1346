/*
 * Shows a list of referred users in a RecyclerView, one row per ReferredTo. Each row shows a
 * status image, a name, a formatted cashback date and an optional price. getItemCount and
 * onBindViewHolder both treat a null list as empty. Binding clears each row before filling it, so
 * recycled rows keep no stale data.
 */
package app.referral;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.referral.ReferredTo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class ReferralCreditAdapter extends RecyclerView.Adapter<ReferralViewHolder> {
    /**
     * The adapter keeps this list as given and makes no copy, so changes to it appear only after
     * the owner calls a notify method.
     */
    public final ArrayList<ReferredTo> referrals;

    public ReferralCreditAdapter(ArrayList<ReferredTo> referrals) {
        this.referrals = referrals;
    }

    @Override
    public ReferralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_credit_reward, parent, false);
        return new ReferralViewHolder(view);
    }

    @Override
    public int getItemCount() {
        ArrayList<ReferredTo> arrayList = referrals;
        // A null list counts as zero rows, so the adapter can be created before the referrals
        // load.
        return arrayList!=null? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ReferralViewHolder holder, int position) {
        // Exceptions while binding are caught so that one row cannot stop the list from drawing. A
        // row that throws shows blank fields for whatever it could not bind.
        try{
            ((TextView)holder.itemView.findViewById(R.id.textview_user_name)).setText("");
            ((TextView)holder.itemView.findViewById(R.id.textview_order_date)).setText("");
            // Rows are recycled, so the name and date are blanked and the price is hidden first.
            // Otherwise a row with a missing field would still show the previous row's value.
            holder.itemView.findViewById(R.id.text_view_price).setVisibility(View.INVISIBLE);
            ReferredTo referredTo = (referrals!=null)?referrals.get(position) : null;
            if(referredTo!=null){
                // skipMemoryCache(true) makes Glide skip its in-memory cache for this image, and
                // the placeholder shows until the load completes or if it fails.
                RequestBuilder requestBuilder = Glide.with(holder.itemView.getContext()).load(referredTo.getStatusImageURL()).skipMemoryCache(true).placeholder(R.drawable.ic_placeholder);
                requestBuilder
                        .into((ImageView) holder.itemView.findViewById(R.id.imageview_order_status));

                ((TextView)holder.itemView.findViewById(R.id.textview_user_name)).setText(referredTo.getReferredToName());

                // The pattern gives a two-digit day, a short month name and a four-digit year, in
                // the default locale. A missing cashback date leaves the field empty.
                SimpleDateFormat sdf_24Hour = new SimpleDateFormat("dd MMM yyyy");
                String out_24Hour = referredTo.getCashback_date() != null ? sdf_24Hour.format(referredTo.getCashback_date()) : "";
                ((TextView)holder.itemView.findViewById(R.id.textview_order_date)).setText(out_24Hour);

                // The price appears only when the amount is non-blank after trimming: "  " stays
                // hidden, while "150" shows "INR 150". The displayed amount itself is not trimmed.
                if(referredTo.getAmount()!=null && !StringsKt.trim(referredTo.getAmount()).toString().isEmpty()){
                    ((TextView)holder.itemView.findViewById(R.id.text_view_price)).setText("INR " + referredTo.getAmount());
                    holder.itemView.findViewById(R.id.text_view_price).setVisibility(View.VISIBLE);
                }else{
                    holder.itemView.findViewById(R.id.text_view_price).setVisibility(View.INVISIBLE);
                }

            }
        }catch (Exception e){
            // The position is logged with the exception so that the failing row can be found.
            Log.e("ReferralCreditAdapter", "Failed to bind referral row at position " + position, e);
        }
    }
}
