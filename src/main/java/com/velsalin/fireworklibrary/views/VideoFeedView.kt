/*
 * Shows a scrolling feed of videos, applies its XML attributes to the view model, autoplays the
 * highest-ranked fully visible item and reports scroll, click, feed and thumbnail impression
 * events. Two sources drive autoplay: RecyclerView scroll callbacks and the root view's
 * tree-observer scroll callback. Both call updateAutoPlay, which stores its pick in
 * maxPriorityIndex, marks items through isSelected, and posts refreshPriorityItem after 25 ms and
 * playMaxPriorityItem after 50 ms to a main-thread handler. When scrolling goes idle,
 * onLayoutScrollChanged reports the fully visible ids, and a coroutine one second later runs
 * reportThumbnailImpressions, which skips ids already recorded in thumbnailImpressions. Lifecycle
 * start and stop resume or pause autoplay, and detaching cancels jobs and removes listeners.
 */
package com.velsalin.fireworklibrary.views

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.AdLabelType
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.VideoFeedProperties
import com.velsalin.fireworklibrary.adapters.VideoFeedAdapter
import com.velsalin.fireworklibrary.models.FeedLayout
import com.velsalin.fireworklibrary.models.FeedTitlePosition
import com.velsalin.fireworklibrary.models.Video
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class VideoFeedView(context: Context, attrs: AttributeSet?) : FeedView<Video>(context, attrs) {

    /**
     * readAttributes in the init block below writes into this view model, so it must be
     * initialised first; Kotlin runs property initialisers and init blocks in textual order.
     */
    override val viewModel = VideoFeedViewModel(context.applicationContext as Application)

    private var refreshEnabled = true
    /**
     * Taken from the autoPlay attribute; it gates every autoplay call and the registration of the
     * root tree-observer listener.
     */
    private var autoPlayOnFeed = false
    /**
     * While true, onScrolled reruns autoplay on each scroll event; refreshPriorityItem sets it
     * false on its first run and skips redrawing the new pick that one time.
     */
    private var firstTime = true
    /**
     * Set when an item is clicked; start() reruns autoplay only once this is true.
     */
    private var performAutoPlay = false
    /**
     * Set by the first onScrolled call; until then updateAutoPlay only takes its stop branch.
     */
    private var scrolled = false
    /**
     * Updated by onViewTreeScrolled from the view's global visible rectangle and cleared on
     * detach.
     */
    private var visibleToUser = false
    /**
     * Posts to the main looper, so the delayed refresh and play steps run on the UI thread after
     * updateAutoPlay returns.
     */
    private val autoPlayHandler = Handler(Looper.getMainLooper())

    init {
        readAttributes(attrs)
        inflateLayout(context)
    }

    /**
     * Lazy so construction waits for the first read; embedInstance must be non-null by then, or
     * the !! throws.
     */
    override val adapter: VideoFeedAdapter by lazy {
        VideoFeedAdapter(this, viewModel, embedInstance!!)
    }
    /**
     * Ids of the thumbnails counted as shown in the latest reportThumbnailImpressions pass; a
     * click sends them with its events.
     */
    private var thumbnailViewPortIdsArray: JSONArray? = null

    override val scrollListener: RecyclerView.OnScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            /**
             * Captured once when the listener is first built; it is null if the layout manager is
             * not a LinearLayoutManager, and then paging checks and scroll events are skipped.
             */
            private var layoutManager: LinearLayoutManager? = recyclerView?.layoutManager as? LinearLayoutManager

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                layoutManager?.let { manager ->
                    val lastPos = manager.findLastVisibleItemPosition()
                    // Paging is checked on every scroll-state change, using the last visible
                    // position.
                    viewModel.checkLoadNext(lastPos)
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (autoPlayOnFeed) {
                        updateAutoPlay(recyclerView)
                    }
                    layoutManager?.let {
                        onLayoutScrollChanged(it, false)
                    }
                    // Report thumbnail impressions once scrolling has settled for a second
                    reportThumbnailJob = launch {
                        delay(1000L)
                        // This reads the field, so it checks whichever job was assigned last, not
                        // necessarily this coroutine's own job.
                        if (reportThumbnailJob?.isActive == true) {
                            reportThumbnailImpressions(recyclerView)
                        }
                    }
                } else {
                    // Any non-idle state cancels the pending report, so impressions go out only
                    // after a full second without scrolling.
                    reportThumbnailJob?.cancel()
                }
                // Dragging sends feed:scroll_videos (isScrolling true); idle sends
                // feed:scroll_end_videos.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    layoutManager?.let {
                        onLayoutScrollChanged(it, true)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrolled = true
                // Until the first pick has been refreshed, autoplay follows every scroll event
                // instead of waiting for the idle state.
                if (autoPlayOnFeed && firstTime) {
                    updateAutoPlay(recyclerView)
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        }
    }

    /**
     * Registered on the root view only when autoplay is on, so it sees the feed moving inside its
     * page; inside this lambda, this is the VideoFeedView.
     */
    private val viewTreeScrollChangeListener: ViewTreeObserver.OnScrollChangedListener =
        ViewTreeObserver.OnScrollChangedListener { onViewTreeScrolled(this) }

    /**
     * Int.MIN_VALUE means no item is picked; every reader checks for a value of at least 0 before
     * using it as a position.
     */
    private var maxPriorityIndex = Int.MIN_VALUE
    /**
     * Reset at the start of each updateAutoPlay scan.
     */
    private var maxPriority = Int.MIN_VALUE

    // Autoplay priority of an item by its badge; the highest visible one is played
    fun getBadgePriority(badge: String?): Int {
        // Ranking: "ad" 4 beats "featured" 3, which beats "demo" 2, which beats no badge 1; any
        // other badge gets 0, and updateAutoPlay plays nothing at 0 unless the item is sponsored.
        return if (badge == null) 1 else {
            when (badge) {
                "ad" -> 4
                "demo" -> 2
                "featured" -> 3
                else -> 0
            }
        }
    }

    /**
     * Intersects the item's on-screen box with the RecyclerView's box and needs at least half the
     * measured size on both axes; for example, a 400px-tall item at y=100 inside a list spanning
     * y=0..300 overlaps 200px, which is at least 200, so the height test passes.
     */
    fun isItemMostlyVisible(
        layoutManager: LinearLayoutManager,
        recyclerView: RecyclerView,
        position: Int
    ): Boolean {
        // Positions with no laid-out view count as not visible.
        val view = layoutManager.findViewByPosition(position) ?: return false
        val viewLocation = IntArray(2)
        val recyclerViewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        recyclerView.getLocationOnScreen(recyclerViewLocation)
        val top = max(viewLocation[1], recyclerViewLocation[1])
        val bottom = min(viewLocation[1] + view.height, recyclerViewLocation[1] + recyclerView.height)
        val isVisibleHeight = (bottom - top) >= (view.measuredHeight / 2)
        val right = min(viewLocation[0] + view.width, recyclerViewLocation[0] + recyclerView.width)
        val left = max(viewLocation[0], recyclerViewLocation[0])
        val isVisibleWidth = (right - left) >= (view.measuredWidth / 2)
        return isVisibleWidth && isVisibleHeight
    }

    /**
     * Reads the FireworkFeed styleable into the view model and this view. It runs from init before
     * inflateLayout, so the configuration is in place before the layout is inflated.
     */
    fun readAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.FireworkFeed)
        viewModel.gridColumns = (
            array.getInteger(
                R.styleable.FireworkFeed_columns,
                2
            )
        )
        viewModel.setLayout(
            array.getInt(
                R.styleable.FireworkFeed_feedLayout,
                1
            )
        )
        viewModel.showTitle = (
            array.getBoolean(
                R.styleable.FireworkFeed_showTitle,
                true
            )
        )
        // Stays -1 when the itemLayout attribute is absent.
        viewModel.customLayout = (
            array.getResourceId(
                R.styleable.FireworkFeed_itemLayout,
                -1
            )
        )
        viewModel.titlePosition = (
            array.getInteger(
                R.styleable.FireworkFeed_titlePosition,
                FeedTitlePosition.BELOW.intValue
            )
        )
        // gutterSpace, autoPlayOnFeed and clip keep their current values as defaults when their
        // attributes are absent.
        gutterSpace = array.getDimensionPixelSize(
            R.styleable.FireworkFeed_gutterSpace,
            gutterSpace
        )
        autoPlayOnFeed = array.getBoolean(
            R.styleable.FireworkFeed_autoPlay,
            autoPlayOnFeed
        )
        viewModel.textStyle = (
            array.getResourceId(
                R.styleable.FireworkFeed_textStyle,
                R.style.FWFeedTextStyle
            )
        )
        viewModel.imageStyle = (
            array.getResourceId(
                R.styleable.FireworkFeed_imageStyle,
                R.style.FwFeeThumbnailStyle
            )
        )
        // pageSize is replaced only when the attribute is set, and is capped at 20; for example,
        // 50 becomes 20 and 10 stays 10.
        if (array.hasValue(R.styleable.FireworkFeed_pageSize)) {
            viewModel.pageSize = (
                min(
                    array.getInteger(
                        R.styleable.FireworkFeed_pageSize,
                        viewModel.pageSize
                    ), 20
                )
            )
        }

        // A missing or negative feedId is replaced by a generated view id; for example, -5 gets a
        // generated id and 12 stays 12.
        val feedId = if (array.hasValue(R.styleable.FireworkFeed_feedId)) {
            array.getInt(R.styleable.FireworkFeed_feedId, Int.MIN_VALUE).run {
                if (this < 0) View.generateViewId() else this
            }
        } else View.generateViewId()
        viewModel.setFeedId(feedId)

        if (array.hasValue(R.styleable.FireworkFeed_feedType)) {
            val feedType = array.getInt(R.styleable.FireworkFeed_feedType, FeedType.DISCOVER.type)
            viewModel.setFeedType(FeedType.fromType(feedType))
        }

        if (array.hasValue(R.styleable.FireworkFeed_channelId)) {
            viewModel.setChannelId(array.getString(R.styleable.FireworkFeed_channelId))
        }

        if (array.hasValue(R.styleable.FireworkFeed_playlistId)) {
            viewModel.setPlaylistId(array.getString(R.styleable.FireworkFeed_playlistId))
        }

        if (array.hasValue(R.styleable.FireworkFeed_adLabel)) {
            // Assigned through the type name rather than this view, so every feed shares the
            // value, and the last feed inflated with adLabel sets it.
            VideoFeedProperties.customAdLabelType =
                array.getInt(R.styleable.FireworkFeed_adLabel, AdLabelType.SPONSORED.type)
        }

        if (array.hasValue(R.styleable.FireworkFeed_clip)) {
            clip = array.getBoolean(R.styleable.FireworkFeed_clip, clip)
        }

        // The TypedArray is recycled only after the last read; reading it afterwards is not
        // allowed.
        array.recycle()
    }

    /**
     * An index past the end is ignored. Otherwise the item is deselected and redrawn, and the pick
     * is forgotten, so the next updateAutoPlay treats any pick as new.
     */
    fun pauseItem(index: Int) {
        if (index >= adapter.itemCount) return
        adapter.getItemAt(index).isSelected = false
        adapter.notifyItemChanged(index)

        maxPriorityIndex = Int.MIN_VALUE
    }

    /**
     * Acts only after a scroll, while visible and with items loaded. It scans the completely
     * visible positions and keeps the first item with strictly the highest priority. For example,
     * positions 3..5 with badges null, "featured" and "ad" score 1, 3 and 4, so position 5 wins.
     * Otherwise it stops the current item.
     */
    fun updateAutoPlay(recyclerView: RecyclerView) {
        if (scrolled && visibleToUser && adapter.itemCount != 0) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // The first-visible lookup returns RecyclerView.NO_POSITION (-1) when no item is fully
            // visible; clamping to 0 keeps getItemAt in range.
            val firstCompletelyVisibleItemPosition = max(0, layoutManager.findFirstCompletelyVisibleItemPosition())
            // If this is -1, the loop does not run, maxPriority stays Int.MIN_VALUE, and the
            // method takes the deselecting branch below.
            val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            var i: Int
            val oldMaxPriorityIndex = maxPriorityIndex
            maxPriorityIndex = firstCompletelyVisibleItemPosition
            maxPriority = Int.MIN_VALUE
            // The first position is selected as the starting candidate and is deselected as soon
            // as a higher-priority item replaces it.
            adapter.getItemAt(maxPriorityIndex).isSelected = true
            i = firstCompletelyVisibleItemPosition
            while (i <= lastVisibleItemPosition) {
                if (isItemMostlyVisible(layoutManager, recyclerView, i)) {
                    val video = adapter.getItemAt(i)
                    val isSponsored = video.isSponsored
                    var priority = getBadgePriority(video.badge)
                    if (isSponsored) priority = max(priority, 1)
                    // The strict comparison keeps the earlier of two items with equal priority.
                    if (priority > maxPriority) {
                        adapter.getItemAt(maxPriorityIndex).isSelected = false
                        maxPriorityIndex = i
                        maxPriority = priority
                        adapter.getItemAt(maxPriorityIndex).isSelected = true
                    }
                }
                i++
            }

            // When the pick changes, the old item is deselected now, and after 25 ms both the old
            // and the new positions are redrawn.
            if (maxPriorityIndex != oldMaxPriorityIndex && maxPriority > 0) {
                if (oldMaxPriorityIndex >= 0 && oldMaxPriorityIndex < adapter.itemCount)
                    adapter.getItemAt(oldMaxPriorityIndex).isSelected = false
                // The old index is captured now and may be Int.MIN_VALUE, which
                // refreshPriorityItem skips.
                autoPlayHandler.postDelayed({ refreshPriorityItem(oldMaxPriorityIndex, this) }, 25L)
            }

            if (maxPriority > 0) {
                // Runs 50 ms later, after the 25 ms refresh, and reads maxPriorityIndex at that
                // time rather than now.
                autoPlayHandler.postDelayed({ playMaxPriorityItem(this) }, 50L)
            } else {
                // Nothing worth playing: the candidate and the previous pick are deselected, and
                // the pick is reset.
                adapter.getItemAt(maxPriorityIndex).isSelected = false
                if (oldMaxPriorityIndex >= 0 && oldMaxPriorityIndex < adapter.itemCount) {
                    adapter.getItemAt(oldMaxPriorityIndex).isSelected = false
                    adapter.notifyItemChanged(oldMaxPriorityIndex)
                }
                maxPriorityIndex = Int.MIN_VALUE
            }
        } else {
            // Stop branch, reached from detach and when the feed leaves the screen: it deselects
            // and redraws the playing item if that position still exists.
            if (maxPriorityIndex >= 0 && adapter.itemCount > maxPriorityIndex) {
                adapter.getItemAt(maxPriorityIndex).isSelected = false
                adapter.notifyItemChanged(maxPriorityIndex)
                maxPriorityIndex = Int.MIN_VALUE
            }
        }
    }

    /**
     * Builds the payload for the event type and sends it through FwSDK.reportVisitorEvent; a type
     * not listed here sends only the two base fields.
     */
    fun trackFeedEvent(
        type: String,
        instance: EmbedInstance?,
        list: ArrayList<Video>?,
        array: JSONArray? = null
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("app_context_type", "embed_grid")
        jsonObject.put("context", instance?.feedCtxType)

        when (type) {
            "feed:scroll_videos", "feed:scroll_end_videos" -> {
                jsonObject.apply {
                    put("oauth_app_uid", FwSDK.clientId)
                    put("presentation", instance?.presentationType)
                    array?.run {
                        put("_viewport_video_ids", this)
                    }
                }
            }

            "feed:click_video" -> {
                jsonObject.apply {
                    put("oauth_app_uid", FwSDK.clientId)
                    put("presentation", instance?.presentationType)
                    if (list != null) {
                        // Only the first video is used, so the list must not be empty;
                        // onPositionClicked passes exactly one.
                        val video = list[0]
                        put("_video_id", video.id)
                        if (video.variant != null) {
                            put("variant", video.variant)
                        }

                        // The id of the first jpg poster, if any, is sent as the poster id.
                        val jpegPosters = video.posters?.filter { it.format == "jpg" }

                        if (!video.posters.isNullOrEmpty() && !jpegPosters.isNullOrEmpty())
                            put("_video_poster_id", jpegPosters?.get(0)?.id)
                    }

                    array?.run {
                        put("_viewport_video_ids", this)
                    }
                }
            }

            "feed:create_feed_impression" -> {
                jsonObject.apply {
                    put("oauth_app_uid", FwSDK.clientId)
                    put("presentation", instance?.presentationType)
                }
            }

            "feed:create_thumbnail_impression" -> {
                // With a null list, the base fields are sent; if the list produces no entries, the
                // method returns without reporting.
                if (list != null) {
                    val videosArray = JSONArray()
                    list.forEach { video ->
                        val singleVideoObject = JSONObject()
                        singleVideoObject.put("_video_id", video.id)
                        // In org.json, putting a null value removes the key, so a video without a
                        // variant has no variant field.
                        singleVideoObject.put("variant", video.variant)
                        val posters = video.posters?.filter { poster ->
                            poster.format == "jpg"
                        }
                        if (posters != null && posters.isNotEmpty()
                        ) {
                            val poster = posters[0]
                            poster?.id?.let {
                                singleVideoObject.put("_video_poster_id", it)
                            }
                        }
                        videosArray.put(singleVideoObject)
                    }
                    if (videosArray.length() > 0) {
                        jsonObject.apply {
                            put("videos", videosArray)
                            put("oauth_app_uid", FwSDK.clientId)
                            put("presentation", instance?.presentationType)
                        }
                    } else return
                }
            }
        }
        FwSDK.reportVisitorEvent(type, instance, jsonObject)
    }

    /**
     * Sets the channel, playlist, parameters and feed type together; setChannel uses it with a
     * null playlist and FeedType.CHANNEL.
     */
    fun configureFeed(
        channelId: String?,
        playlistId: String?,
        feedType: FeedType,
        parameters: HashMap<String, List<String>> = HashMap()
    ) {
        viewModel.setChannelId(channelId)
        viewModel.setPlaylistId(playlistId)
        viewModel.setParameters(parameters)
        viewModel.setFeedType(feedType)
    }

    /**
     * Reports a thumbnail impression with the last viewport ids, deselects the clicked item and
     * pauses any autoplaying item. The eventHandler may handle the click itself; if it doesn't,
     * playback is launched. The details callback and the click event are then sent.
     */
    override fun onPositionClicked(itemPosition: Int) {
        FwSDK.reportThumbnailImpression(
            video = adapter.getItemAt(itemPosition),
            visibleThumbnails = thumbnailViewPortIdsArray,
            mode = viewModel.mode,
            embedInstance = embedInstance
        )
        adapter.getItemAt(itemPosition).isSelected = false
        // Set so that the next ON_START reruns autoplay.
        performAutoPlay = true
        val oldMaxPriorityIndex = maxPriorityIndex
        if (oldMaxPriorityIndex >= 0 && autoPlayOnFeed) {
            pauseItem(oldMaxPriorityIndex)
        }
        val video = adapter.getItemAt(itemPosition)

        viewModel.getFeedId()?.let { feedId ->
            if (eventHandler?.onFeedItemAction(itemPosition, feedId) != true)
                embedInstance?.launchPlayback(context, itemPosition, feedId)
        }

        eventHandler?.onItemDetailsClicked(
            itemPosition,
            video.title ?: "",
            video.id,
            video.duration.toLong()
        )
        val videoList = arrayListOf<Video>().apply {
            add(adapter.getItemAt(itemPosition))
        }
        trackFeedEvent(
            "feed:click_video",
            embedInstance,
            videoList,
            thumbnailViewPortIdsArray
        )
    }


    /**
     * The root scroll listener is added here only when the embed is authorized, a root view exists
     * and autoplay is on.
     */
    override fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        super.bindLifecycleOwner(lifecycleOwner)
        if (embedInstance?.authorized?.value == true && myRootView != null && autoPlayOnFeed) {
            myRootView?.viewTreeObserver?.addOnScrollChangedListener(viewTreeScrollChangeListener)
        }
    }

    override fun setupRecyclerView(lifecycleOwner: LifecycleOwner) {
        super.setupRecyclerView(lifecycleOwner)
        if (myRootView != null && autoPlayOnFeed) {
            myRootView?.viewTreeObserver?.addOnScrollChangedListener(viewTreeScrollChangeListener)
        }
    }

    /**
     * Order matters: jobs are cancelled and attachedToWindow is cleared so a pending impression
     * pass returns early, then listeners are removed and visibleToUser is cleared, so
     * updateAutoPlay takes its stop branch.
     */
    override fun onDetachedFromWindow() {
        job.cancel()
        attachedToWindow = false
        reportThumbnailJob?.cancel()
        if (myRootView != null && autoPlayOnFeed) {
            myRootView?.viewTreeObserver?.removeOnScrollChangedListener(
                viewTreeScrollChangeListener
            )
        }
        // This must come before the updateAutoPlay call below, so that the call stops the playing
        // item instead of picking a new one.
        visibleToUser = false
        recyclerView?.apply {
            removeOnScrollListener(scrollListener)
            if (autoPlayOnFeed) {
                updateAutoPlay(this)
            }
        }
        eventHandler = null
        // The lifecycle observer is removed only when autoplay is on.
        if (autoPlayOnFeed) { lifecycleOwner?.lifecycle?.removeObserver(this) }
        super.onDetachedFromWindow()
    }

    /**
     * Set ChannelId to load the feed for some specific channel
     */
    fun setChannel(channelId: String) {
        configureFeed(channelId, null, FeedType.CHANNEL)
    }

    /**
     * Set Custom layout to VideoFeedView
     */
    fun setCustomLayout(@LayoutRes layout: Int) {
        viewModel.customLayout = (layout)
    }

    /**
     * Set the layout to the VideoFeedView
     *
     * @param [layout] the layout to apply on VideoFeedView
     *
     */
    fun setLayout(layout: FeedLayout?) {
        viewModel.setLayout(layout?.getIntValue() ?: FeedLayout.HORIZONTAL.getIntValue())
    }

    /**
     * Set Title position
     */
    fun setTitlePosition(position: FeedTitlePosition?) {
        viewModel.titlePosition = (position?.getIntValue() ?: FeedTitlePosition.BELOW.getIntValue())
    }

    /**
     * Set whether to show/hide Title
     */
    fun setTitleVisible(visible: Boolean?) {
        viewModel.showTitle = (visible ?: true)
    }

    /**
     * Reruns autoplay only after a click has set performAutoPlay, and restores currentPos from the
     * embed's index when that index is positive.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        refreshEnabled = true
        if (performAutoPlay && autoPlayOnFeed) {
            recyclerView?.run {
                updateAutoPlay(this)
            }
        }
        // A null or zero index leaves currentPos unchanged.
        if ((embedInstance?.currentIndex ?: 0) > 0)
            currentPos = embedInstance?.currentIndex ?: currentPos
    }

    /**
     * Pauses the autoplayed item; if its index is no longer within the adapter, the pick is simply
     * forgotten.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        refreshEnabled = false
        val index = maxPriorityIndex
        if (index >= 0 && autoPlayOnFeed) {
            if (index < adapter.itemCount)
                pauseItem(maxPriorityIndex)
            else
                maxPriorityIndex = Int.MIN_VALUE
        }
    }

    /**
     * Collects the ids of the completely visible items, clamped to the adapter's range, and
     * reports them as a scroll or scroll-end event. For example, a first position of -1 becomes 0,
     * and a last position past itemCount-1 is cut back.
     */
    override fun onLayoutScrollChanged(layoutManager: LinearLayoutManager, isScrolling: Boolean) {
        val videoIdsArray = JSONArray()
        val firstViewPos = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastViewPos = layoutManager.findLastCompletelyVisibleItemPosition()
        val firstCompletelyVisibleItemPosition = max(0, firstViewPos)
        val lastCompletelyVisibleItemPosition = min(lastViewPos, adapter.itemCount - 1)

        // With no fully visible items, the range is 0..-1 and the array stays empty, so no feed
        // event is sent.
        if (firstCompletelyVisibleItemPosition <= lastCompletelyVisibleItemPosition) {
            for (i in firstCompletelyVisibleItemPosition..lastCompletelyVisibleItemPosition) {
                videoIdsArray.put(adapter.getItemAt(i).id)
            }
        }
        if (videoIdsArray.length() > 0) {
            if (isScrolling)
                trackFeedEvent(
                    "feed:scroll_videos",
                    embedInstance,
                    null,
                    videoIdsArray
                )
            else
                trackFeedEvent(
                    "feed:scroll_end_videos",
                    embedInstance,
                    null,
                    videoIdsArray
                )
        }

        // Viewport videos are reported even when the array is empty.
        embedInstance?.reportViewportVideos(
            mode = viewModel.mode,
            videoIds = videoIdsArray,
            isNabooEmit = isScrolling
        )
    }

    override fun reportThumbnailImpressions(recyclerView: RecyclerView) {
        // Returns if the view was detached while the delayed report was pending.
        if (!attachedToWindow) return

        val impressionVideos = arrayListOf<Video>()
        // Rebuilt on each pass, so a later click reports only this pass's viewport.
        thumbnailViewPortIdsArray = JSONArray()

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val lastPos = layoutManager.findLastVisibleItemPosition()
        var reQuery = false

        firstPos?.let {
            for (i in it..lastPos) {
                val layoutView = layoutManager.findViewByPosition(i)
                val thumbnailView = layoutView
                    ?.findViewById<FireworkImageView>(R.id.thumbnail)
                // A laid-out thumbnail whose image has not loaded is skipped on this pass, and the
                // pass is retried through tryReportingLater.
                if (layoutView != null && thumbnailView != null && !thumbnailView.imageLoaded)
                    reQuery = true
                // Counted positions include those without a view or thumbnail. With gridColumns 2,
                // firstPos 0 and lastPos 9, positions 2..6 count without measuring, while 0, 1, 7,
                // 8 and 9 need half their size visible.
                if (((layoutView == null || thumbnailView == null) || thumbnailView.imageLoaded) && adapter.itemCount > i) {
                    // Items away from the edges count as shown; edge items need half their size visible
                    if (i >= (it + viewModel.gridColumns) && i < lastPos - viewModel.gridColumns) {
                        thumbnailViewPortIdsArray?.put(adapter.getItemAt(i).id)
                        if (!thumbnailImpressions.contains(adapter.getItemAt(i).id)) {
                            impressionVideos.add(adapter.getItemAt(i))
                            thumbnailImpressions.add(adapter.getItemAt(i).id)
                        }
                    } else if (layoutView != null) {
                        val visibleRect = Rect(0, 0, layoutView.width, layoutView.height)
                        // The rectangle is narrowed to the part of the item visible within the
                        // RecyclerView.
                        recyclerView.getChildVisibleRect(layoutView, visibleRect, null)
                        // Grids and vertical lists test height, horizontal lists test width; for
                        // example, a 300px-tall item counts with 160px visible but not with 140px.
                        if (layoutManager is GridLayoutManager || layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                            if (visibleRect.height() >= layoutView.height / 2) {
                                thumbnailViewPortIdsArray?.put(adapter.getItemAt(i).id)
                                if (!thumbnailImpressions.contains(adapter.getItemAt(i).id)) {
                                    impressionVideos.add(adapter.getItemAt(i))
                                    thumbnailImpressions.add(adapter.getItemAt(i).id)
                                }
                            }
                        } else if (visibleRect.width() >= layoutView.width / 2) {
                            thumbnailViewPortIdsArray?.put(adapter.getItemAt(i).id)
                            if (!thumbnailImpressions.contains(adapter.getItemAt(i).id)) {
                                impressionVideos.add(adapter.getItemAt(i))
                                thumbnailImpressions.add(adapter.getItemAt(i).id)
                            }
                        }
                    }
                }
            }
        }
        // Only items not reported before go into the event and the displayed-videos report.
        if (impressionVideos.size > 0) {
            trackFeedEvent(
                "feed:create_thumbnail_impression",
                embedInstance,
                impressionVideos
            )
            embedInstance?.reportDisplayedVideos(impressionVideos)
        }

        // If any laid-out thumbnail had not loaded its image, the pass is handed to
        // tryReportingLater.
        if (reQuery)
            tryReportingLater(recyclerView)
    }

    /**
     * Sends the feed impression both as a visitor event and through FwSDK.reportFeedImpression.
     */
    override fun onEmbedImpression() {
        trackFeedEvent("feed:create_feed_impression", embedInstance, null)
        FwSDK.reportFeedImpression(viewModel.mode, embedInstance)
    }

    /**
     * Counts the feed as visible when the left edge of its global visible rectangle is inside [0,
     * width); for width 360, a left of 0 is visible and a left of 400 is not. Only the horizontal
     * position is tested.
     */
    private fun onViewTreeScrolled(view: FeedView<*>) {
        val r = Rect()
        view.getGlobalVisibleRect(r)
        val wasVisible = visibleToUser
        visibleToUser = r.left >= 0 && r.left < view.width
        // Becoming visible after a scroll picks an item; becoming hidden runs updateAutoPlay so
        // that it stops the playing item.
        if (!wasVisible && visibleToUser && scrolled)
            recyclerView?.run {
                updateAutoPlay(this)
            }
        if (wasVisible && !visibleToUser) {
            recyclerView?.run {
                updateAutoPlay(this)
            }
        }
    }

    companion object {
        /**
         * Redraws the previous pick and, after the first run, the current pick read at run time;
         * on the first run it only clears firstTime.
         */
        private fun refreshPriorityItem(index: Int, view: VideoFeedView) {
            if (index >= 0)
                view.adapter.notifyItemChanged(index)
            if (!view.firstTime)
                view.adapter.notifyItemChanged(view.maxPriorityIndex)
            else
                view.firstTime = false
        }

        /**
         * Emits the id only if a pick still exists when the delayed call runs.
         */
        private fun playMaxPriorityItem(view: VideoFeedView) {
            if (view.maxPriorityIndex >= 0)
                FwSDK.nowPlayingDataModel.emitNowPlayingVideoId(view.adapter.getItemAt(view.maxPriorityIndex).id)
        }
    }

    // Exceptions from feed coroutines are ignored
    val feedExceptionHandler = CoroutineExceptionHandler { _, _ -> }

}
