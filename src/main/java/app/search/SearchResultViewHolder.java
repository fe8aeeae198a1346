/*
 * Holds a row view only; binding code looks up its child views by id each time.
 */
package app.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public SearchResultViewHolder(View itemView) {
        super(itemView);
    }
}
