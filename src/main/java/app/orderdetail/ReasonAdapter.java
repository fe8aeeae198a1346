/*
 * Lists cancellation reasons as radio buttons and marks one checked by comparing each reason's id
 * with a stored selected id. Every button carries its Reason as a tag and shares one click
 * listener, which can read the tag, store the choice with setSelectedReasonId and refresh the
 * list.
 */
package app.orderdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.orders.Reason;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ReasonAdapter extends RecyclerView.Adapter<SimpleViewHolder> {
    public final View.OnClickListener onClickListener;
    public ArrayList<Reason> reasons;
    /**
     * Null until set, so no button starts checked unless some reason also has a null id.
     */
    public Integer selectedReasonId;

    public ReasonAdapter(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.onClickListener = onClickListener;
        this.reasons = new ArrayList<>();
    }

    public final void updateReasons(ArrayList<Reason> reasons) {
        // A null list is ignored and the current reasons stay; otherwise the contents are copied
        // into the adapter's own list and every row is redrawn.
        if (reasons != null) {
            this.reasons.clear();
            this.reasons.addAll(reasons);
            notifyDataSetChanged();
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reason, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Reason reason = this.reasons.get(position);
        // A null entry leaves its row as it was last bound.
        if (reason != null) {
            ((AppCompatRadioButton) holder.itemView.findViewById(R.id.radioButton)).setTag(R.string.tag_reason, reason);
            ((AppCompatRadioButton) holder.itemView.findViewById(R.id.radioButton)).setText(reason.getCancellationReason());
            ((AppCompatRadioButton) holder.itemView.findViewById(R.id.radioButton)).setChecked(Intrinsics.areEqual(this.selectedReasonId, reason.getReason_id()));
            ((AppCompatRadioButton) holder.itemView.findViewById(R.id.radioButton)).setOnClickListener(this.onClickListener);
        }
    }

    public final void setSelectedReasonId(Integer reasonId) {
        // Only stores the id; rows show the new choice on their next bind, so the caller has to
        // trigger a refresh.
        this.selectedReasonId = reasonId;
    }

    @Override
    public int getItemCount() {
        return this.reasons.size();
    }
}
