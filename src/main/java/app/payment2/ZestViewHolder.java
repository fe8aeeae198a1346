/*
 * Plain RecyclerView holder that keeps only the row view given to it.
 */
package app.payment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ZestViewHolder extends RecyclerView.ViewHolder {
    public ZestViewHolder(View itemView) {
        super(itemView);
    }
}
