/*
 * Wraps one list row view, adding nothing beyond the base RecyclerView holder.
 */
package app.collection.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class SimpleViewHolder2 extends RecyclerView.ViewHolder {

    public SimpleViewHolder2(@NotNull View view) {
        super(view);
    }
}
