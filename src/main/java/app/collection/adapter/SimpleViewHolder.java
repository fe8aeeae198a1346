/*
 * Plain RecyclerView holder that only wraps its item view, with no fields or binding logic of its
 * own.
 */
package app.collection.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
  public SimpleViewHolder(View itemView) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView, "itemView");
  }
}
