/*
 * Plain holder for a VPA row; VpaAdapter finds its child views by id at bind time.
 */
package app.payment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class VpaViewHolder extends RecyclerView.ViewHolder {
   public VpaViewHolder(View itemView) {
       super(itemView);
       Intrinsics.checkNotNullParameter(itemView, "itemView");
   }
}
