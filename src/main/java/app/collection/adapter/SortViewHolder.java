/*
 * Plain holder wrapping a sort row view; SortAdapter finds the text view through itemView on each
 * bind.
 */
package app.collection.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class SortViewHolder extends RecyclerView.ViewHolder {
  public SortViewHolder(View itemView) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView, "itemView");
  }
}
