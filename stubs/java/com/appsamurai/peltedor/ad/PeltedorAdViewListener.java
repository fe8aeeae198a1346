// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor.ad;

/** Receives an ad view for an ad slot. */
public interface PeltedorAdViewListener {
    void onAdViewReady(PeltedorAdView adView);
}
