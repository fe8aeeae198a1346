/*
 * Binds one banner item by loading the banner's image into bannerImage and attaching a click
 * handler to the root ConstraintLayout. Changes are tracked in mDirtyFlags: bit 1 means setBanner
 * ran, and bit 8 means invalidateAll ran. executeBindings() takes and clears the flags under the
 * object lock, then does only the work that matches them. Clicks on the root pass through
 * mCallback1 to onItemClick(), which forwards the current banner, listener and position fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.entity.home.Banner;

import listener.ClickListener;
import listener.ClickListener.ClickCallback;
import bindingadapters.ImageBindingAdapter;
import listener.BannerClickListener;

public class BannerItemBindingImpl2 extends BannerItemBinding2 implements ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final View.OnClickListener mCallback1;
    public final ConstraintLayout mboundView0;
    /**
     * Every read and write happens inside synchronized(this). The starting value -1 makes
     * hasPendingBindings() true until the first executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public BannerItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Maps two slots: index 0 is the root ConstraintLayout and index 1 is the banner image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public BannerItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0, so nothing observable is registered, which is why
        // onFieldChange() always returns false.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]);
        // Clearing the tags that mapBindings used to find these views leaves the tags free for
        // other code.
        this.bannerImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created once. It is attached to the root only when bit 8 is set in executeBindings().
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is set, so the next executeBindings() both reloads the image and reattaches the click
            // listener.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setBanner(Banner banner) {
        this.banner = banner;
        // OR-ing keeps a pending bit 8, so a full rebind queued before this call still runs.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String banner2Image = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Banner banner = this.banner;
        // Flag 1 marks a banner change, flag 8 a full rebind
        if ((9 & dirtyFlags) != 0 && banner != null) {
            // Read only when banner is non-null. If bit 1 is set while banner is null, loadImage
            // below receives null.
            banner2Image = banner.getImage();
        }
        if ((9 & dirtyFlags) != 0) {
            // Example: after construction plus setBanner the flags are 9, so the image loads and
            // the next check attaches the listener. A later setBanner alone gives 1, which reloads
            // the image and leaves the listener as it was.
            ImageBindingAdapter.loadImage(this.bannerImage, banner2Image);
        }
        if ((8 & dirtyFlags) != 0) {
            // mCallback1 is a single instance, so reattaching it on each full rebind just replaces
            // it with itself.
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        Banner banner = this.banner;
        BannerClickListener listener = this.listener;
        Integer position1 = this.position;
        // The fields are read at click time, so assigning listener or position needs no rebind.
        // With listener null, the click is dropped.
        if ((listener != null ? 1 : 0) != 0) {
            listener.onBannerClick(view, banner, position1);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so generic setVariable calls set nothing and setBanner must
        // be called directly.
        return false;
    }
}
