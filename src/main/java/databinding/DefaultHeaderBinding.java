/*
 * Plain holder for the default header's views. The constructor stores each view as given and
 * getRoot returns the RelativeLayout root. No lookup or null check happens here, so callers must
 * pass the views already found in the layout.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of st_default_header_view.xml. The default story header: icon, title, progress pager, share button and sponsored label.
 */
public final class DefaultHeaderBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView closeButton;
    public final FrameLayout iconImageView;
    public final RelativeLayout iconTitleContainer;
    public final LinearLayout pagerView;
    public final ImageView shareButton;
    public final TextView sponsoredText;
    public final TextView titleView;

    /**
     * Several parameters share a type: two RelativeLayouts, two ImageViews and two TextViews.
     * Swapping two of them still compiles but binds the wrong view.
     */
    public DefaultHeaderBinding(RelativeLayout rootView, ImageView closeButton, FrameLayout iconImageView, RelativeLayout iconTitleContainer, LinearLayout pagerView, ImageView shareButton, TextView sponsoredText, TextView titleView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.iconImageView = iconImageView;
        this.iconTitleContainer = iconTitleContainer;
        this.pagerView = pagerView;
        this.shareButton = shareButton;
        this.sponsoredText = sponsoredText;
        this.titleView = titleView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
