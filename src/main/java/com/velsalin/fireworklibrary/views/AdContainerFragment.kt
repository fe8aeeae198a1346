/*
 * setup must run before the view is created, because onCreateView builds the adapter from the
 * stored fields. The adapter is made only when a video was given, and it receives this fragment as
 * its first two arguments. disableSwipe turns the pager off. onSkip, the SkipImaListener callback,
 * cuts the adapter to one page and turns the pager back on.
 */
package com.velsalin.fireworklibrary.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.adapters.AdPagerAdapter
import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.Video

/**
 * A player page that first shows an ad and then, on a swipe or when the ad is skipped, the content
 * video of its position.
 */
class AdContainerFragment : Fragment(), ImaViewFragment.SkipImaListener {
    private var videoPos = 0
    private var video: Video? = null
    private var embedInstance: EmbedInstance? = null
    private var currentAd: AdModel? = null
    private var adVideo: Video? = null
    private var viewPager: ViewPager? = null
    private var adapter: AdPagerAdapter? = null

    fun setup(feedId: Int, pos: Int, video: Video, embedInstance: EmbedInstance?, currentAd: AdModel?, adVideo: Video?) {
        videoPos = pos
        this.video = video
        this.embedInstance = embedInstance
        this.currentAd = currentAd
        this.adVideo = adVideo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pager = ViewPager(inflater.context)
        pager.id = View.generateViewId()
        viewPager = pager
        // Without a video the pager gets no adapter and stays empty, so onSkip then finds nothing
        // to shrink.
        video?.let {
            adapter = AdPagerAdapter(this, this, videoPos, it, embedInstance, currentAd, adVideo, childFragmentManager)
            pager.adapter = adapter
        }
        return pager
    }

    fun disableSwipe() {
        viewPager?.isEnabled = false
    }

    override fun onSkip() {
        adapter?.let {
            it.pages = 1
            // The pager only picks up the new page count after this notification.
            it.notifyDataSetChanged()
        }
        viewPager?.isEnabled = true
    }
}
