/*
 * Shows gift card variants as price buttons in a RecyclerView. The variant whose id matches
 * selectedId gets a black-bordered background and all others a transparent one. Tapping a row's
 * container calls the product fragment's click handler, which gets the variant from the
 * container's tag. setSelectedId only stores the id, so the highlight moves only when rows are
 * rebound.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity;
import com.app.sugarcosmetics.productscreen.fragments.ProductFragment;

import viewholder.GiftVariantViewHolder;

import java.util.ArrayList;
import java.util.Objects;

public final class GiftVariantAdapter extends RecyclerView.Adapter<GiftVariantViewHolder> {

    public final ProductScreenActivity context;

    public final ArrayList<Variants> variants;

    public final ProductFragment productFragment;

    /**
     * Compared as a string against String.valueOf of each variant's id.
     */
    public String selectedId = "";

    public GiftVariantAdapter(ProductScreenActivity productScreenActivity, ArrayList<Variants> variants, ProductFragment productFragment) {
        this.context = productScreenActivity;
        this.variants = variants;
        this.productFragment = productFragment;
    }

    @Override
    public GiftVariantViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_gift_card_variants, viewGroup, false);

        return new GiftVariantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GiftVariantViewHolder giftVariantViewHolder, int position) {
        Variants variant = this.variants != null ? this.variants.get(position) : null;
        Button priceButton = giftVariantViewHolder.getPriceButton();
        if (priceButton != null) {
            // String.valueOf turns the boxed price into text, and a missing variant would show the
            // text "null".
            priceButton.setText(String.valueOf(variant != null ? variant.getPrice() : null));
        }
        ViewGroup container = giftVariantViewHolder.getContainer();
        if (container != null) {
            container.setOnClickListener(this.productFragment);
        }
        // The id is made into a string before comparing, so an id of 42 matches only the string
        // "42".
        if (Objects.equals(this.selectedId, String.valueOf(variant != null ? variant.getId() : null))) {
            Drawable drawable = this.context.getResources().getDrawable(R.drawable.drwable_rounded_corner_with_black_corner_and_transparent_background);
            giftVariantViewHolder.itemView.setBackground(drawable);
        } else {
            Drawable drawable = this.context.getResources().getDrawable(R.drawable.drawable_rounded_corner_with_transparent_color);
            giftVariantViewHolder.itemView.setBackground(drawable);
        }
        ViewGroup container2 = giftVariantViewHolder.getContainer();
        if (container2 != null) {
            // The variant travels on the container's tag so the shared click listener knows which
            // one was tapped.
            container2.setTag(R.string.tag_gift_variant, variant);
        }
    }

    /**
     * Does not notify the adapter, so a notify call is needed afterwards to redraw the
     * backgrounds.
     */
    public final void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getItemCount() {
        ArrayList<Variants> arrayList = this.variants;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

}
