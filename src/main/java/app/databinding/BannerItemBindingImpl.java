/*
 * Binds a Banner's image into an image view and sends clicks on two layouts to a
 * BannerClickListener. The bitmask dirtyFlags is the shared state: setBanner() sets 0x1 and
 * invalidateAll() sets 0x8, and each call requests a rebind. executeBindings() copies and clears
 * the mask under the lock. It then loads the image when 0x1 or 0x8 is set and attaches the click
 * listeners only when 0x8 is set. onItemClick() handles ids 1 and 2, the ids given to the two
 * ClickListener instances. It reads banner, position and handler when the click happens, not when
 * the binding ran.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bindingadapters.ImageBindingAdapter;
import listener.ClickListener;
import listener.BannerClickListener;

public class BannerItemBindingImpl extends BannerItemBinding  implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout firstLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout secondLayout;
    // variables
    public long dirtyFlags = -1L;
    public BannerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings() fills a 3-slot array from the tagged views: slot 0 is firstLayout, slot 1
        // is bannerImage and slot 2 is secondLayout. No id map is needed, so viewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public BannerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange() has no cases.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );

        // Clears the layout tags of the mapped views once they have been taken from the bindings
        // array.
        this.bannerImage.setTag(null);
        this.firstLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.firstLayout.setTag(null);
        this.secondLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.secondLayout.setTag(null);
        setRootTag(root);

        // The listeners are built before invalidateAll() so they already exist when
        // executeBindings() attaches them under bit 0x8.
        secondClickListener  = new ClickListener(this, 2);
        firstClickListener  = new ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit is set, until the next executeBindings() clears the mask.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 marks a full rebind. Mask 0x9 = 0x1 | 0x8, so the first executeBindings() loads the image.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public void setBanner(@Nullable com.app.sugarcosmetics.entity.home.Banner banner) {
        this.banner = banner;
        synchronized (this) {
            // ORs into the mask, so a pending full rebind is kept: 0x8 | 0x1 gives 0x9.
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object _lifeCycleOwner, int state) {
        // There are no observed fields, so every call returns false and never schedules a rebind.
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public final void onItemClick(int flag,android.view.View clickableView){
        switch(flag){
            case 2: {
                // Cases 2 and 1 act the same way, so a click on either layout reports the same
                // banner and position. With a null handler the click is ignored. A null banner or
                // position is passed on unchanged.
                final com.app.sugarcosmetics.entity.home.Banner viewModel = banner;
                final Integer handlerPosition = position;
                final BannerClickListener handlerViewModel = handler;

                boolean handlerViewModelNotNull = ((handlerViewModel != null) ? true : false);
                if (handlerViewModelNotNull) {
                    handlerViewModel.onBannerClick(clickableView, viewModel, handlerPosition);
                }
                break;
            }
            case 1: {
                final com.app.sugarcosmetics.entity.home.Banner viewModel = banner;
                final Integer handlerPosition1 = position;
                final BannerClickListener handlerViewModel1 = handler;
                boolean handlerViewModelNotNull1 = ((handlerViewModel1 != null) ? true : false);
                if (handlerViewModelNotNull1) {
                    handlerViewModel1.onBannerClick(clickableView, viewModel, handlerPosition1);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.app.sugarcosmetics.entity.home.Banner banner = this.banner;
        java.lang.String bannerImage = null;

        // Mask 0x9 is 0x1 | 0x8. After only setBanner() the mask is 0x1, so the image reloads and
        // the listeners are not attached again.
        if ((dirtyFlags & 0x9L) != 0) {

                // With a null banner the URL stays null, and loadImage() still gets called with
                // null.
                if (banner != null) {
                    // read banner.image
                    bannerImage = banner.getImage();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            ImageBindingAdapter.loadImage(this.bannerImage, bannerImage);
        }
        // Runs only on a full rebind, so a banner change alone never replaces the listeners.
        if ((dirtyFlags & 0x8L) != 0) {

            this.firstLayout.setOnClickListener(firstClickListener);
            this.secondLayout.setOnClickListener(secondClickListener);
        }
    }
    public final android.view.View.OnClickListener secondClickListener;
    public final android.view.View.OnClickListener firstClickListener;

    /**
     * Returns false for every id. Variables are set through setBanner() or by assigning the public
     * fields directly.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
