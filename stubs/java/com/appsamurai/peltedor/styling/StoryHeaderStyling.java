// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor.styling;

import android.graphics.drawable.Drawable;

/** Which parts of the story header show, and custom icons for its buttons (null for the defaults). */
public class StoryHeaderStyling {
    private final boolean iconVisible;
    private final boolean textVisible;
    private final boolean closeButtonVisible;
    private final Drawable closeButtonIcon;
    private final Drawable shareButtonIcon;

    public StoryHeaderStyling() { this(true, true, true, null, null); }

    public StoryHeaderStyling(boolean iconVisible, boolean textVisible, boolean closeButtonVisible, Drawable closeButtonIcon, Drawable shareButtonIcon) {
        this.iconVisible = iconVisible;
        this.textVisible = textVisible;
        this.closeButtonVisible = closeButtonVisible;
        this.closeButtonIcon = closeButtonIcon;
        this.shareButtonIcon = shareButtonIcon;
    }

    public boolean isIconVisible() { return iconVisible; }
    public boolean isTextVisible() { return textVisible; }
    public boolean isCloseButtonVisible() { return closeButtonVisible; }
    public Drawable getCloseButtonIcon() { return closeButtonIcon; }
    public Drawable getShareButtonIcon() { return shareButtonIcon; }
}
