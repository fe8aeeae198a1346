/*
 * Lists the required options of a kit, one row each. A row shows the chosen product's title or a
 * prompt to choose one, and can show an error under rows with no choice. Taps go to the owning
 * activity, which learns the row's option from the view tag. setShowErrors only stores the flag,
 * so rows change only when they are next bound.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit;
import com.app.sugarcosmetics.entity.product.SugarOptions;
import com.app.sugarcosmetics.productscreen.activity.ChooseProductActivity;

import viewholder.ChooseProductViewHolder;

import java.util.ArrayList;

public final class ChooseProductAdapter extends RecyclerView.Adapter<ChooseProductViewHolder>{

    public boolean showErrors = false;
    public ChooseProductActivity activity;
    public ArrayList<SugarOptions> options;

    public ChooseProductAdapter(ChooseProductActivity chooseProductActivity, ArrayList<SugarOptions> options) {
        this.activity = chooseProductActivity;
        this.options = options;
    }

    @Override
    public ChooseProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_choose_products, viewGroup, false);
        return new ChooseProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChooseProductViewHolder chooseProductViewHolder, int position) {
        SugarOptions sugar = options.get(position);

        // The activity itself is the click listener, and the tag lets it read which SugarOptions
        // the tapped row stands for.
        chooseProductViewHolder.itemView.findViewById(R.id.textview_product).setOnClickListener(this.activity);
        chooseProductViewHolder.itemView.findViewById(R.id.textview_product).setTag(R.string.tag_sugar, sugar);

        // No kit is chosen yet, so the text becomes a prompt: a title "Shade" gives " -- Choose
        // Shade -- ".
        if (sugar.getProduct_options_kit() == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(" -- Choose ").append(sugar.getTitle());
            stringBuilder.append(" -- ");
            ((TextView) chooseProductViewHolder.itemView.findViewById(R.id.textview_product)).setText(stringBuilder.toString());
        } else {
            TextView productView = chooseProductViewHolder.itemView.findViewById(R.id.textview_product);
            ProductOptionsKit kit = sugar.getProduct_options_kit();
            productView.setText(kit != null ? kit.getTitle():null);
        }

        // While showErrors is false the error view's visibility is not touched, so a recycled row
        // keeps whatever state its earlier bind left.
        if (this.showErrors ) {
            // For example, an unchosen option titled "Shade" shows "Please enter Shade". A chosen
            // one hides the error with GONE, so it takes no space.
            if (sugar.getProduct_options_kit() == null) {
                StringBuilder errorMessage = new StringBuilder();
                errorMessage.append("Please enter ").append(sugar.getTitle());
                ((TextView) chooseProductViewHolder.itemView.findViewById(R.id.textview_error)).setText(errorMessage.toString());
                chooseProductViewHolder.itemView.findViewById(R.id.textview_error).setVisibility(View.VISIBLE);
            } else {
                chooseProductViewHolder.itemView.findViewById(R.id.textview_error).setVisibility(View.GONE);
            }
        }
        ((TextView) chooseProductViewHolder.itemView.findViewById(R.id.textview_title)).setText(sugar.getTitle());
    }

    public final void setShowErrors(boolean showErrors) {
        this.showErrors = showErrors;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
