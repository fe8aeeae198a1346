/*
 * Shows one reward card in a RecyclerView: the adapter always reports a single row and binds it
 * from the Current_rewards object and fragment given to the constructor. Binding loads the reward
 * image through Glide into the ratingBarLevel view and makes it visible. It then fills the offer
 * text and title only when each is present and makes that view visible; absent values leave those
 * views as the layout inflates them.
 */
package app.loyalty.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.loyality.Current_rewards;
import com.app.sugarcosmetics.loyalty.view.LoyaltyRewardsFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.viewholder2.CurrentRewardViewHolder;

public final class CurrentRewardAdapter extends RecyclerView.Adapter<CurrentRewardViewHolder> {

    public final Current_rewards currentRewards;
    public final LoyaltyRewardsFragment fragment;

    @Override
    public CurrentRewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_current_reward, parent,
                        false);
        return new CurrentRewardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // There is one row whatever the data is, so onBindViewHolder also runs when currentRewards
        // is null, and every access to it there is guarded for that case.
        return 1;
    }

    @Override
    public void onBindViewHolder(CurrentRewardViewHolder holder, int position) {
        Current_rewards rewards = currentRewards;
        LoyaltyRewardsFragment fragment = this.fragment;
        if (fragment != null) {
            // Glide.with(fragment) ties the request to the fragment's lifecycle, pausing and
            // clearing it along with the fragment. With no fragment, no image is requested. A null
            // model, from null rewards, shows the placeholder, since no error or fallback drawable
            // is set.
            RequestBuilder<Drawable> request = Glide.with(fragment)
                    .load(rewards != null ? rewards.getImages() : null).placeholder(R.drawable.ic_placeholder);
            View itemView = holder.itemView;
            View ratingBar = itemView.findViewById(R.id.ratingBarLevel);
            // ratingBarLevel in adapter_current_reward must be an AppCompatImageView, or this cast
            // throws ClassCastException.
            request.into((AppCompatImageView) ratingBar);
        }

        View level = holder.itemView.findViewById(R.id.ratingBarLevel);
        // The view is made visible even when no fragment was given and no image was loaded into
        // it.
        level.setVisibility(View.VISIBLE);
        if (rewards != null) {
            String offerText = rewards.getOfferText();
            if (offerText != null) {
                String availableDiscounts = rewards.getOfferText();
                View offerView = holder.itemView.findViewById(R.id.textViewOffer);
                ((TextView) offerView).setText(availableDiscounts);
                offerView = holder.itemView.findViewById(R.id.textViewOffer);
                offerView.setVisibility(View.VISIBLE);
            }
        }

        if (rewards != null) {
            String title = rewards.getTitle();
            if (title != null) {
                title = rewards.getTitle();
                View levelTitle = holder.itemView.findViewById(R.id.textViewLevel);
                ((AppCompatTextView) levelTitle).setText(title);
                levelTitle = holder.itemView.findViewById(R.id.textViewLevel);
                levelTitle.setVisibility(View.VISIBLE);
            }
        }

    }

    public CurrentRewardAdapter(Current_rewards currentRewards,
                                LoyaltyRewardsFragment fragment) {
        super();
        this.currentRewards = currentRewards;
        this.fragment = fragment;
    }
}
