/*
 * Binds wallet payment items to rows showing each item's description and a wallet icon, with one
 * shared click listener. The icon URL is read from a JSON object string keyed by the item's wallet
 * key. Each row carries the bound item and method id as tags for the listener. A null item list
 * shows zero rows.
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

import kotlin.jvm.internal.Intrinsics;

public final class WalletAdapter2 extends RecyclerView.Adapter<WalletViewHolder2> {
    @Nullable
    public ArrayList<ChildrensForMethods> methods;
    @Nullable
    public Razorpay razorpay;
    @Nullable
    public Integer methodId;
    @Nullable
    public View.OnClickListener clickListener;
    /**
     * JSON object text mapping wallet keys to image URLs; when null, or when the item has no
     * wallet key, the icon URL stays null.
     */
    @Nullable
    public String walletJson;

    public WalletAdapter2(@Nullable final View.OnClickListener clickListener, @Nullable final ArrayList<ChildrensForMethods> methods, @Nullable final Razorpay razorpay, @Nullable final Integer methodId, @Nullable final String walletJson) {
        this.clickListener = clickListener;
        this.methods = methods;
        this.razorpay = razorpay;
        this.methodId = methodId;
        this.walletJson = walletJson;
    }

    @NotNull
    @Override
    public WalletViewHolder2 onCreateViewHolder(@NotNull final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_wallet, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new WalletViewHolder2(inflate);
    }

    @Override
    public void onBindViewHolder(@NotNull final WalletViewHolder2 holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final ArrayList<ChildrensForMethods> methods = this.methods;
        ChildrensForMethods walletMethod = null;
        if (methods != null) {
            // Position indexes straight into the list, which getItemCount reports by size.
            walletMethod = methods.get(position);
        }
        ((TextView) holder.itemView.findViewById(R.id.textview_title)).setText(walletMethod != null ? walletMethod.getDescription() : null);
        String imageUrlForKey = null;
        if (walletMethod != null) {
            // A missing key or malformed JSON falls back to an empty image URL.
            try {
                final String walletKey = walletMethod.getWalletKey();
                if (walletKey != null) {
                    final String walletJson = this.walletJson;
                    if (walletJson != null) {
                        // The JSON text is parsed again on every bind, once per row.
                        imageUrlForKey = new JSONObject(walletJson).getString(walletKey);
                    }
                }
            } catch (final Exception ex) {
                imageUrlForKey = "";
            }
        }
        // Unlike WalletMethodAdapter, this adapter lets Glide keep icons in its memory cache, so
        // rebinding a row can reuse an icon already held in memory.
        Glide.with(holder.itemView.getContext()).
                load(imageUrlForKey).
                placeholder(R.drawable.ic_placeholder).
                skipMemoryCache(false).
                into(((ImageView) holder.itemView.findViewById(R.id.image)));
        // Tags let the shared click listener, which receives only the clicked view, find the bound
        // item and method id.
        holder.itemView.setTag(R.string.tag_ChildrensForMethods, walletMethod);
        holder.itemView.setTag(R.string.tag_method, this.methodId);
        holder.itemView.setOnClickListener(this.clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; otherwise the list's size, so four wallets give four
        // rows.
        Integer n;
        if (this.methods != null) {
            n = this.methods.size();
        } else {
            n = null;
        }
        if (n != null) {
            return n;
        }
        return 0;
    }
}
