/*
 * Binds wallet payment items to rows showing a description and an icon, with one shared click
 * listener. The icon model is looked up by wallet key in a JSON object string given at
 * construction. Each row carries the bound item and method id as tags for the listener. A null
 * list shows zero rows.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class WalletMethodAdapter extends RecyclerView.Adapter<WalletMethodViewHolder> {
    @Nullable
    public ArrayList<ChildrensForMethods> methods;
    @Nullable
    public Razorpay razorpay;
    @Nullable
    public Integer methodId;
    @Nullable
    public View.OnClickListener clickListener;
    /**
     * JSON object text mapping wallet keys to image URLs; a null value, or an item without a
     * wallet key, leaves the icon model null.
     */
    @Nullable
    public String walletJson;

    public WalletMethodAdapter(@Nullable final View.OnClickListener clickListener, @Nullable final ArrayList<ChildrensForMethods> methods, @Nullable final Razorpay razorpay, @Nullable final Integer methodId, @Nullable final String walletJson) {
        this.clickListener = clickListener;
        this.methods = methods;
        this.razorpay = razorpay;
        this.methodId = methodId;
        this.walletJson = walletJson;
    }

    @NotNull
    @Override
    public WalletMethodViewHolder onCreateViewHolder(@NotNull final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_wallet, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new WalletMethodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull final WalletMethodViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final ArrayList<ChildrensForMethods> methods = this.methods;
        ChildrensForMethods walletMethod = null;
        if (methods != null) {
            walletMethod = methods.get(position);
        }
        String walletName = null;
        // Typed Object rather than String because the failure path below stores Unit.INSTANCE
        // here.
        Object imageUrlForKey;
        if (walletMethod != null) {
            final String walletKey = walletMethod.getWalletKey();
            if (walletKey != null) {
                final String walletJson2 = this.walletJson;
                if (walletJson2 == null) {
                    imageUrlForKey = null;
                }
                else {
                    try {
                        // Parsed again on every bind; getString throws both when the key is
                        // missing and when the text is not a JSON object.
                        imageUrlForKey = new JSONObject(walletJson2).getString(walletKey);
                    } catch (final Exception ex) {
                        // A key missing from the JSON, or JSON that does not parse, gives only
                        // this row Unit.INSTANCE as its model.
                        imageUrlForKey = Unit.INSTANCE;
                    }
                }
            } else {
                imageUrlForKey = null;
            }
        } else {
            imageUrlForKey = null;
        }
        // skipMemoryCache(true) keeps icons out of Glide's memory cache, so each rebind loads them
        // again.
        Glide.with(holder.itemView.getContext()).
                load(imageUrlForKey).
                placeholder(R.drawable.ic_placeholder).
                skipMemoryCache(true).
                into(((ImageView) holder.itemView.findViewById(R.id.image)));

        // The title is set after the icon load starts; a null item leaves the title empty.
        if (walletMethod != null)
            walletName = walletMethod.getDescription();
        ((TextView) holder.itemView.findViewById(R.id.textview_title)).setText(walletName);
        // Tags let the shared click listener, which gets only the clicked view, find the bound
        // item and method id.
        holder.itemView.setTag(R.string.tag_ChildrensForMethods, walletMethod);
        holder.itemView.setTag(R.string.tag_method, this.methodId);
        holder.itemView.setOnClickListener(this.clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; otherwise the list's size is used.
        Integer n = null;
        if (methods != null) {
            n = methods.size();
        }
        if (n != null) {
            return n;
        }
        return 0;
    }
}
