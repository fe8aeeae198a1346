// Stand-in for Google Mobile Ads (play-services-ads 20.x, not served in a usable version): called members only; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Loading fails at once with no fill. */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    public AdView(Context context) { super(context); }
    public AdSize getAdSize() { return adSize; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public void loadAd(AdRequest request) { if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError()); }
    public void destroy() {}
}
