/*
 * Pages through videoList and turns one page into an ad container whenever an ad is staged.
 * setCurrentAd, setVideoAd and showPreroll stage an ad. getItem consumes it: the page built while
 * shouldShowAd holds gets an AdContainerFragment with the staged ad, and displayAd, currentAd and
 * adVideo are then cleared, so the ad is shown once. Other pages get a not-available fragment when
 * the URL is null, or else a player fragment whose arguments hold only feed_id and index.
 * addVideos appends and refreshes the pager, and releaseAds drops the held ad objects.
 */
package com.velsalin.fireworklibrary.adapters

import com.google.android.gms.ads.rewarded.RewardedAd

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.velsalin.fireworklibrary.Ad
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.VideoPlayerProperties
import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.views.AdContainerFragment
import com.velsalin.fireworklibrary.views.FullBleedVideoViewFragment
import com.velsalin.fireworklibrary.views.VideoNotAvailableFragment
import com.velsalin.fireworklibrary.views.VideoViewFragment

import model.AdType

import com.google.android.gms.ads.nativead.NativeAd

class PlaybackAdapter(private val supportFragmentManager: FragmentManager) : FragmentStatePagerAdapter(supportFragmentManager, 1) {
    var videoList: ArrayList<Video> = ArrayList()

    var displayAd:Boolean = false
    private var currentAd: AdModel? = null
    private var adVideo: Video? = null
    private var rewardedAd: RewardedAd? = null
    private var nativeAd: NativeAd? = null
    /**
     * Page position at which a staged IMA ad may show; set by showPreroll.
     */
    private var prerollPos = 0

    var currentVideo = -1

    var embedInstance: EmbedInstance? = null

    var feedId = 0

    var feedOver = false

    fun setCurrentAd(currentAd: AdModel) {
        displayAd = true
        this.currentAd = currentAd
    }

    /**
     * Wraps the video in a VIDEO_AD model so shouldShowAd and AdContainerFragment treat it as a
     * video ad.
     */
    fun setVideoAd(videoAd: Video) {
        displayAd = true
        currentAd = AdModel(AdType.VIDEO_AD)
        adVideo = videoAd
    }

    // page count
    override fun getCount(): Int {
        return videoList.size
    }

    // fragment for the given page
    override fun getItem(pos: Int): Fragment {
        val fragment: Fragment
        if (shouldShowAd(pos)) {
            fragment = AdContainerFragment()
            // Hands the page's own video plus the staged ad to the container; clearing the ad
            // state afterwards makes shouldShowAd false for later pages.
            fragment.setup(0, pos, videoList.get(pos), embedInstance, currentAd, adVideo)
            displayAd = false
            fragment.setRetainInstance(false)
            adVideo = null
            currentAd = null
        } else {
            // The size check keeps the lookup in range; a video with a null URL gets a placeholder
            // page.
            if(videoList.size > pos && videoList[pos]?.videoUrl == null) {
                return VideoNotAvailableFragment()
            } else {
                fragment = if (VideoPlayerProperties.fullScreenPlayer) {
                    FullBleedVideoViewFragment()
                } else {
                    VideoViewFragment()
                }
                // Only the feed id and page index are passed, not the Video object.
                val bundle = Bundle()
                bundle.putInt("feed_id", feedId)
                bundle.putInt("index", pos)
                fragment.setArguments(bundle)
            }
        }
        return fragment
    }

    fun addVideos(videos: List<Video>) {
        videoList.addAll(videos)
        notifyDataSetChanged()
    }

    fun showPreroll(pos: Int): Boolean {
        prerollPos = pos
        // Any missing link from embedInstance to the "preroll" entry yields false.
        val prerollAd: Ad? = embedInstance?.adConfig?.adMap?.get("preroll")
        if (prerollAd?.adTags != null && !prerollAd.adTags.isEmpty()) {
            // Only the first ad tag is used.
            val adModel: AdModel? = FwSDK.createImaAdModel(prerollAd.adTags[0].tag)
            if (adModel != null) {
                setCurrentAd(adModel)
                // Clearing displayAd limits an IMA preroll to prerollPos: showPreroll(3) gives
                // getItem(3) an ad and getItem(4) none.
                displayAd = false
                return true
            }
        }
        return false
    }

    fun releaseAds() {
        // The native ad is destroyed before its reference is dropped.
        if (nativeAd != null) {
            nativeAd?.destroy()
        }
        nativeAd = null
        rewardedAd = null
        adVideo = null
    }

    fun shouldShowAd(pos: Int): Boolean {
        //prevent showing ima ads at random positions
        return if (currentAd?.adType == AdType.IMA_AD) {
            prerollPos == pos || displayAd
        } else {
            displayAd
        }
    }
}
