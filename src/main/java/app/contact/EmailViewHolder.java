/*
 * Plain RecyclerView holder for one email row; it stores only the row view.
 */
package app.contact;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmailViewHolder extends RecyclerView.ViewHolder {
    
    public EmailViewHolder(View itemView) {
        super(itemView);
    }
}
