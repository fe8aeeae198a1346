/*
 * Maps placement names to Ads. putAd replaces any Ad already stored under that placement.
 */
package com.velsalin.fireworklibrary

class AdConfig {
    var id = ""
    var dedupDirectAds = false
    val adMap = HashMap<String, Ad>()

    fun putAd(placement: String, ad: Ad) {
        adMap.put(placement, ad)
    }
}
