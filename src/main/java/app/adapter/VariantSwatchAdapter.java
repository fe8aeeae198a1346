/*
 * Shows a product's variants as swatches. Each is either a flat rounded colour built from a hex
 * code or a rounded image loaded with Glide, and the selected variant gets a circle background.
 * The starting selection comes from the variant id in the options kit passed in, and
 * setSelectedVariantId changes it for later binds. Each swatch's clickable area is tagged with its
 * position, the variant, this adapter, the list's RecyclerView, the options and the index. A
 * single click listener supplied by the caller can then act on the tap with all of that context.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.SugarOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public final class VariantSwatchAdapter extends RecyclerView.Adapter<VariantSwatchAdapter.VariantViewHolder> {

    /**
     * Used here only as a tag value for the click listener.
     */
    public final Integer index;
    public final AppCompatActivity context;
    public ArrayList<Variants> variants;
    public final long productId;
    public final View.OnClickListener clickListener;
    public final SugarOptions sugarOptions;
    public final RecyclerView variantsRecyclerView;
    public String selectedVariantId;
    public VariantSwatchAdapter(AppCompatActivity context, ArrayList<Variants> variants, long productId, View.OnClickListener clickListener, SugarOptions sugarOptions, RecyclerView variantsRecyclerView, Integer index) {
        super();
        this.context = context;
        this.variants = variants;
        this.productId = productId;
        this.clickListener = clickListener;
        this.sugarOptions = sugarOptions;
        this.variantsRecyclerView = variantsRecyclerView;
        this.index = index;
        this.selectedVariantId = "";
        {
            ProductOptionsKit product_options_kit;
            SugarOptions options = this.sugarOptions;
            // With no options or no kit, String.valueOf turns the null into the text "null", so
            // the field is never a null reference after construction.
            this.selectedVariantId = String.valueOf((options == null || (product_options_kit = options.getProduct_options_kit()) == null) ? null : product_options_kit.getVariant_id());
        }
    }

    @Override
    public void onBindViewHolder(VariantSwatchAdapter.VariantViewHolder holder, int position) {
        {
            Variants swatchVariant = null;
            ArrayList<Variants> list = this.variants;
            Variants item = list != null ? list.get(position) : null;
            {
                Double swatchValue = null;
                Integer swatchType = null;
                if (item != null) {
                    swatchVariant = item;
                }
                // The Integer type is widened to a double before the comparisons below.
                if (swatchVariant != null && (swatchType = swatchVariant.getSwatch_type()) != null) {
                    swatchValue = swatchType.doubleValue();
                }
                // swatch type 1 is a plain colour swatch, 0 is an image swatch
                if (swatchValue != null && swatchValue == 1.0d) {
                    GradientDrawable drawable = new GradientDrawable();
                    // Color.parseColor needs a string such as "#RRGGBB"; a null or malformed hex
                    // code makes it throw.
                    drawable.setColor(Color.parseColor(item != null ? item.getHexCode() : null));
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    // The radius is in pixels.
                    drawable.setCornerRadius(16.0f);
                    AppCompatImageView colourView = (AppCompatImageView) holder.itemView.findViewById(R.id.imageview_variant);
                    // Clearing Glide first cancels any image request left on this recycled view
                    // from an image swatch, so a late image cannot cover the colour. The image
                    // drawable is then removed so the background shows.
                    Glide.with(this.context).clear(colourView);
                    colourView.setImageDrawable(null);
                    colourView.setBackground(drawable);
                } else if (swatchValue != null && swatchValue == 0.0d) {
                    ((AppCompatImageView) holder.itemView.findViewById(R.id.imageview_variant)).setBackground(null);
                    Glide.with(this.context)
                            .load(item != null ? item.getSwatch_url() : null)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(this.context.getResources().getDimensionPixelSize(R.dimen.five_dp))))
                            .placeholder(R.drawable.ic_placeholder)
                            .skipMemoryCache(true)
                            .into((AppCompatImageView) holder.itemView.findViewById(R.id.imageview_variant));
                }
                // A swatch type other than 0 or 1, or a null one, leaves the image view as the
                // previous bind of this holder left it. The tags below are rewritten on every bind
                // because holders are reused.
                holder.itemView.findViewById(R.id.constraintlayout_swatch_selection_combo_box).setTag(R.string.tag_position_select_variant_adapter, Integer.valueOf(position));
                holder.itemView.findViewById(R.id.constraintlayout_swatch_selection_combo_box).setOnClickListener(this.clickListener);
                // The tag without a key holds this adapter, so the listener can reach it from the
                // clicked view.
                holder.itemView.findViewById(R.id.constraintlayout_swatch_selection_combo_box).setTag(this);
                holder.itemView.findViewById(R.id.constraintlayout_swatch_selection_combo_box).setTag(R.string.tag_clicked_variants, item);
                holder.itemView.findViewById(R.id.constraintlayout_swatch_selection_combo_box).setTag(R.string.rv, this.variantsRecyclerView);
                holder.itemView.findViewById(R.id.constraintlayout_swatch_selection_combo_box).setTag(R.string.tag_sugar_options, this.sugarOptions);
                holder.itemView.findViewById(R.id.constraintlayout_swatch_selection_combo_box).setTag(R.string.tag_index, this.index);
                // The selected id is compared as text with String.valueOf of the variant id, so an
                // id of 4012 matches "4012".
                if (this.selectedVariantId != null && item != null && item.getId() != null) {
                    String selectedId = this.selectedVariantId;
                    // selectedId was checked for null above, so the Boolean here is never null.
                    if ((selectedId != null ? Boolean.valueOf(selectedId.equals(String.valueOf(item.getId()))) : null).booleanValue()) {
                        holder.itemView.setBackground(this.context.getResources().getDrawable(R.drawable.drawable_circle));
                        return;
                    }
                }
                // Reached for unselected rows and for rows lacking a variant or an id. It resets
                // any circle left on a recycled holder.
                holder.itemView.setBackground(this.context.getResources().getDrawable(R.drawable.drawable_circle_without_any_appearance));
                return;
            }
        }
    }

    @Override
    public VariantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VariantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_variant_vone,parent,false));
    }

    /**
     * Stores the id only; already-bound rows keep their background until they are bound again.
     */
    public final void setSelectedVariantId(String selectedVariantId) {
        this.selectedVariantId = selectedVariantId;
    }

    @Override
    public int getItemCount() {
        ArrayList<Variants> list = this.variants;
        Integer count = list != null ? Integer.valueOf(list.size()) : null;
        // An absent list counts as zero rows.
        return count != null ? count.intValue() : 0;
    }

    public final class VariantViewHolder extends RecyclerView.ViewHolder {
        public VariantViewHolder(View itemView) {
            super(itemView);
        }
    }
}
