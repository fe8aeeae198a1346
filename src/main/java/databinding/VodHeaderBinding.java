/*
 * Holds the views of a story header layout in public final fields: a RelativeLayout root, close
 * and share image buttons, a FrameLayout icon, a RelativeLayout grouping icon and title, and text
 * views for title and creation time. getRoot returns the root so a host can attach the whole
 * header.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of st_vod_header_view.xml. The header of video-on-demand stories: icon, title, creation time and share button.
 */
public final class VodHeaderBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView closeButton;
    public final FrameLayout iconImageView;
    public final RelativeLayout iconTitleContainer;
    public final TextView ivodCreateTime;
    public final ImageView shareButton;
    public final TextView titleView;

    /**
     * Each argument is stored as given, with no null check or lookup, so callers pass views
     * already found in the inflated layout.
     */
    public VodHeaderBinding(RelativeLayout rootView, ImageView closeButton, FrameLayout iconImageView, RelativeLayout iconTitleContainer, TextView ivodCreateTime, ImageView shareButton, TextView titleView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.iconImageView = iconImageView;
        this.iconTitleContainer = iconTitleContainer;
        this.ivodCreateTime = ivodCreateTime;
        this.shareButton = shareButton;
        this.titleView = titleView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
