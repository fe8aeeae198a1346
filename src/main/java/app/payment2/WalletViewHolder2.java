/*
 * Plain holder for WalletAdapter2 rows; the adapter finds the title and icon views by id on each
 * bind.
 */
package app.payment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class WalletViewHolder2 extends RecyclerView.ViewHolder {

    public WalletViewHolder2(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
