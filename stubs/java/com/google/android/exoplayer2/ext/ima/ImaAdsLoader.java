// Stand-in for ExoPlayer's IMA extension (com.google.android.exoplayer:extension-ima, not served): called members only; it loads no ads, so the content plays without ad breaks.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {
    private ImaAdsLoader() {}

    @Override public void setPlayer(Player player) {}
    @Override public void release() {}
    @Override public void setSupportedContentTypes(int... contentTypes) {}

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId, AdViewProvider adViewProvider, EventListener eventListener) {
        // Reports at once a state with no ad groups; the IMA extension requests the ad tag and
        // reports its breaks.
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {}
    @Override public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {}
    @Override public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {}

    public static final class Builder {
        public Builder(Context context) {}
        /**
         * Drops the listener, so no AdEvent ever arrives.
         */
        public Builder setAdEventListener(AdEvent.AdEventListener listener) { return this; }
        public ImaAdsLoader build() { return new ImaAdsLoader(); }
    }
}
