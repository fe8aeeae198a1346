/*
 * Bare row holder that only wraps its view, with no fields or behavior of its own.
 */
package app.orderdetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
