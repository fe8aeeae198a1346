/*
 * onCreateView runs the base creation, then gives the binding its video, position, ad label type
 * and event handler. It also fills the inherited view fields from the root. onViewCreated then
 * attaches the view models and forces an immediate bind. onDestroyView clears the handler, the
 * player listener, the banner views and rootView.
 */
package com.velsalin.fireworklibrary.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.VideoFeedProperties
import com.velsalin.fireworklibrary.databinding.FwPlaybackItemVideoFitBinding

/**
 * A page of the player that fits the video inside the screen (fw_playback_item_video_fit); the
 * full-screen player uses FullBleedVideoViewFragment instead.
 */
class VideoViewFragment : BaseVideoViewFragment<FwPlaybackItemVideoFitBinding>() {

    override val layoutId: Int
        get() = R.layout.fw_playback_item_video_fit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every later line goes through viewDataBinding or rootView with a null check. If either
        // is null, those steps are skipped, and when the binding is null the method returns null.
        super.onCreateView(inflater, container, savedInstanceState)
        viewDataBinding?.video = mVideo
        viewDataBinding?.pos = index
        viewDataBinding?.adLabelType = VideoFeedProperties.customAdLabelType
        viewDataBinding?.eventHandler = this
        rootView?.let {
            playerView = it.findViewById(R.id.player_view)
            animatedContainer = it.findViewById(R.id.animated_container)
            colorful = it.findViewById(R.id.colorful)
            light = it.findViewById(R.id.light)
            bannerContainer = it.findViewById(R.id.ad_parent_layout)
            captionView = it.findViewById(R.id.caption)
            profileContainerView = it.findViewById(R.id.profile_back_container)
            revealContainer = it.findViewById(R.id.reveal_container)
            shareView = it.findViewById(R.id.share)
            detailInfoLayout = it.findViewById(R.id.detailInfoLayout)
            volumeButton = it.findViewById(R.id.volume)
            videoToolsPauseBtn = it.findViewById(R.id.video_pause)
            emojiGridView = it.findViewById(R.id.video_chat_emoji)
            chatInputEditText = it.findViewById(R.id.chat_input)
            starView = it.findViewById(R.id.live_heart)
        }
        return viewDataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding?.videoViewModel = videoViewModel
        // The live stream and chat view models are bound only when livestreamId is set; other
        // pages leave those variables unset.
        livestreamId?.let {
            viewDataBinding?.livestreamViewModel = livestreamViewModel
            viewDataBinding?.chatViewModel = chatViewModel
        }
        viewDataBinding?.productViewModel = productViewModel
        // The lifecycle owner lets LiveData in the bound view models update the layout.
        // executePendingBindings applies the values now instead of on the next frame.
        viewDataBinding?.lifecycleOwner = this
        viewDataBinding?.executePendingBindings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDataBinding?.eventHandler = null
        playerView?.setListener(null)
        bannerContainer?.removeAllViews()
        // Clearing rootView drops this fragment's reference to the destroyed view tree.
        rootView = null
    }
}
