/*
 * Holds a RecyclerView item view and also keeps it in its own public field, which getView returns.
 */
package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewCachingItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * The field is public and not final, so it can be reassigned and stop matching itemView.
     */
    public View view;

    public ViewCachingItemViewHolder(View view) {
        super(view);

        this.view = view;
    }

    public final View getView() {
        return view;
    }
}
