package com.velsalin.fireworklibrary.adapters

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.models.VideoMetaData
import com.velsalin.fireworklibrary.views.VideoView

import androidx.viewpager.widget.PagerAdapter

/**
 * VideoView pager adapter.
 */
class PlaybackViewAdapter : PagerAdapter() {
    private lateinit var context: Context
    private var videoList: ArrayList<VideoMetaData> = ArrayList()
    private var currentVideo = 0
    private var embedInstance: EmbedInstance? = null

    // page count
    override fun getCount(): Int {
        return videoList.size
    }

    // whether the page view belongs to the given object
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page view itself is the key returned by instantiateItem, so identity decides ownership.
        return view == `object`
    }

    /**
     * Instantiate the item view for the given position.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val vmd = videoList[position]
        // Inflated without attaching, because it is added exactly once below with addView.
        var view = LayoutInflater.from(collection.context).inflate(R.layout.fw_playbackview_item, collection, false) as ViewGroup

        view.background = ColorDrawable(randomColor())
        // Only a VideoView as first child gets a listener; an empty layout leaves it unset.
        val videoView = if(view.childCount > 0) view.getChildAt(0) as VideoView else null
        videoView?.setListener(object : VideoView.VideoPlaybackStatusListener {
            override fun onPositionChanged(seek: Long) { }
            override fun onEnded() { super.onEnded() }
            override fun onPause() { }
            override fun onPlay() { }
            override fun onStop() { }
            override fun onProgress(seek: Long) { }
        })

        collection.addView(view)
        return view
    }

    // removes the page view
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // The view must be the same object instantiateItem returned for this position.
        collection.removeView(view as View)
    }

    fun randomColor(): Int {
        val rand = java.util.Random()
        // nextInt(0xFF) yields 0 to 254, so no channel reaches 255, while alpha is always opaque.
        // Channels 0x12, 0x34 and 0x56 give 0xFF123456.
        return (0xFF000000.toInt() or ((rand.nextInt(0xFF) shl 16)
                or (rand.nextInt(0xFF) shl 8)
                or rand.nextInt(0xFF)))
    }
}
