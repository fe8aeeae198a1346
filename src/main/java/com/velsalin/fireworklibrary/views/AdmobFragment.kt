package com.velsalin.fireworklibrary.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.ads.AdManager
import model.AdType

/**
 * The ad page before a video: the loaded native ad drawn into the page, or the loaded rewarded ad
 * shown over the activity. videoId is the video the ad comes before.
 */
class AdmobFragment(private val adType: AdType?, private val videoId: String) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adContainer = FrameLayout(inflater.context)
        when (adType) {
            AdType.NATIVE_AD, AdType.IMAGE_AD -> AdManager.populateNativeAdView(adContainer, inflater)
            AdType.REWARDED_AD -> activity?.let { AdManager.showRewardedAd(it) }
            else -> {}
        }
        return adContainer
    }

    override fun onDestroy() {
        super.onDestroy()
        if (adType == AdType.NATIVE_AD || adType == AdType.IMAGE_AD) AdManager.destroyNativeAd() else AdManager.destroyRewardedAd()
    }
}
