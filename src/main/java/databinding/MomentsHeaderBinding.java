/*
 * Plain holder for the moments header views. The constructor stores each one as given and getRoot
 * returns the RelativeLayout root, with no lookup or null check.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of st_moments_header_view.xml. The header of moments stories: icon, title, progress pager and options button.
 */
public final class MomentsHeaderBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView closeButton;
    public final FrameLayout iconImageView;
    public final RelativeLayout iconTitleContainer;
    public final ImageView optionsButton;
    public final LinearLayout pagerView;
    public final TextView titleView;

    /**
     * The views are passed by position, and two ImageViews (closeButton, optionsButton) and two
     * RelativeLayouts share types. A swapped argument still compiles but binds the wrong view.
     */
    public MomentsHeaderBinding(RelativeLayout rootView, ImageView closeButton, FrameLayout iconImageView, RelativeLayout iconTitleContainer, ImageView optionsButton, LinearLayout pagerView, TextView titleView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.iconImageView = iconImageView;
        this.iconTitleContainer = iconTitleContainer;
        this.optionsButton = optionsButton;
        this.pagerView = pagerView;
        this.titleView = titleView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
