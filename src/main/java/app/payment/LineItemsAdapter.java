/*
 * Shows order line items in a RecyclerView as rounded product thumbnails, each with an optional
 * quantity badge. The list is held by reference, and its size drives the item count. Each bind
 * looks up the row views by id and resets both the image and the badge, because rows are reused.
 */
package app.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.placedorder.LineItem;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public final class LineItemsAdapter extends RecyclerView.Adapter<LineItemViewHolder> {

    public final Context context;
    /**
     * Must not be null, because getItemCount reads its size directly; entries inside it may be
     * null.
     */
    public final List<LineItem> lineItems;

    public LineItemsAdapter(Context context, List<LineItem> lineItems) {
        this.context = context;
        this.lineItems = lineItems;
    }

    @Override
    public int getItemCount() {
        return lineItems.size();
    }

    @Override
    public LineItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_line_items_vone, parent,
                false);
        // The inflated row is not attached to parent here; RecyclerView attaches it itself.
        return new LineItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LineItemViewHolder holder, int position) {
        // get(position) may yield null, and each later access checks for that. Example: quantity 3
        // shows the badge reading 3, while quantity 1 clears and hides it, so a recycled row never
        // keeps an earlier count.
        LineItem lineItem = lineItems.get(position);
        // The eight_dp dimension, converted to pixels, becomes the corner radius of the image
        // transform.
        int dimen = holder.itemView.getResources().getDimensionPixelSize(R.dimen.eight_dp);
        RoundedCorners roundedCornersTransform = new RoundedCorners(dimen);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCornersTransform);
        // Loaded with the adapter's context. A null item gives Glide a null model rather than
        // throwing.
        Glide.with(context).load(lineItem != null ? lineItem.getImage() : null)
                .apply(requestOptions)
                .placeholder(R.drawable.ic_placeholder)
                .into((ImageView) holder.itemView.findViewById(R.id.image_view_product));
        // The count is shown for quantities above one; a null item, null quantity or quantity of
        // one or less hides it.
        if (lineItem!=null && lineItem.getQuantity()!=null && lineItem.getQuantity()>1) {
            ((TextView) holder.itemView.findViewById(R.id.textview_count)).setText(lineItem.getQuantity().toString());
            ((TextView) holder.itemView.findViewById(R.id.textview_count)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_count)).setText("");
            ((TextView) holder.itemView.findViewById(R.id.textview_count)).setVisibility(View.GONE);
        }
    }
}
