/*
 * Builds the pages of a pager for one feed video: an ad page at position 0 and the video at
 * position 1, or only the video when pages is 1. The ad page's kind comes from the ad type read at
 * construction. VIDEO_AD gets a player set up with videoAd, IMA_AD gets an ImaViewFragment fed
 * from FwSDK.imaVideoAd, and any other type, null included, falls back to AdmobFragment. Building
 * the IMA page also disables swiping on the container fragment. Since getItemPosition returns
 * POSITION_NONE, every page is recreated after a data set change.
 */
package com.velsalin.fireworklibrary.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.VideoPlayerProperties
import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.views.AdContainerFragment
import com.velsalin.fireworklibrary.views.AdmobFragment
import com.velsalin.fireworklibrary.views.BaseVideoViewFragment
import com.velsalin.fireworklibrary.views.FullBleedVideoViewFragment
import com.velsalin.fireworklibrary.views.ImaViewFragment
import com.velsalin.fireworklibrary.views.VideoViewFragment

import model.AdType

class AdPagerAdapter(
    private val containerFragment: AdContainerFragment,
    private val skipListener: ImaViewFragment.SkipImaListener,
    private val videoPos: Int,
    val video: Video,
    val embedInstance: EmbedInstance?,
    currentAd: AdModel?,
    private val videoAd: Video?,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, 1) { // 1: only the current fragment is resumed
    /**
     * Read once from currentAd, so a null currentAd leaves this null and getItem then takes the
     * AdMob branch.
     */
    private var adType = currentAd?.adType
    private var adVideo:Video? = null

    /**
     * With 2, page 0 is the ad and page 1 the video; setting it to 1 drops the ad page.
     */
    var pages = 2

    //playing video
    fun createVideoFragment(): Fragment {
        // The player class follows the global fullScreenPlayer flag at the moment the page is
        // built.
        val fragment: BaseVideoViewFragment<*> = if(VideoPlayerProperties.fullScreenPlayer) FullBleedVideoViewFragment()
                else VideoViewFragment()
        fragment.setupVideo(video, videoPos, embedInstance)
        return fragment
    }

    // page count
    override fun getCount(): Int {
        return pages
    }

    // fragment for the given page
    override fun getItem(position: Int): Fragment {
        // With a single page the position is ignored and every request yields the video fragment.
        if (pages == 1) {
            return createVideoFragment()
        }
        return if(position == 0) {
            when (adType) {
                // Passes videoAd, not the feed video; a null videoAd gives an unconfigured player.
                AdType.VIDEO_AD -> createAdVideoFragment(videoAd)
                AdType.IMA_AD -> createImaFragment()
                else -> createAdmobFragment()
            }
        } else {
            createVideoFragment()
        }
    }

    // ad
    fun createAdmobFragment(): AdmobFragment {
        val fragment = AdmobFragment(adType, video.id)
        fragment.retainInstance = false
        return fragment
    }

    fun createImaFragment(): ImaViewFragment {
        val fragment = ImaViewFragment();
        // Reads the SDK-wide IMA ad on each call and keeps it in adVideo.
        adVideo = FwSDK.imaVideoAd;

        // When no IMA ad is available, the fragment is returned without video data but still gets
        // the skip listener.
        adVideo?.let {
            fragment.setVideoData(adVideo!!, video.id, embedInstance)
        }
        fragment.retainInstance = false
        fragment.setSkipImaListener(skipListener)
        // Runs as a side effect of building the IMA page, so swiping is disabled as soon as the
        // pager creates it.
        containerFragment.disableSwipe() //disable swipes if ad
        return fragment
    }

    fun createAdVideoFragment(video: Video?): Fragment {
        val fragment: BaseVideoViewFragment<*> = if(VideoPlayerProperties.fullScreenPlayer) FullBleedVideoViewFragment()
                else VideoViewFragment()
        // The parameter shadows the video property, so this sets up the ad video; videoPos and
        // embedInstance still come from the adapter.
        video?.let {
            fragment.setupVideo(video, videoPos, embedInstance)
        }
        return fragment;
    }

    override fun getItemPosition(item: Any): Int {
        // returning POSITION_NONE (-2) means each Fragment is to be destroyed(or non existent) so changes can take effect
        return -2
    }
}
