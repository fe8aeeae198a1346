/*
 * Wraps one list row view for the filters adapter, adding nothing beyond the base RecyclerView
 * holder.
 */
package app.collection.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class FilterViewHolder2 extends RecyclerView.ViewHolder {

    public FilterViewHolder2(@NotNull View itemView) {
        super(itemView);
    }
}
