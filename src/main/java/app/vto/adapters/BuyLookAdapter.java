/*
 * Shows a list of virtual try-on looks, each a card with a label and a Glide-loaded image, and
 * opens the try-on screen when a card is tapped. onCreateViewHolder inflates each card, and
 * onBindViewHolder fills it and wires the card click to onLookClicked. That method reads the
 * look's redirect URL, logs its presetid query parameter through AnalyticsTracker2 and passes the
 * URL in a Bundle to IntentNavigator. A null look list is treated as empty throughout.
 */
package app.vto.adapters;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.VirtualTryOn.VtoMainActivity;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.Vto.vtolookItem;
import com.bumptech.glide.Glide;

import app.analytics.AnalyticsTracker2;
import app.navigation.IntentNavigator;
import app.vto.viewholders.BuyLookViewHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BuyLookAdapter extends RecyclerView.Adapter<BuyLookViewHolder> {

    public final VtoMainActivity activity;
    public View.OnClickListener clickListener;
    /**
     * May be null; getItemCount and onBindViewHolder both guard against that.
     */
    public final ArrayList<vtolookItem> looks;

    /**
     * Only the activity is checked; the list and the listener may both be null.
     */
    public BuyLookAdapter(VtoMainActivity vtoMainActivity, ArrayList<vtolookItem> arrayList, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(vtoMainActivity, "context");
        this.activity = vtoMainActivity;
        this.looks = arrayList;
        this.clickListener = onClickListener;
    }

    // Logs the look's preset id and opens its redirect link, if it has one
    public static final void onLookClicked(vtolookItem vtolookitem, BuyLookAdapter buyLookAdapter, View view) {

        Bundle bundle = new Bundle();
        // Without a redirect URL nothing happens, with no analytics event and no navigation.
        if (vtolookitem.getRedirectUrl() != null) {
            bundle.putString(Constants.Bundle.INSTANCE.getVTO_LINK(), vtolookitem.getRedirectUrl());
            System.out.println((Object) ("VTO ReDirectUrl: " + vtolookitem.getRedirectUrl()));
            // A URL without a presetid parameter yields null here, which is logged as an empty
            // string.
            String queryParameter = Uri.parse(vtolookitem.getRedirectUrl()).getQueryParameter("presetid");
            String string = queryParameter == null ? "" : queryParameter;
            AnalyticsTracker2 tracker = AnalyticsTracker2.instance;
            // Only the ninth argument carries data here, holding the preset id; every other slot
            // is null.
            tracker.trackVtoEvent(null, null, null, null, null, null, null, null, string);

            // The bundle holds only the redirect URL under the VTO link key, and the adapter's
            // activity is the navigation context.
            IntentNavigator.INSTANCE.openVirtualTryOn(buyLookAdapter.activity, bundle);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the list stays empty instead of failing.
        ArrayList<vtolookItem> arrayList = this.looks;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(BuyLookViewHolder buyLookViewHolder, int i10) {
        Intrinsics.checkNotNullParameter(buyLookViewHolder, "holder");
        ArrayList<vtolookItem> arrayList = this.looks;
        // With a null list or a null element at this position, the holder is left untouched and
        // keeps whatever content and click listener its previous binding gave it.
        final vtolookItem vtolookitem = arrayList != null ? arrayList.get(i10) : null;
        if (vtolookitem != null) {
            buyLookViewHolder.getLabelText().setText(vtolookitem.getLabel());
            // skipMemoryCache(true) makes Glide bypass its in-memory cache for this image, and the
            // placeholder shows until loading finishes.
            Glide.with(buyLookViewHolder.itemView.getContext()).load(vtolookitem.getImage()).skipMemoryCache(true).placeholder(R.drawable.ic_placeholder).into(buyLookViewHolder.getImageView());

            // The listener goes on the card view inside the item, not on itemView. It is replaced
            // on every bind, so a recycled holder acts on its current look.
            buyLookViewHolder.itemView.findViewById(R.id.card_view_buy_look).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    BuyLookAdapter.onLookClicked(vtolookitem, BuyLookAdapter.this, view);
                }
            });
            ((LottieAnimationView) buyLookViewHolder.itemView.findViewById(R.id.buy_look_vto_anim)).animate();
        }
    }

    @Override
    public BuyLookViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the view itself, but the parent is still
        // passed so layout params come from it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vto_adapter_buy_look_layout, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …ok_layout, parent, false)");
        return new BuyLookViewHolder(inflate);
    }
}
