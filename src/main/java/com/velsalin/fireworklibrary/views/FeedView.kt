/*
 * An abstract Android frame layout that shows a view model's feed in a RecyclerView and reports
 * impressions for it. bindLifecycleOwner starts a fresh coroutine job and, for the first owner
 * only, wires observers for loading, layout manager, embed instance and feed-over state. Once the
 * embed instance's authorized value turns true, setupRecyclerView attaches the adapter, the
 * feed-result observer and the scroll listener. Feed results drive the adapter list and status
 * notifications, scroll states drive load-next checks and delayed thumbnail reports, and
 * checkVisibility polls each second until the embed impression is recorded. inflateLayout has to
 * run first, since recyclerView and progressBar stay null until it does.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.adapters.FeedAdapter
import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.VideoContentStatus
import com.velsalin.fireworklibrary.mvvm.MvvmFrameLayout
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class FeedView<T: Any> (context: Context, attrs: AttributeSet?
) : MvvmFrameLayout<FeedViewModel<T>>(context, attrs), CoroutineScope,
    OnItemClickedListener, LifecycleObserver {

    var myRootView: View? = null
    var recyclerView: RecyclerView? = null
    var lifecycleOwner: LifecycleOwner? = null
    var embedInstance: EmbedInstance? = null
    private var videoContentStatusListener: OnVideoContentStatusListener? = null
    /**
     * Resolved on first read, which checkVisibility does. It throws ClassCastException when the
     * context is not a FragmentActivity, so hosting the view elsewhere fails only at that point.
     */
    val activity: FragmentActivity by lazy {
        if(context is FragmentActivity) {
            context as FragmentActivity
        } else {
            throw ClassCastException("Please include FeedView in FragmentActivity ")
        }
    }

    /**
     * Half the gap between items: decorators get gutterSpace * 2, while the RecyclerView's own
     * padding is gutterSpace or gutterSpace * 2 (see observeLayoutManager).
     */
    var gutterSpace = resources.getDimensionPixelSize(R.dimen.fw_gutter_space)
    /**
     * Int.MIN_VALUE means no pending position. Otherwise the next Feed result scrolls there if it
     * is below the item count, then resets it.
     */
    var currentPos = Int.MIN_VALUE
    var clip = false
    var progressBar: View? = null
    /**
     * Replaced by a new Job on every bindLifecycleOwner call, after cancelling the old one, so
     * coroutines from an earlier bind stop. Launching before the first bind throws, because the
     * property is lateinit.
     */
    lateinit var job : Job
    /**
     * Launched coroutines run on the main thread, so they may touch views directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    var attachedToWindow = true
    var eventHandler: OnItemClickedListener? = null

    /**
     * Keeps the latest delayed thumbnail report so a later scroll state or tryReportingLater can
     * cancel it.
     */
    var reportThumbnailJob: Job? = null
    val thumbnailImpressions = HashSet<String>()

    abstract override val viewModel: FeedViewModel<T>
    abstract val adapter: FeedAdapter<T>

    abstract fun reportThumbnailImpressions(recyclerView: RecyclerView)
    abstract fun onEmbedImpression()

    /**
     * Set once checkVisibility fires the embed impression; bindLifecycleOwner restarts polling
     * only while this is false.
     */
    internal var embedImpressionRecorded = false

    open val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            /**
             * Read once, when the lazy listener is first built, so it reflects the layout manager
             * set at that moment. A GridLayoutManager passes the cast, being a LinearLayoutManager
             * subclass.
             */
            private var layoutManager: LinearLayoutManager? = recyclerView?.layoutManager as? LinearLayoutManager

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                layoutManager?.let { manager ->
                    val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                    // Runs on every state change, not on each scrolled pixel, letting the view
                    // model decide from the last visible item whether to load more.
                    viewModel.checkLoadNext(lastVisibleItemPosition)
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutManager?.let {
                        onLayoutScrollChanged(it, false)
                    }

                    // The report fires only after one second of staying idle. If the user stops,
                    // then drags again 500 ms later, the non-idle branch cancels it.
                    reportThumbnailJob =
                        launch {
                            delay(1000)
                            if(reportThumbnailJob?.isActive == true) {
                                reportThumbnailImpressions(recyclerView)
                            }
                        }
                } else {
                    reportThumbnailJob?.cancel()
                }

                // Dragging tells the subclass scrolling started; the settling state reaches
                // neither callback.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    layoutManager?.let {
                        onLayoutScrollChanged(it, true)
                    }
                }
            }
        }
    }

    abstract fun onLayoutScrollChanged(layoutManager: LinearLayoutManager, scrolling: Boolean)

    /**
     * May run many times. Each call restarts the job, and if already authorized, re-adds the
     * scroll listener and reschedules reporting; LiveData observers are registered only for the
     * first owner.
     */
    override fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        attachedToWindow = true
        if (::job.isInitialized) job.cancel()
        job = Job()
        lifecycleOwner.lifecycle.addObserver(this)
        // When not yet authorized, the observer in observeEmbedInstance calls setupRecyclerView
        // later instead.
        if (embedInstance?.authorized?.value == true) {
            recyclerView?.let {
                tryReportingLater(it)
                // Removing before adding keeps repeated binds from stacking duplicate listeners.
                it.removeOnScrollListener(scrollListener)
                it.addOnScrollListener(scrollListener)
            }
        }
        if (this.lifecycleOwner == null) {
            this.lifecycleOwner = lifecycleOwner
            observeProgress(lifecycleOwner)
            observeLayoutManager(lifecycleOwner)
            observeEmbedInstance(lifecycleOwner)
            viewModel.feedOver.observe(lifecycleOwner, object: Observer<Boolean> {
                override fun onChanged(feedOver: Boolean) {
                    adapter.feedOver = feedOver
                }
            })

        }
        // The job cancel above ended any earlier polling loop, so it is restarted here.
        if(!embedImpressionRecorded) {
            checkVisibility()
        }
    }

    fun registerEventHandler(handler: OnItemClickedListener) {
        eventHandler = handler
    }

    /** Checks every second until the feed's middle is on screen, then records the embed impression once. */
    fun checkVisibility() {
        launch {
            while (isActive) {
                delay(1000)

                val embedImpression = this@FeedView.let {feedView ->
                    var result = true
                    val intArray = IntArray(2)
                    feedView.recyclerView?.let { rv ->
                        rv.getLocationOnScreen(intArray)
                        if (feedView.embedInstance != null) {
                            // If the window or decor view is missing, the height is Int.MAX_VALUE,
                            // so any on-screen position passes.
                            val windowHeight = feedView.activity.window?.decorView?.height ?: Int.MAX_VALUE
                            // Example: top at y=1500, height 800, window 2000 gives 1500+400=1900
                            // ≤ 2000, so with items present the impression is recorded. Top at
                            // 1700 gives 2100 > 2000, and polling continues; an empty adapter also
                            // continues.
                            if (intArray[1] + rv.height / 2 <= windowHeight && feedView.adapter.getItemCount() > 0) {

                                feedView.onEmbedImpression()
                                feedView.embedImpressionRecorded = true

                                feedView.recyclerView?.let { rv ->
                                    feedView.reportThumbnailImpressions(rv)
                                }
                                // False ends the loop. Result stays true when recyclerView or
                                // embedInstance is null, so polling goes on.
                                result = false
                            }
                        }
                    }
                    return@let result
                }

                if(!embedImpression) {
                    break
                }
            }
        }
    }

    open fun setupRecyclerView(lifecycleOwner: LifecycleOwner) {
        recyclerView?.adapter = adapter
        observeFeedResults(lifecycleOwner)
        recyclerView?.addOnScrollListener(scrollListener)
    }

    private fun observeEmbedInstance(lifecycleOwner: LifecycleOwner) {
        viewModel.embedInstance.observe(lifecycleOwner) { embedInstance ->
            this.embedInstance = embedInstance
            // The observer removes itself on the first true value, so setupRecyclerView runs once
            // per emitted embed instance.
            embedInstance.authorized.observe(lifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(authorized: Boolean) {
                    if (authorized == true) {
                        embedInstance.authorized.removeObserver(this)
                        setupRecyclerView(lifecycleOwner)
                    }
                }
            })
        }
    }

    private fun observeFeedResults(lifecycleOwner: LifecycleOwner) {
        viewModel.feedResult.observe(lifecycleOwner) { feedResult ->
            when (feedResult) {
                is FeedResult.Feed<*> -> {
                    viewModel.setLoading(false)
                    // The info string sent with the status is the adapter's item count, e.g. "12".
                    adapter.submitList(feedResult.feed.toMutableList() as MutableList<T>)
                    notifyContentStatus(
                        VideoContentStatus.ContentLoaded,
                        "${adapter.getItemCount()}"
                    )
                    // Restores a saved scroll position once enough items exist, then clears it so
                    // later pages do not jump back.
                    if (currentPos != Int.MIN_VALUE && currentPos < adapter.getItemCount()) {
                        recyclerView?.layoutManager?.scrollToPosition(currentPos)
                        currentPos = Int.MIN_VALUE
                    }
                    viewModel.updateFeedOver()
                }
                is FeedResult.Error<*> -> {
                    viewModel.setLoading(false)
                    notifyContentStatus(VideoContentStatus.LoadingContentFailed, feedResult.error)
                }
                is FeedResult.FeedOver -> {
                    adapter.feedOver = true
                    viewModel.setFeedOver(true)
                    // Rebinds the last row so the adapter can redraw it with feedOver set; with an
                    // empty adapter the position passed is -1.
                    adapter.notifyItemChanged(adapter.getItemCount() - 1)
                    notifyContentStatus(
                        VideoContentStatus.ContentOver,
                        "${adapter.getItemCount()}"
                    )
                }
                is FeedResult.FeedExpired -> {
                    // Clears the list, shows progress and requests the next load; the count
                    // reported is whatever the adapter holds right after clearing.
                    adapter.submitList(null)
                    viewModel.setLoading(true)
                    viewModel.triggerLoadNext()
                    notifyContentStatus(
                        VideoContentStatus.ContentExpired,
                        "${adapter.getItemCount()}"
                    )
                }
            }
        }
    }

    /**
     * Cancels any pending report first, so rapid binds leave a single report one second after the
     * last.
     */
    fun tryReportingLater(recyclerView: RecyclerView) {
        reportThumbnailJob?.cancel()
        reportThumbnailJob = launch {
            delay(1000)
            reportThumbnailImpressions(recyclerView)
        }
    }

    private fun notifyContentStatus(status: VideoContentStatus, info: String?) {
        videoContentStatusListener?.onVideoContentStatusChanged(status, info)
    }

    /**
     * Each emission adds another item decoration without removing earlier ones. Example with
     * gutterSpace 8: a grid gets a 16px decoration and 8px left/right padding, horizontal gets
     * 16px left/right, and vertical gets 8px top/bottom.
     */
    fun observeLayoutManager(lifecycleOwner: LifecycleOwner) {
        viewModel.layoutManager.observe(lifecycleOwner, object : Observer<RecyclerView.LayoutManager> {
            override fun onChanged(manager : RecyclerView.LayoutManager) {
                recyclerView?.let { rv ->
                    rv.layoutManager = manager
                    if (manager is GridLayoutManager) {
                        rv.addItemDecoration(GridItemDecorator(viewModel.gridColumns, gutterSpace * 2))
                        rv.setPadding(gutterSpace, rv.paddingTop, gutterSpace, rv.paddingBottom)
                    } else {
                        // Any non-grid manager is cast to LinearLayoutManager; another type throws
                        // ClassCastException here.
                        if ((manager as LinearLayoutManager).orientation == RecyclerView.HORIZONTAL) {
                            recyclerView?.addItemDecoration(HorizontalItemDecorator(gutterSpace * 2))
                            rv.setPadding(gutterSpace * 2, rv.paddingTop, gutterSpace * 2, rv.paddingBottom)
                        } else {
                            rv.addItemDecoration(VerticalItemDecorator(gutterSpace * 2))
                            rv.setPadding(rv.paddingLeft, gutterSpace, rv.paddingRight, gutterSpace)
                        }
                    }
                }
            }

        })
    }

    fun observeProgress(lifecycleOwner: LifecycleOwner) {
        viewModel.loading.observe(lifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(show: Boolean) {
                // GONE rather than INVISIBLE, so the hidden bar frees its layout space.
                progressBar?.visibility = if (show) View.VISIBLE else View.GONE
            }
        })
    }

    fun inflateLayout(context: Context) {
        // Attaches fw_feed to this view; recyclerView and progressBar are looked up from it.
        myRootView = LayoutInflater.from(context).inflate(R.layout.fw_feed, this, true)
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view).apply {
            setHasFixedSize(true)
            // clip is read only here, so it must be set before inflating.
            clipToPadding = clip
        }
        progressBar = myRootView?.findViewById<View>(R.id.progress_bar)
        // Starts in the loading state; once observeProgress is wired, LiveData delivers this
        // latest value and shows the progress bar.
        viewModel.setLoading(true)
    }
}
