package app.databinding;

import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.entity.home.Banner;
import listener.BannerClickListener;

public abstract class BannerItemBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView bannerImage;

    /**
     * The Impl reads banner, handler and position at click time and in executeBindings().
     */
    public Banner banner;

    public BannerClickListener handler;

    public Integer position;

    public BannerItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView bannerImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
    }

    /**
     * Sets banner and marks it changed, so the next binding pass loads its image.
     */
    public abstract void setBanner(@androidx.annotation.Nullable Banner banner);

}
