/*
 * Minimal RecyclerView holder that wraps the item view and applies the Kotlin null check to it
 * after super.
 */
package wishlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class WishListViewHolder extends RecyclerView.ViewHolder {

    public WishListViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
