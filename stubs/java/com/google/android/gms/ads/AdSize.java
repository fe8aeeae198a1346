// Stand-in for Google Mobile Ads (play-services-ads 20.x, not served in a usable version): called members only; no ad ever loads.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    private final int width, height;
    public AdSize(int width, int height) { this.width = width; this.height = height; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
