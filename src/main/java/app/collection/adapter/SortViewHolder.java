package app.collection.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder. SortAdapter looks up the text view through itemView on each bind.
 */
public final class SortViewHolder extends RecyclerView.ViewHolder {
  public SortViewHolder(View itemView) {
    super(itemView);
    rp.r_2.g(itemView, "itemView");
  }
}
