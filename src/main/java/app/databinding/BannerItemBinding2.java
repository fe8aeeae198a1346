/*
 * Declares the binding for a single banner image. bannerImage is its only view, and banner,
 * listener and position are the data it carries. Only banner has a setter; BannerItemBindingImpl2
 * reads listener and position straight from the fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.entity.home.Banner;

import listener.BannerClickListener;

public abstract class BannerItemBinding2 extends ViewDataBinding {
    public final AppCompatImageView bannerImage;
    public Banner banner;
    public BannerClickListener listener;
    /**
     * A boxed Integer, so it can be null, and it is handed as-is to the click listener.
     */
    public Integer position;

    public BannerItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView bannerImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
    }

    /**
     * Sets banner and marks it changed, so the next binding pass loads its image.
     */
    public abstract void setBanner(Banner banner);
}
