/*
 * Lists saved UPI VPAs, one row per JustPayVpa showing its VPA id beside a delete icon. The row
 * and its delete icon share one click listener, and both carry the VPA and the method id as tags,
 * so the listener can tell which entry was tapped from the view alone. A null list shows zero
 * rows.
 */
package app.payment2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.placedorder.JustPayVpa;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class VpaAdapter extends RecyclerView.Adapter<VpaViewHolder> {
    @Nullable
    public ArrayList<JustPayVpa> vpas;
    @Nullable
    public Integer methodId;
    @Nullable
    public View.OnClickListener clickListener;

    public VpaAdapter(@Nullable final View.OnClickListener clickListener, @Nullable final ArrayList<JustPayVpa> vpas, @Nullable final Integer methodId) {
        this.clickListener = clickListener;
        this.vpas = vpas;
        this.methodId = methodId;
    }

    @NotNull
    @Override
    public VpaViewHolder onCreateViewHolder(@NotNull final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_vpa_items, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new VpaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull final VpaViewHolder holder, final int position) {
        // Stays null when the list is null, leaving the row with empty text and null VPA tags.
        JustPayVpa vpa = null;
        Intrinsics.checkNotNullParameter(holder, "holder");
        final ArrayList<JustPayVpa> vpas = this.vpas;
        if (vpas != null) {
            vpa = (JustPayVpa) vpas.get(position);
        }
        // The first item has no separator above it.
        if (position == 0) {
            holder.itemView.findViewById(R.id.view_dotted_line).setVisibility(View.GONE);
        } else {
            // Set in both branches because holders are recycled; one last bound at position 0
            // would otherwise keep its separator hidden.
            holder.itemView.findViewById(R.id.view_dotted_line).setVisibility(View.VISIBLE);
        }
        ((ImageView) holder.itemView.findViewById(R.id.image_view_delete_vpa)).setOnClickListener(this.clickListener);
        ((ImageView) holder.itemView.findViewById(R.id.image_view_delete_vpa)).setTag(R.string.tag_vpa, vpa);
        ((ImageView) holder.itemView.findViewById(R.id.image_view_delete_vpa)).setTag(R.string.tag_method, this.methodId);
        // setText(null) on a null entry leaves the text empty.
        TextView textView = (TextView) holder.itemView.findViewById(R.id.textview_methods);
        final String vpa_id;
        if (vpa != null) {
            vpa_id = vpa.getVpa_id();
        } else {
            vpa_id = null;
        }
        textView.setText(vpa_id);
        // The same tags go on the whole row as on the icon, so a tap on either one reaches the
        // listener with the VPA and method id.
        holder.itemView.setTag(R.string.tag_vpa, vpa);
        holder.itemView.setTag(R.string.tag_method, this.methodId);
        holder.itemView.setOnClickListener(this.clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; otherwise the list's size is used.
        Integer n;
        if (this.vpas != null) {
            n = this.vpas.size();
        } else {
            n = null;
        }
        if (n != null) {
            return n;
        }
        return 0;
    }
}
