// Stand-in for Google Mobile Ads (play-services-ads 20.x, not served in a usable version): called members only; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Loading fails at once with no fill. */
public class AdLoader {
    private final AdListener listener;
    private AdLoader(AdListener listener) { this.listener = listener; }
    public void loadAd(AdRequest request) { if (listener != null) listener.onAdFailedToLoad(new LoadAdError()); }

    public static class Builder {
        private AdListener listener;
        public Builder(Context context, String adUnitId) {}
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { return this; }
        public Builder withAdListener(AdListener listener) { this.listener = listener; return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(listener); }
    }
}
