/*
 * Shows the virtual try-on products as a list, each with a rounded image, a name and a try button,
 * and opens the try-on screen for the product chosen. onCreateViewHolder inflates the item layout,
 * and ProductViewHolder looks up its three views once per holder. onBindViewHolder fills those
 * views and wires the button to onTryClicked. That method parses the product's redirect URL, logs
 * its productId and variantId query parameters through AnalyticsTracker2, then passes the URL in a
 * Bundle to IntentNavigator. The product list is required non-null at construction, so no later
 * null checks on it follow.
 */
package app.vto.adapters;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.VirtualTryOn.VtoMainActivity;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.Vto.vtoProduct;
import com.bumptech.glide.Glide;

import app.analytics.AnalyticsTracker2;
import app.navigation.IntentNavigator;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TryProductAdapter extends RecyclerView.Adapter<TryProductAdapter.ProductViewHolder> {

    public final VtoMainActivity activity;
    public final ArrayList<vtoProduct> products;

    /**
     * Resolves the image, name and button views once per holder so that binding skips repeated
     * findViewById calls. Each lookup fails at once if the inflated layout lacks its id.
     */
    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        public final Button tryButton;
        public final ImageView productImage;
        public final TextView productName;

        public ProductViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.vtoTry_productImage);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.vtoTry_productImage)");
            this.productImage = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.vtoTry_productTV);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.vtoTry_productTV)");
            this.productName = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.vtoTry_productBtn);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.vtoTry_productBtn)");
            this.tryButton = (Button) findViewById3;
        }

        public final Button getTryButton() {
            return this.tryButton;
        }

        public final ImageView getProductImage() {
            return this.productImage;
        }

        public final TextView getNameText() {
            return this.productName;
        }
    }

    /**
     * Both arguments are checked, so products is never null afterwards and the other methods use
     * it directly.
     */
    public TryProductAdapter(VtoMainActivity vtoMainActivity, ArrayList<vtoProduct> arrayList) {
        Intrinsics.checkNotNullParameter(vtoMainActivity, "context");
        Intrinsics.checkNotNullParameter(arrayList, "tryProduct");
        this.activity = vtoMainActivity;
        this.products = arrayList;
    }

    // Logs the product and variant ids and opens the product's redirect link
    public static final void onTryClicked(vtoProduct vtoproduct, TryProductAdapter tryProductAdapter, View view) {
        Intrinsics.checkNotNullParameter(vtoproduct, "$item");
        Intrinsics.checkNotNullParameter(tryProductAdapter, "this$0");
        Bundle bundle = new Bundle();
        // The bundle's only extra is the redirect URL, stored under the VTO link key.
        bundle.putString(Constants.Bundle.INSTANCE.getVTO_LINK(), vtoproduct.getRedirect_url());
        System.out.println((Object) ("VTO Product ReDirectUrl: " + vtoproduct.getRedirect_url()));
        Uri parse = Uri.parse(vtoproduct.getRedirect_url());
        // Both ids come from the same parsed URI. A missing parameter yields null, which the
        // checks below turn into an empty string; for example, a URL with productId but no
        // variantId logs the product id with an empty variant id.
        String queryParameter = parse.getQueryParameter("productId");
        String queryParameter2 = parse.getQueryParameter("variantId");
        AnalyticsTracker2 tracker = AnalyticsTracker2.instance;
        if (queryParameter == null) {
            queryParameter = "";
        }
        if (queryParameter2 == null) {
            queryParameter2 = "";
        }
        // The product id fills the fourth argument and the variant id the seventh; all other slots
        // are null.
        tracker.trackVtoEvent(null, null, null, queryParameter, null, null, queryParameter2, null, null);


        // Navigation runs only after the event is logged, with the adapter's activity as the
        // starting context.
        IntentNavigator.INSTANCE.openVirtualTryOn(tryProductAdapter.activity, bundle);
    }

    @Override
    public int getItemCount() {
        // The adapter keeps the list it was given, not a copy, so later changes to that list show
        // only once the caller notifies the adapter.
        return this.products.size();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder productViewHolder, int i10) {
        Intrinsics.checkNotNullParameter(productViewHolder, "holder");
        // RecyclerView binds only positions below getItemCount. A null element fails the check on
        // the next line instead of binding an empty row.
        final vtoProduct vtoproduct = this.products.get(i10);
        Intrinsics.checkNotNullExpressionValue(vtoproduct, "tryProduct.get(position)");
        final vtoProduct vtoproduct2 = vtoproduct;
        // Glide skips its memory cache for this image and rounds the corners by the
        // R.dimen.tweleve_dp size converted to pixels. The placeholder shows until loading ends.
        Glide.with(productViewHolder.itemView.getContext()).load(vtoproduct2.getImage()).skipMemoryCache(true).apply(RequestOptions.bitmapTransform(new RoundedCorners(productViewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.tweleve_dp)))).placeholder(R.drawable.ic_placeholder).into(productViewHolder.getProductImage());
        productViewHolder.getNameText().setText(vtoproduct2.getProduct_name());
        // A new listener replaces the old one on every bind, so a recycled holder opens the
        // product it now shows.
        productViewHolder.getTryButton().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TryProductAdapter.onTryClicked(vtoproduct2, TryProductAdapter.this, view);
            }
        });
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the item itself, while the parent
        // still supplies the layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vtotry_product, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …y_product, parent, false)");
        return new ProductViewHolder(inflate);
    }
}
