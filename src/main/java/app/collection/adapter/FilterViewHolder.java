/*
 * Holds a filter row view for FilterAdapter, which looks up its child views through itemView on
 * each bind.
 */
package app.collection.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
  public FilterViewHolder(View view) {
    super(view);
    Intrinsics.checkNotNullParameter(view, "itemView");
  }
}
