// Stand-in for AutoScrollViewPager's InfinitePagerAdapter (com.github.demono, JitPack only, not served): pages repeat endlessly.
package com.github.demono.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class InfinitePagerAdapter extends PagerAdapter {
    public abstract int getItemCount();

    public abstract View getItemView(int position, View convertView, ViewGroup container);

    public int getRealPosition(int position) {
        int count = getItemCount();
        return count == 0 ? 0 : position % count;
    }

    @Override
    public int getCount() {
        return getItemCount() > 1 ? Integer.MAX_VALUE / 2 : getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItemView(getRealPosition(position), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
