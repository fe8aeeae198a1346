/*
 * Binds a list of Upcoming_rewards to recycled rows of adapter_upcoming_reward, giving each row
 * the reward image through Glide, the offer text and the title. Rows are reused, so a missing
 * offer text or title is cleared rather than left over from the reward the holder showed before. A
 * null list gives no rows, and a null entry leaves its row's texts untouched.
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
import com.app.sugarcosmetics.entity.loyality.Upcoming_rewards;
import com.app.sugarcosmetics.loyalty.view.FamRewardsFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.viewholder2.UpcomingRewardViewHolder;

import java.util.ArrayList;

public final class UpcomingRewardsAdapter extends RecyclerView.Adapter<UpcomingRewardViewHolder> {

    public final ArrayList<Upcoming_rewards> upcomingRewards;
    public final FamRewardsFragment fragment;

    @Override
    public UpcomingRewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_upcoming_reward, parent,
                        false);
        return new UpcomingRewardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        ArrayList<Upcoming_rewards> upcomingRewards = this.upcomingRewards;
        Integer size = null;
        if (upcomingRewards != null) {
            size = upcomingRewards.size();
        }

        return size != null ? size.intValue() : 0;
    }

    @Override
    public void onBindViewHolder(UpcomingRewardViewHolder holder, int position) {
        ArrayList<Upcoming_rewards> rewards = this.upcomingRewards;
        Upcoming_rewards reward = null;
        if (rewards != null) {
            reward = rewards.get(position);
        }

        if (reward != null) {
            reward.getLevel();
        }

        FamRewardsFragment fragment = this.fragment;
        if (fragment != null) {
            // Glide.with(fragment) binds the request to the fragment's lifecycle. Loading into a
            // view cancels any earlier request on that view, so a recycled row does not receive
            // the previous reward's image. A null image model shows the placeholder, since no
            // error or fallback drawable is set.
            RequestBuilder<Drawable> request = Glide.with(fragment)
                    .load(reward != null ? reward.getImages() : null).placeholder(R.drawable.ic_placeholder);
            View itemView = holder.itemView;
            View ratingBar = itemView.findViewById(R.id.ratingBarLevel);
            // ratingBarLevel in adapter_upcoming_reward must be an AppCompatImageView, or this
            // cast throws ClassCastException.
            request.into((AppCompatImageView) ratingBar);
        }

        View levelImage = holder.itemView.findViewById(R.id.ratingBarLevel);
        // The view is made visible even when no fragment was given and no image was loaded into
        // it.
        levelImage.setVisibility(View.VISIBLE);
        // Offer text and title are set and shown when non-null, and cleared when null.
        if (reward != null) {
            String description = reward.getOfferText();
            // When the offer text is null, the view gets null text, which a TextView shows as
            // empty, and its visibility is left as it was.
            if (description != null) {
                description = reward.getOfferText();
                View offerView = holder.itemView.findViewById(R.id.textViewOffer);
                ((TextView) offerView).setText(description);
                offerView = holder.itemView.findViewById(R.id.textViewOffer);
                offerView.setVisibility(View.VISIBLE);
            } else {
                ((TextView) holder.itemView.findViewById(R.id.textViewOffer)).setText(null);
            }
        }

        if (reward != null) {
            String title = reward.getTitle();
            // The title follows the same rule in textViewLevel, which must be an
            // AppCompatTextView.
            if (title != null) {
                title = reward.getTitle();
                View levelTitle = holder.itemView.findViewById(R.id.textViewLevel);
                ((AppCompatTextView) levelTitle).setText(title);
                levelTitle = holder.itemView.findViewById(R.id.textViewLevel);
                levelTitle.setVisibility(View.VISIBLE);
            } else {
                ((AppCompatTextView) holder.itemView.findViewById(R.id.textViewLevel)).setText(null);
            }
        }

    }

    public UpcomingRewardsAdapter(ArrayList<Upcoming_rewards> upcomingRewards,
                                  FamRewardsFragment fragment) {
        this.upcomingRewards = upcomingRewards;
        this.fragment = fragment;
    }
}
