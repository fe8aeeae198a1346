// Stand-in for Google Mobile Ads (play-services-ads 20.x, not served in a usable version): called members only; no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
