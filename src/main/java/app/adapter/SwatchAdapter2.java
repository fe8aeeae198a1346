/*
 * Binds product variants as titled swatches. The one whose id equals selectedId gets a
 * black-bordered background, and every other one gets a transparent-bordered one. Each swatch view
 * carries its variant as a tag and reports clicks to the hosting activity, which can move the
 * highlight through setSelectedId.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.productscreen.activity.SwatchesShadeActivity;

import app.viewholder.SwatchViewHolder2;

import java.util.ArrayList;
import java.util.Objects;

public final class SwatchAdapter2 extends RecyclerView.Adapter<SwatchViewHolder2> {
    /**
     * Starts at 0L, so nothing is highlighted unless a variant's id equals that value.
     */
    public Long selectedId;
    public final ArrayList<Variants> variants;
    public final SwatchesShadeActivity activity;
    public SwatchAdapter2(ArrayList<Variants> variants, SwatchesShadeActivity activity) {
        super();
        this.variants = variants;
        this.activity = activity;
        this.selectedId = 0L;
    }

    @Override
    public void onBindViewHolder(SwatchViewHolder2 holder, int position) {
        {
            ArrayList<Variants> list = this.variants;
            Variants item = list != null ? list.get(position) : null;
            {
                holder.getTitleView().setText(item != null ? item.getTitle() : null);
                holder.getSwatchView().setOnClickListener(this.activity);
                holder.getSwatchView().setTag(R.string.tag_variant, item);
                // Objects.equals accepts a null on either side, and two nulls count as a match.
                if (!Objects.equals(this.selectedId, item != null ? item.getId() : null)) {
                    holder.itemView.setBackground(this.activity.getResources().getDrawable(R.drawable.drawable_rounded_corner_with_transparent_color));
                    return;
                } else {
                    holder.itemView.setBackground(this.activity.getResources().getDrawable(R.drawable.drwable_rounded_corner_with_black_corner_and_transparent_background));
                    return;
                }
            }
        }
    }

    @Override
    public SwatchViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwatchViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_swatch,parent,false));
    }

    /**
     * Only stores the id; rows already on screen keep their background until the adapter binds
     * them again.
     */
    public final void setSelectedId(Long id) {
        this.selectedId = id;
    }

    @Override
    public int getItemCount() {
        ArrayList<Variants> list = this.variants;
        return list != null ? list.size() : 0;
    }

}
