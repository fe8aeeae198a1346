// Stand-in for Google Mobile Ads (play-services-ads 20.x, not served in a usable version): called members only; no ad ever loads.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final class Builder {
        public Builder setVideoOptions(VideoOptions options) { return this; }
        public Builder setRequestMultipleImages(boolean multiple) { return this; }
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
