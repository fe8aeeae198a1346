package app.collection.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with no view lookups. Callers reach child views through itemView.
 */
public final class SimpleViewHolder extends RecyclerView.ViewHolder {
  public SimpleViewHolder(View itemView) {
    super(itemView);
    rp.r_2.g(itemView, "itemView");
  }
}
