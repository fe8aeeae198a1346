/*
 * Shows one video full-bleed, binding the video, its position, the ad label type and the fragment
 * itself as event handler, and storing the layout's views in fields, most of them inherited. After
 * the view exists, a layout listener on the CTA records the animated container height and the root
 * height, then makes the container visible. When playback starts and the video has an empty
 * product list, a posted task restores alphas, picks the CTA text and starts an animator set that
 * is built once. onDestroyView drops pending posts, listeners and animators and clears the set so
 * a new view builds a fresh one.
 */
package com.velsalin.fireworklibrary.views

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.lifecycle.Observer
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.VideoFeedProperties
import com.velsalin.fireworklibrary.databinding.FwPlaybackItemVideoFullBleedBinding
import java.util.Locale

class FullBleedVideoViewFragment : BaseVideoViewFragment<FwPlaybackItemVideoFullBleedBinding>() {

    private var viewTreeObserver: ViewTreeObserver? = null
    private var ctaOnGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var ctaContainer: View? = null
    var cta: TextView? = null
    private var descriptionContainer: View? = null

    override val layoutId: Int
        get() {
            return R.layout.fw_playback_item_video_full_bleed
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The value that super returns is not used. The fragment returns viewDataBinding?.root
        // below, so the bindings and lookups here only take effect if the base call has set
        // viewDataBinding and rootView.
        super.onCreateView(inflater, container, savedInstanceState)

        viewDataBinding?.video = mVideo
        viewDataBinding?.pos = index
        viewDataBinding?.adLabelType = VideoFeedProperties.customAdLabelType
        viewDataBinding?.eventHandler = this

        // If rootView is null, every lookup is skipped and these fields keep their previous
        // values.
        rootView?.let {
            playerView = it.findViewById(R.id.player_view)
            ctaContainer = it.findViewById(R.id.cta_container)
            cta = it.findViewById(R.id.cta)
            animatedContainer = it.findViewById(R.id.animated_container)
            descriptionContainer = it.findViewById(R.id.description_container)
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

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every pending post, including the CTA task from showCtaIfNoProducts, so it
        // cannot run against a destroyed view.
        handler.removeCallbacksAndMessages(null)
        // Needed when the layout listener has not removed itself yet, for example when
        // animatedContainer was null.
        cta?.viewTreeObserver?.removeOnGlobalLayoutListener(ctaOnGlobalLayoutListener)
        viewDataBinding?.eventHandler = null
        animatorSet?.cancel()
        // Cleared because createCtaAnimators only builds when animatorSet is null; without this, a
        // recreated view would reuse animators tied to the old one.
        animatorSet = null
        containerHeightAnimator?.removeAllUpdateListeners()
        alphaAnimator?.removeAllUpdateListeners()
        fadeOutAnimator?.removeAllUpdateListeners()
        playerView?.setListener(null)
        bannerContainer?.removeAllViews()
        adView = null
        rootView = null
        revealDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootView?.let { rv ->
            viewTreeObserver = cta?.viewTreeObserver
            cta?.let { ctaView ->
                ctaOnGlobalLayoutListener =
                    ViewTreeObserver.OnGlobalLayoutListener {
                        // If animatedContainer is null, the removal below never runs, so the tag
                        // is set again on every layout pass.
                        mVideo.ctaType?.let { ctaTag ->
                            ctaView.tag = ctaTag.lowercase(Locale.getDefault())
                        }
                        animatedContainer?.let { container ->
                            animatedHeight = container.height
                            // initialMargin takes the root view's measured height at the same
                            // moment.
                            initialMargin = rv.height
                            // Runs once, so later layouts cannot overwrite animatedHeight, the end
                            // value of containerHeightAnimator.
                            ctaView.viewTreeObserver.removeOnGlobalLayoutListener(
                                ctaOnGlobalLayoutListener
                            )
                            container.visibility = View.VISIBLE
                            // Runs only after both heights are stored and the container is
                            // visible.
                            resetLayoutState()
                        }
                    }
                viewTreeObserver?.addOnGlobalLayoutListener(ctaOnGlobalLayoutListener)
            }
        }

        // The livestream and chat view models are bound only when livestreamId is non-null.
        viewDataBinding?.videoViewModel = videoViewModel
        livestreamId?.let {
            viewDataBinding?.livestreamViewModel = livestreamViewModel
            viewDataBinding?.chatViewModel = chatViewModel
        }
        viewDataBinding?.productViewModel = productViewModel
        viewDataBinding?.lifecycleOwner = this
        // Applies the bindings now instead of waiting for the next frame.
        viewDataBinding?.executePendingBindings()
        // When the value turns false, any running fade-out is cancelled and the profile container
        // is shown again at full alpha.
        videoViewModel.fadeOutElements.observe(viewLifecycleOwner, Observer { isUserInteracting ->
            if (!isUserInteracting) {
                fadeOutAnimator?.cancel()
                profileContainerView?.visibility = View.VISIBLE
                profileContainerView?.alpha = 1f
            }
        }
        )
    }

    override fun onPlaybackStarted() {
        showCtaIfNoProducts()
    }

    fun showCtaIfNoProducts() {
        // A null product list makes this comparison false, so a CTA is shown only for a non-null
        // empty list.
        if (mVideo.products?.isEmpty() == true) {
            // Posted to handler so it can be cancelled in onDestroyView.
            handler.post {
                profileContainerView?.alpha = 1f
                revealContainer?.alpha = 1f
                shareView?.alpha = 1f

                // Show CTA either from the CTA type or a custom CTA message
                mVideo.ctaType?.let { ctaText ->
                    if (ctaText.isNotEmpty()) {
                        // ctaType is lowercased before matching, so "BUY" shows fw_buy. An unknown
                        // type sets empty text, unless a non-empty ctaTypeTranslation then
                        // replaces it.
                        context?.let { ctx ->
                            cta?.let { txt ->
                                txt.text = when (ctaText.lowercase(Locale.getDefault())) {
                                    "view" -> ctx.getString(R.string.fw_see_more)
                                    "buy" -> ctx.getString(R.string.fw_buy)
                                    "download" -> ctx.getString(R.string.fw_download)
                                    "book" -> ctx.getString(R.string.fw_book_now)
                                    else -> ""
                                }
                            }
                        }
                        mVideo.ctaTypeTranslation?.let { ctaMessage ->
                            if (ctaMessage.isNotEmpty()) {
                                cta?.text = ctaMessage
                            }
                        }
                    }
                }
                // A null cta gives null here, and null counts as empty, so the CTA animation is
                // disabled. An unknown type without a translation leaves "" and also disables it.
                val enableCTAAnimation = cta?.text.let {
                    it.isNullOrEmpty().not()
                }
                createCtaAnimators(enableCTAAnimation)?.start()
            }
        }
    }

    /**
     * Builds only when animatorSet is null. Later calls return the existing set unchanged, so the
     * flag passed on the first call decides the contents.
     */
    fun createCtaAnimators(enableCTAanimation: Boolean) : AnimatorSet? {
        if (animatorSet == null) {
            animatorSet = AnimatorSet()
            animatorSet?.let { animators ->
                val shortAnimationDuration: Int = resources.getInteger(android.R.integer.config_mediumAnimTime)
                // Setting the duration on the set applies it to every animator added below.
                animators.duration = shortAnimationDuration.toLong()
                if (enableCTAanimation) {
                    alphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                        startDelay = 1500
                        addUpdateListener(alphaAnimatorUpdater)
                    }
                    containerHeightAnimator = ValueAnimator.ofInt(0, animatedHeight).apply {
                        startDelay = 1000
                        addUpdateListener(containerHeightAnimatorUpdater)
                    }
                    // Each play() adds its animator to start with the set, so the start delays
                    // alone stagger them: height at 1000 ms, alpha at 1500 ms, fade-out at 3000
                    // ms.
                    animators.play(containerHeightAnimator)
                    animators.play(alphaAnimator)
                }

                // The fade-out is added only if fadeOutElements is true at the moment the set is
                // built.
                if (videoViewModel.fadeOutElements.value == true) {
                    fadeOutAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                        startDelay = 3000
                        addUpdateListener(fadeOutAnimatorUpdater)
                    }
                    animators.play(fadeOutAnimator)
                }
            }
        }
        return animatorSet
    }
}
