/*
 * Shows wallet payment options as rows, each titled with its capitalized wallet key and showing a
 * logo fetched by URL from the Razorpay client. Each row carries its ChildrensForMethods entry and
 * the adapter-wide selectedMethod as tags, and all rows share one click listener that reads them.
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

import kotlin.text.StringsKt;

public final class PreferredWalletAdapter extends RecyclerView.Adapter<WalletViewHolder2> {
    public Razorpay razorpay;
    public ArrayList<ChildrensForMethods> methods;
    public View.OnClickListener clickListener;
    public Integer selectedMethod;

    public PreferredWalletAdapter(View.OnClickListener clickListener, ArrayList<ChildrensForMethods> methods, Razorpay razorpay, Integer selectedMethod) {
        super();
        this.clickListener = clickListener;
        this.methods = methods;
        this.razorpay = razorpay;
        this.selectedMethod = selectedMethod;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called in that state.
        return methods != null ? methods.size() : 0;
    }

    @Override
    public WalletViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_layout_wallet_preferred, parent, false);
        return new WalletViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(WalletViewHolder2 holder, int position) {
        // The title text comes from String.valueOf, so a null wallet key shows as "Null" after
        // capitalizing, while a key such as "abc" shows as "Abc".
        ChildrensForMethods arrayList = methods != null ? methods.get(position) : null;
        ((TextView) holder.itemView.findViewById(R.id.textview_title))
                .setText(StringsKt.capitalize(String.valueOf(arrayList != null ? arrayList.getWalletKey() : null)));
        // Memory caching is skipped for these logos, and the placeholder shows while each one
        // loads.
        Glide.with(holder.itemView.getContext())
                .load(razorpay != null ? razorpay.getWalletLogoUrl(arrayList != null ? arrayList.getWalletKey() : null) : null)
                .placeholder(R.drawable.ic_placeholder)
                .skipMemoryCache(true)
                .into((ImageView) holder.itemView.findViewById(R.id.image));
        holder.itemView.setTag(R.string.tag_ChildrensForMethods, arrayList);
        // The same selectedMethod value goes on every row, so the listener receives it alongside
        // the tapped entry.
        holder.itemView.setTag(R.string.tag_method, selectedMethod);
        holder.itemView
                .setOnClickListener(clickListener);
    }
}
