/*
 * Holds a referral row's view for the adapter and adds no fields of its own.
 */
package app.referral;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ReferralViewHolder extends RecyclerView.ViewHolder {

    public ReferralViewHolder(View itemView) {
        super(itemView);
    }
}
