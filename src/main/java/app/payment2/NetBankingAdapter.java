/*
 * Binds net banking items into rows showing a bank title and icon, with one shared click listener.
 * A row whose title equals the title_view_more string hides its icon, shows its title in the
 * primary dark color and is tagged as the view-more row. Other rows show the icon view and get
 * their original text colors back. Icon URLs come from imageMap by bank key, and the icon load and
 * the method tags happen only when bankJson and the item's bank key are both non-null.
 */
package app.payment2;

import android.content.res.ColorStateList;
import android.util.Log;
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
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import kotlin.Unit;
import org.jetbrains.anko.Sdk27PropertiesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NetBankingAdapter extends RecyclerView.Adapter<MethodViewHolder> {
    @Nullable
    public ArrayList<ChildrensForMethods> methods;
    @Nullable
    public Razorpay razorpay;
    @Nullable
    public Integer methodId;
    @Nullable
    public View.OnClickListener clickListener;
    /**
     * Bank JSON text; while null, no row gets an icon load or method tags. A failed lookup
     * replaces this field for all later binds.
     */
    @Nullable
    public String bankJson;
    /**
     * Bank key to icon URL map used for the Glide load; the constructor rejects a null map.
     */
    public HashMap<String, String> imageMap;

    public NetBankingAdapter(@Nullable final View.OnClickListener clickListener, @Nullable final ArrayList<ChildrensForMethods> methods, @Nullable final Razorpay razorpay, @Nullable final Integer methodId, @Nullable final String bankJson, final HashMap<String, String> imageMap) {
        Intrinsics.checkNotNullParameter(imageMap, "mapImg");

        this.clickListener = clickListener;
        this.methods = methods;
        this.razorpay = razorpay;
        this.methodId = methodId;
        this.bankJson = bankJson;
        this.imageMap = imageMap;
    }

    @NotNull
    @Override
    public MethodViewHolder onCreateViewHolder(@NotNull final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_view_more_netbanking, parent, false);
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
        final String bankTitle = bankMethod != null  ? bankMethod.getBankTitle() : null;
        ((TextView) holder.itemView.findViewById(R.id.textview_bank_title)).setText(bankTitle);
        // Case-sensitive match; such titles are printed with their bank key to standard output.
        if (bankTitle != null && StringsKt.contains(bankTitle, "Bharat", false)) {
            String titleLog = "Title : " + bankTitle + " Key : " + (bankMethod != null ? bankMethod.getBankKey() : null);
            System.out.println((Object)titleLog);
        }

        Object imagePng = null;
        // The "view more" row has no icon and is tagged so the click listener can recognise it.
        if (StringsKt.equals(bankTitle, holder.itemView.getContext(). getResources().getString(R.string.title_view_more), false)) {
            ((ImageView) holder.itemView.findViewById(R.id.image_view_bank_icon)).setVisibility(View.INVISIBLE);
            final TextView view = (TextView) holder.itemView.findViewById(R.id.textview_bank_title);
            Intrinsics.checkNotNullExpressionValue(view, "holder.itemView.textview_bank_title");
            // The title's original colors are stored once under its own id, so a recycled holder
            // can restore them after showing the view-more row.
            if (view.getTag(R.id.textview_bank_title) == null) {
                view.setTag(R.id.textview_bank_title, view.getTextColors());
            }
            Sdk27PropertiesKt.setTextColor(view, holder.itemView.getContext().getResources().getColor(in.juspay.hypersdk.R.color.colorPrimaryDark));
            holder.itemView.setTag(R.string.tag_view_more, holder.itemView.getContext().getResources().getString(R.string.title_view_more));
        } else {
            ((ImageView) holder.itemView.findViewById(R.id.image_view_bank_icon)).setVisibility(View.VISIBLE);
            final TextView titleView = (TextView) holder.itemView.findViewById(R.id.textview_bank_title);
            final Object savedColors = titleView.getTag(R.id.textview_bank_title);
            // Only holders that once showed the view-more row have stored colors; the rest already
            // show their original colors.
            if (savedColors != null) {
                titleView.setTextColor((ColorStateList) savedColors);
            }
            // Clearing the tag keeps a recycled holder from still being marked as the view-more
            // row.
            holder.itemView.setTag(R.string.tag_view_more, null);
        }
        holder.itemView.setOnClickListener(this.clickListener);
        if (bankMethod != null) {
            final String bankKey = bankMethod.getBankKey();
            if (bankKey == null) {
                imagePng = null;
            } else if (bankJson == null) {
                imagePng  = null;
            } else {
                try {
                    // getString throws when the key is absent or the text is not a JSON object;
                    // the catch then overwrites the bankJson field itself, so the change persists.
                    imagePng = new JSONObject(bankJson).getString(bankKey);
                } catch (final Exception ex) {
                    bankJson = "";
                    imagePng = Unit.INSTANCE;
                }
            }
        }
        String.valueOf(imagePng);
        // Rows with no bankJson or no bank key return here, skipping the icon load; their
        // method tags are cleared first.
        holder.itemView.setTag(R.string.tag_method, null);
        holder.itemView.setTag(R.string.tag_ChildrensForMethods, null);
        // Tags were cleared just above, so rows that return here carry no method id or item.
        if (bankJson == null) {
            return;
        }
        if ((bankMethod != null ? bankMethod.getBankKey() : null) == null) {
            return;
        }
        try {
            String titleLog = "NetBankingAdapter BankKey : " + (bankMethod != null ? bankMethod.getBankKey() : null);
            System.out.println((Object)titleLog);
            String key = bankMethod != null ? bankMethod.getBankKey() : null;
            // The icon URL is taken from imageMap, not from the JSON lookup above; a key absent
            // from the map gives a null URL.
            imagePng = imageMap.get(key);
            String tLog = "Bankname : " + (bankMethod != null ? bankMethod.getBankKey() : null) + " ImagePng: " + imagePng;
            System.out.println((Object)tLog);
            Glide.with(holder.itemView.getContext()).
                    load((String) imagePng).
                    placeholder(R.drawable.ic_placeholder).
                    skipMemoryCache(true).
                    into(((ImageView) holder.itemView.findViewById(R.id.image_view_bank_icon)));
            // Tags are set only when the load setup did not throw; otherwise they stay cleared and
            // the error is logged.
            holder.itemView.setTag(R.string.tag_method, this.methodId);
            holder.itemView.setTag(R.string.tag_ChildrensForMethods, bankMethod);
        } catch (final Exception exception) {
            Log.e("NetBankingAdapter", exception.toString());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; otherwise the list's size is used.
        Integer n;
        if (this.methods != null) {
            n = this.methods.size();
        } else  {
            n = null;
        }
        if (n != null) {
            return n;
        }
        return 0;
    }
}
