/*
 * Wraps the list found under the key ads, which stays null when that key is missing.
 */
package com.velsalin.fireworklibrary.models

data class VastAds(
    val ads: List<VastAd>? = null
)
