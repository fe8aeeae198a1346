/*
 * Feeds onboarding pages to a RecyclerView. Each row is inflated from onboarding_item_container,
 * and its holder writes the item's title and description and loads its image with Glide.
 * updateItems swaps in a new item list and redraws every row, and the activity given at
 * construction is the Glide context for all image loads.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.onBoarding.OnBoardingItem;
import com.app.sugarcosmetics.onBoarding.OnBoardingActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingAdapter extends RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder> {
    @NotNull
    public List<OnBoardingItem> items;
    @NotNull
    public final OnBoardingActivity activity;

    /**
     * The list is stored by reference, not copied, so changes the caller makes to it are seen by
     * the next count or bind.
     */
    public OnboardingAdapter(@NotNull List<OnBoardingItem> onboardingItems, @NotNull OnBoardingActivity context) {
        Intrinsics.checkNotNullParameter(onboardingItems, "onboardingItems");
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = onboardingItems;
        this.activity = context;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(@NotNull OnboardingAdapter.OnboardingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((OnboardingViewHolder) holder).bind((OnBoardingItem) this.items.get(position));
    }

    @NotNull
    public OnboardingAdapter.OnboardingViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params from the XML apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboarding_item_container, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…m_container,parent,false)");
        return new OnboardingAdapter.OnboardingViewHolder(view);
    }

    public final void updateItems(@NotNull List<OnBoardingItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
        // notifyDataSetChanged rebinds all visible rows without per-item animations, since the old
        // and new lists are not compared.
        this.notifyDataSetChanged();
    }

    /**
     * Inner rather than static, so bind can reach the adapter's activity.
     */
    public final class OnboardingViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView imageView;
        public final TextView titleView;
        public final TextView descriptionView;

        public OnboardingViewHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.imageView = (AppCompatImageView) view.findViewById(R.id.imageOnboarding);
            this.titleView = (TextView) view.findViewById(R.id.textTitle);
            this.descriptionView = (TextView) view.findViewById(R.id.textDescription);
        }

        /**
         * Only the bottom corners are rounded, by 80 px each: GranularRoundedCorners takes
         * top-left, top-right, bottom-right, bottom-left, here 0, 0, 80, 80. Glide's memory cache
         * is skipped, so each bind reloads the image instead of reusing a decoded copy in memory,
         * and the placeholder shows meanwhile.
         */
        public final void bind(@NotNull OnBoardingItem onboardingItem) {
            Intrinsics.checkNotNullParameter(onboardingItem, "onboardingItem");
            this.titleView.setText(onboardingItem.getTitle());
            this.descriptionView.setText(onboardingItem.getDescription());
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(OnboardingAdapter.this.activity)
                    .load(onboardingItem.getOnBoardingImage())
                    .transform(new GranularRoundedCorners(0.0F, 0.0F,
                            80.0F, 80.0F)))
                    .placeholder(R.drawable.ic_placeholder))
                    .skipMemoryCache(true))
                    .into(this.imageView);
        }
    }
}
