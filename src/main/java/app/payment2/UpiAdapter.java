/*
 * Shows UPI apps as rows, each with the app name and an icon. Each row is tagged with its
 * ChildrensForMethods entry and the adapter-wide selectedMethod for the one click listener that
 * all rows share. A null method list yields no rows.
 */
package app.payment2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class UpiAdapter extends RecyclerView.Adapter<UpiViewHolder> {
    public View.OnClickListener clickListener;
    public ArrayList<ChildrensForMethods> methods;
    public Integer selectedMethod;

    public UpiAdapter(View.OnClickListener clickListener, ArrayList<ChildrensForMethods> methods, Integer selectedMethod) {
        super();
        this.clickListener = clickListener;
        this.methods = methods;
        this.selectedMethod = selectedMethod;
    }

    @Override
    public int getItemCount() {
        return methods != null ? methods.size() : 0;
    }

    @Override
    public UpiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_layout_upi, parent, false);
        return new UpiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UpiViewHolder holder, int position) {
        // The position is in range because getItemCount reports the size of this same list.
        ChildrensForMethods arrayList = methods != null ? methods.get(position) : null;
        ((TextView) holder.itemView.findViewById(R.id.textView_upi)).setText(arrayList != null ? arrayList.getAppName() : null);
        // The value from getIconBase64 is passed to Glide as the load model; the placeholder shows
        // while it loads, and memory caching is skipped.
        Glide.with(holder.itemView.getContext())
                .load(arrayList != null ? arrayList.getIconBase64() : null)
                .placeholder(R.drawable.ic_placeholder)
                .skipMemoryCache(true)
                .into((AppCompatImageView) holder.itemView.findViewById(R.id.imageview_upi));
        holder.itemView.setTag(R.string.tag_ChildrensForMethods, arrayList);
        // Every row receives the same selectedMethod, so the listener gets it together with the
        // tapped entry.
        holder.itemView.setTag(R.string.tag_method, selectedMethod);
        holder.itemView.setOnClickListener(clickListener);
    }
}
