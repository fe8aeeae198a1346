/*
 * Builds the option picker for a product bundle. Each SugarOptions gets one row with a label, the
 * chosen variant's title or a select prompt, and a nested horizontal RecyclerView of that option's
 * variants. The nested adapter is created once per row holder. If a product fragment is given, it
 * gets an observer on that adapter, so changes in a row's variant list reach the fragment along
 * with the row view. Clicks on variants go to the shared click listener handed down to each nested
 * adapter.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.SugarOptions;
import com.app.sugarcosmetics.productscreen.fragments.ProductFragment;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public final class ProductOptionsAdapter extends RecyclerView.Adapter<ProductOptionsAdapter.OptionsViewHolder>{

    public AppCompatActivity activity;

    public View.OnClickListener clickListener;
    public ArrayList<SugarOptions> options;
    public final ProductFragment productFragment;
    /**
     * Passed on to every nested VariantSwatchAdapter.
     */
    public long productId;

    public ProductOptionsAdapter(AppCompatActivity appCompatActivity, ArrayList<SugarOptions> options,
                                 long productId, View.OnClickListener clickListener, ProductFragment productFragment) {
        this.activity = appCompatActivity;
        this.options = options;
        this.productId = productId;
        this.clickListener = clickListener;
        this.productFragment = productFragment;
    }

    @Override
    public OptionsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_choose_v1, viewGroup, false);
        return new OptionsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    // Each row gets its own view type, so rows are never recycled into other positions
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(OptionsViewHolder optionsViewHolder, int position) {
        SugarOptions sugarOption = options.get(position);
        if (sugarOption != null) {

            ((TextView) optionsViewHolder.itemView.findViewById(R.id.text_view_product_label)).setText(sugarOption.getTitle());

            // The nested list is set up only on a holder's first bind, and later binds only
            // refresh the label and variant info. Since each position has its own view type, a
            // holder that already has an adapter is rebound only for the same position.
            if (((RecyclerView) optionsViewHolder.itemView.findViewById(R.id.recyclerview_variants)).getAdapter() == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

                ((RecyclerView) optionsViewHolder.itemView.findViewById(R.id.recyclerview_variants)).setLayoutManager(linearLayoutManager);

                // The dotted divider is hidden below the last row only; with 3 options that is
                // position 2.
                if (position == options.size() - 1) {
                    optionsViewHolder.itemView.findViewById(R.id.view_grey_dotted_line_selection).setVisibility(View.GONE);
                }

                ArrayList<Variants> variants = sugarOption.getProducts();

                VariantSwatchAdapter swatchAdapter = new VariantSwatchAdapter(activity, variants, productId, clickListener, sugarOption, optionsViewHolder.itemView.findViewById(R.id.recyclerview_variants), position);

                ((RecyclerView) optionsViewHolder.itemView.findViewById(R.id.recyclerview_variants)).setAdapter(swatchAdapter);

                // The row view carries its position and option as tags.
                optionsViewHolder.itemView.setTag(R.string.tag_new_position, (position));
                optionsViewHolder.itemView.setTag(R.string.tag_sugar_options, sugarOption);

                ProductFragment productFragment = this.productFragment;
                // ProductAdapter is an inner class of the fragment, so it is built through the
                // fragment instance. Registering it as an observer lets it react to this row's
                // swatch adapter change notifications.
                ProductFragment.ProductAdapter productAdapter = productFragment != null ? productFragment.new ProductAdapter(optionsViewHolder.itemView) : null;

                if (productAdapter != null) {
                    swatchAdapter.registerAdapterDataObserver(productAdapter);
                }
            }

            // This runs on every bind, so the variant text follows the current kit choice after a
            // notify.
            if (sugarOption.getProduct_options_kit() == null) {
                ((TextView) optionsViewHolder.itemView.findViewById(R.id.text_view_product_variant_info)).setText("- SELECT VARIANT -");
            } else {
                TextView variantInfoView = optionsViewHolder.itemView.findViewById(R.id.text_view_product_variant_info);
                ProductOptionsKit kit = sugarOption.getProduct_options_kit();
                variantInfoView.setText(kit != null ? kit.getTitle() : null);
            }

        }
    }

    public final ArrayList<SugarOptions> getOptions() {
        return this.options;
    }

    public final class OptionsViewHolder extends RecyclerView.ViewHolder {
        public OptionsViewHolder(View view) {
            super(view);
        }
    }

}
