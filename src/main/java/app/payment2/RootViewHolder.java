/*
 * Holds a RecyclerView row and exposes the same view again as rootView.
 */
package app.payment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RootViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;

    public RootViewHolder(View view) {
        super(view);
        rootView = view;
    }
}
