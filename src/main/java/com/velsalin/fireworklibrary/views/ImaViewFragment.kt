/*
 * Shows one ad video in an ImaVideoView and hands control back through SkipImaListener when the ad
 * finishes, fails, is skipped or does not load in time. setVideoData must run before onCreateView,
 * which binds the video with this fragment as the ad listener. onViewCreated subscribes to
 * now-playing events. The first event whose content equals videoId starts a 5000 ms timeout,
 * resets the embed's counter and ends the subscription. The onAdLoaded and onAdError flags decide
 * whether the timeout calls onSkip.
 */
package com.velsalin.fireworklibrary.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.databinding.FwFragmentImaViewBinding
import com.velsalin.fireworklibrary.models.Event
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworkplayer.FireworkExoPlayer
import io.reactivex.disposables.Disposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImaViewFragment : Fragment(), CoroutineScope, FireworkExoPlayer.AdListener {
    private val parentJob = Job()

    interface SkipImaListener {
        fun onSkip()
    }

    private var mVideo: Video? = null
    private var playerView: ImaVideoView? = null
    private var rootView: View? = null
    private val handler = Handler(Looper.getMainLooper())
    private var disposable: Disposable? = null
    /**
     * Neither flag is reset, so once it is set the timeout stays quiet for the life of the
     * fragment.
     */
    private var adLoaded: Boolean = false
    private var errorReported: Boolean = false
    private var videoId: String? = null
    lateinit var binding: FwFragmentImaViewBinding
    private var skipImaListener: SkipImaListener? = null
    private var embedInstance: EmbedInstance? = null
    private val TIMEOUT_IMA: Long = 5000

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    private fun onEventReceived(event: Event<String>) {
        // Only the first matching event acts, because the subscription is disposed right after it.
        if(event.peekContent()==videoId){
               event.peekContent()?.let{
                   // Runs under parentJob, so onDestroyView cancels a timeout that is still
                   // waiting.
                   launch {
                       timeoutImaLoading(TIMEOUT_IMA)
                   }
                embedInstance?.updateVideoCountSinceAdPlayed(0)
                disposable?.dispose()
            }
        }

    }

    fun setSkipImaListener(skipImaListener: SkipImaListener) {
        this.skipImaListener = skipImaListener
    }

    /**
     * Only takes effect if called before onCreateView, which is where the video is bound.
     */
    fun setVideoData(video: Video,videoId:String, embedInstance: EmbedInstance?) {
        mVideo = video
        this.videoId = videoId
        this.embedInstance = embedInstance
    }

    /**
     * If the ad loaded before the delay ends, nothing happens. If it errored, onAdError has
     * already called onSkip, so it is not called a second time.
     */
    suspend fun timeoutImaLoading(timeout: Long) {
        delay(timeout)
        if (!errorReported && !adLoaded) {
            skipImaListener?.onSkip()
        }
    }

    override fun onAdLoaded() {
        adLoaded = true
        // Retries the visibility check once the ad is ready, since the check queued at bind time
        // may have run before loading finished.
        playerView?.playIfVisible()
    }

    /**
     * Completion, error and skip all hand control back through onSkip. After onDestroy the
     * listener is null and these calls do nothing.
     */
    override fun onAdCompleted() {
        skipImaListener?.onSkip()
    }

    override fun onAdError() {
        errorReported = true
        skipImaListener?.onSkip()
    }

    override fun onAdSkipped() {
        skipImaListener?.onSkip()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to the container here; the fragment returns it for the
        // framework to attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.fw_fragment_ima_view, container, false)
        binding.executePendingBindings()
        rootView = binding.root
        rootView?.let {
            playerView = it.findViewById(R.id.imaVideoView)
        }
        // Without earlier setVideoData the view stays unbound and no ad callbacks arrive.
        mVideo?.let { playerView?.bindVideo(it, this) }
        return rootView
    }

    override fun onDestroyView() {
        // The job's children are cancelled before the rest of the teardown, so a pending timeout
        // cannot call onSkip afterwards.
        parentJob.cancelChildren()
        handler.removeCallbacksAndMessages(null)
        binding.eventHandler = null
        playerView?.clearAdListener()
        playerView = null
        rootView = null
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Dropping the listener after teardown makes any late ad callback a no-op.
        skipImaListener = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disposed either by the first matching event or in onDestroyView.
        disposable =
            FwSDK.nowPlayingDataModel.nowPlayingFlowable.subscribe {
                onEventReceived(it)
            }
    }
}
