/*
 * Holds one RecyclerView row for ThirteenItemAdapter and exposes the row view in the field view.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderFour extends RecyclerView.ViewHolder {
        public final View view;

        public ViewHolderFour(View itemView) {
            super(itemView);
            this.view = itemView;
        }
    }
