/*
 * Pages through product shade images in a ViewPager, inflating one image view per page and loading
 * its URL with Glide. Pages are the inflated views themselves, added in instantiateItem and
 * removed in destroyItem. setImages replaces the contents of the list in place. Because
 * getItemPosition returns POSITION_NONE, every live page is then rebuilt.
 */
package app.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.app.sugarcosmetics.R;
import com.bumptech.glide.Glide;

import androidx.appcompat.app.AppCompatActivity;
import app.image.ImageLoader;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class ShadePagerAdapter extends PagerAdapter {

    public AppCompatActivity activity;

    public final ArrayList<String> imageUrls;

    public ShadePagerAdapter(AppCompatActivity baseActivity, ArrayList<String> imageUrls) {
        this.activity = baseActivity;
        this.imageUrls = imageUrls;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object any) {
        // The object is the page view returned by instantiateItem, so removing it undoes that
        // method's addView.
        viewGroup.removeView((View)any);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the page view as its key
        // object.
        return view == object;
    }

    @Override
    public int getCount() {
        ArrayList<String> arrayList = this.imageUrls;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    public final void setImages(ArrayList<String> arrayList) {
        // A null argument keeps the current images but still notifies. The list is cleared before
        // copying, so passing the adapter's own list empties it.
        if (arrayList != null) {
            ArrayList<String> arrayList2 = this.imageUrls;
            if (arrayList2 != null) {
                arrayList2.clear();
            }
            ArrayList<String> arrayList3 = this.imageUrls;
            if (arrayList3 != null) {
                arrayList3.addAll(arrayList);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        Resources resources;
        ArrayList<String> arrayList = this.imageUrls;
        String imageUrl = null;
        if (arrayList != null) {
            imageUrl = arrayList.get(position);
        }

        // attachToRoot is false because the view is added to the container by hand below.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.adapter_single_product, viewGroup, false);
        AppCompatActivity baseActivity = this.activity;
        if (!(baseActivity == null || (resources = baseActivity.getResources()) == null)) {
            resources.getDisplayMetrics();
        }

        AppCompatImageView imageView = (AppCompatImageView)view.findViewById(R.id.imageview_single_product);

        Glide.with(view.getContext())
                .load(imageUrl)
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_placeholder)
                .into(imageView);

        new ImageLoader.Builder(this.activity).target(imageView).load();
        // PagerAdapter leaves adding the page to the adapter, and destroyItem removes it again.
        viewGroup.addView(view);

        return view;
    }

    // Forces every page to be recreated when the data set changes
    @Override
    public int getItemPosition(Object obj) {
        // Without POSITION_NONE, setImages would not refresh pages already created.
        return POSITION_NONE;
    }
}
