/*
 * Binds a list of payment method items to rows showing a title and an icon, with one shared click
 * listener on every row. Each row's icon URL is looked up by the item's bank key in a JSON object
 * string given at construction. Each row carries the method id and the bound item as view tags,
 * since the listener receives only the clicked view. A null method list shows zero rows.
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
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class MethodListAdapter extends RecyclerView.Adapter<MethodViewHolder> {
    @Nullable
    public ArrayList<ChildrensForMethods> methods;
    @Nullable
    public Razorpay razorpay;
    @Nullable
    public Integer methodId;
    @Nullable
    public View.OnClickListener clickListener;
    /**
     * JSON object text mapping bank keys to image URLs; when null, or when the item has no bank
     * key, the icon URL stays null.
     */
    public final String imageMapJson;

    public MethodListAdapter(@Nullable final View.OnClickListener clickListener, @Nullable final ArrayList<ChildrensForMethods> methods, @Nullable final Razorpay razorpay, @Nullable final Integer methodId, final String imageMapJson) {
        this.clickListener = clickListener;
        this.methods = methods;
        this.razorpay = razorpay;
        this.methodId = methodId;
        this.imageMapJson = imageMapJson;
    }

    @NotNull
    @Override
    public MethodViewHolder onCreateViewHolder(@NotNull final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_wallet, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MethodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull final MethodViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final ArrayList<ChildrensForMethods> methods = this.methods;
        ChildrensForMethods bankMethod = null;
        if (methods != null) {
            bankMethod = methods.get(position);
        }
        final String bankTitle = bankMethod != null ? bankMethod.getBankTitle() : null;
        ((TextView) holder.itemView.findViewById(R.id.textview_title)).setText(bankTitle);
        holder.itemView.setOnClickListener(this.clickListener);
        String bankName = null;
        if (bankMethod != null) {
            final String bankKey = bankMethod.getBankKey();
            if (bankKey != null) {
                if (imageMapJson != null) {
                    try {
                        // An absent key leaves bankName null. The string is parsed again on every
                        // bind.
                        bankName = new JSONObject(imageMapJson).optString(bankKey, null);
                    } catch (final JSONException exception) {
                        // Malformed imageMapJson surfaces as an unchecked throw out of the bind
                        // rather than as a missing icon.
                        throw sneakyThrow(exception);
                    }
                }
            }
        }
        // skipMemoryCache(true) keeps these icons out of Glide's memory cache, so each bind
        // fetches them again.
        Glide.with(holder.itemView.getContext()).
                load(bankName).
                placeholder(R.drawable.ic_placeholder).
                skipMemoryCache(true).
                into(((ImageView) holder.itemView.findViewById(R.id.image)));
        // Tags attach the method id and bound item to the row for the shared click listener to
        // read from the clicked view.
        holder.itemView.setTag(R.string.tag_method, this.methodId);
        holder.itemView.setTag(R.string.tag_ChildrensForMethods, bankMethod);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; otherwise the list's size is returned, so three methods
        // give three rows.
        Integer n = null;
        if (this.methods != null) {
            n = this.methods.size();
        }
        if (n != null) {
            return n;
        }
        return 0;
    }

    // Rethrows a checked exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Returning a RuntimeException type lets callers write throw sneakyThrow(e), so the
        // compiler treats that branch as ending there.
        throw (T) thrown;
    }
}
