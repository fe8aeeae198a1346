/*
 * Keeps layout 2's page indicator in step with its auto-scrolling banner pager; HomeSectionAdapter
 * attaches one per slider holder.
 */
package app.adapters;

import androidx.viewpager.widget.ViewPager;

import com.app.sugarcosmetics.R;
import com.rd.PageIndicatorView;

import app.viewholder.ItemViewHolder14;

public final class SliderPageListener implements ViewPager.OnPageChangeListener {
    public final ItemViewHolder14 holder;
    public final TimerBannerAdapter bannerAdapter;

    public SliderPageListener(ItemViewHolder14 holder, TimerBannerAdapter bannerAdapter) {
        this.holder = holder;
        this.bannerAdapter = bannerAdapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        System.out.println("State");
    }

    // Moves the indicator to the page shown
    @Override
    public void onPageSelected(int position) {
        // Looked up on every page change and skipped when absent; the pager position goes through
        // the banner adapter's getRealPosition before the dot is selected.
        PageIndicatorView pageIndicatorView = (PageIndicatorView) this.holder.itemView.findViewById(R.id.indicator_layout_two);
        if (pageIndicatorView != null) {
            pageIndicatorView.setSelection(this.bannerAdapter.getRealPosition(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
