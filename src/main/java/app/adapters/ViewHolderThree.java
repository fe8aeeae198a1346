/*
 * Holds one RecyclerView row and exposes the row view in the public field view.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderThree extends RecyclerView.ViewHolder {
    public final View view;

    public ViewHolderThree(View itemView) {
        super(itemView);
        this.view = itemView;
    }
}
