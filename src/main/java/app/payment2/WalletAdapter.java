/*
 * Shows wallet payment options as rows, with a logo fetched by wallet key from the Razorpay
 * client, and gives one particular key its own title and bundled logo. Each row carries its
 * ChildrensForMethods entry and the adapter-wide selectedMethod as tags for the one click listener
 * that all rows share. onCreateViewHolder saves the layout's title text so that onBindViewHolder
 * can put it back.
 */
package app.payment2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods;
import com.bumptech.glide.Glide;
import com.razorpay.Razorpay;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class WalletAdapter extends RecyclerView.Adapter<WalletViewHolder> {
    public Razorpay razorpay;
    public ArrayList<ChildrensForMethods> methods;
    public View.OnClickListener clickListener;
    public Integer selectedMethod;

    public WalletAdapter(View.OnClickListener clickListener, ArrayList<ChildrensForMethods> methods, Razorpay razorpay, Integer selectedMethod) {
        super();
        this.clickListener = clickListener;
        this.methods = methods;
        this.razorpay = razorpay;
        this.selectedMethod = selectedMethod;
    }

    @Override
    public int getItemCount() {
        return methods != null ? methods.size() : 0;
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_layout_wallet, parent, false);
        TextView title = (TextView) view.findViewById(R.id.textview_title);
        // Keeping the inflated title as the view's tag matters because holders are recycled: a
        // holder that showed the special title is reset from this tag when it is bound to any
        // other key.
        title.setTag(title.getText());
        return new WalletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WalletViewHolder holder, int position) {
        ChildrensForMethods arrayList = methods != null ? methods.get(position) : null;
        // This load runs for every row, including the special key, whose bundled logo request
        // below then replaces it on the same image view.
        Glide.with(holder.itemView.getContext())
                .load(razorpay != null ? razorpay.getBankLogoUrl(arrayList != null ? arrayList.getWalletKey() : null) : null)
                .placeholder(R.drawable.ic_placeholder)
                .skipMemoryCache(true)
                .into((ImageView) holder.itemView.findViewById(R.id.image));
        holder.itemView.setTag(R.string.tag_ChildrensForMethods, arrayList);
        holder.itemView.setTag(R.string.tag_method, selectedMethod);
        holder.itemView.setOnClickListener(clickListener);
        // ZestMoney gets its own title and a bundled logo
        if (Intrinsics.areEqual(arrayList != null ? arrayList.getWalletKey() : null, "zestmoney")) {
            ((TextView) holder.itemView.findViewById(R.id.textview_title)).setText(R.string.zestMoney);
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.ic_zest_money)
                    .placeholder(R.drawable.ic_placeholder)
                    .into((ImageView) holder.itemView.findViewById(R.id.image));
        } else {
            // Every other key shows the layout's original title text, not the wallet key.
            TextView title = (TextView) holder.itemView.findViewById(R.id.textview_title);
            title.setText((CharSequence) title.getTag());
        }
    }
}
