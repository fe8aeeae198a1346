/*
 * Shows a playlist group as a feed of playlist items and reports analytics events for it. A click
 * first goes to an optional click handler, and otherwise opens playback for the clicked playlist.
 * Scroll changes and thumbnail visibility passes build JSON arrays of playlist ids, which
 * reportFeedEvent packs with embed context and sends through FwSDK. The presentation setters only
 * write to the view model, which is keyed per activity and per view. thumbnailViewPortIdsArray is
 * rebuilt on each impression pass and is reused as the viewport list for the next click event.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.models.FeedLayout
import com.velsalin.fireworklibrary.models.FeedTitlePosition
import com.velsalin.fireworklibrary.models.OnPlaylistGroupItemClickedListener
import com.velsalin.fireworklibrary.models.PlaylistItem
import org.json.JSONArray
import org.json.JSONObject

class PlaylistGroupFeedView : FeedView<PlaylistItem> {
    /**
     * If onPlaylistGroupItemClicked returns true, the click is consumed: built-in playback and the
     * click event are both skipped.
     */
    var itemClickHandler: OnPlaylistGroupItemClickedListener? = null
    /**
     * Ids counted as in view during the latest thumbnail pass; null until the first pass runs.
     */
    private var thumbnailViewPortIdsArray: JSONArray? = null

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * The key joins the activity's toString with this view's id, or with this view's identity hash
     * when it has no id, so each feed view in an activity gets its own view model. The context must
     * be a FragmentActivity or this cast throws.
     */
    override val viewModel: PlaylistGroupFeedViewModel =
        ViewModelProvider(context as FragmentActivity).get(context.toString() + (if (id != View.NO_ID) id else System.identityHashCode(this)), PlaylistGroupFeedViewModel::class.java)

    /**
     * Lazy, so embedInstance is read on first use rather than during construction; it must be
     * non-null by then or the !! throws.
     */
    override val adapter: PlaylistFeedAdapter by lazy {
        PlaylistFeedAdapter(this, viewModel, embedInstance!!)
    }

    /**
     * Does nothing unless the view model's current feed is a PlaylistGroupFeed.
     */
    override fun onPositionClicked(position: Int) {
        (viewModel.getFeed() as? PlaylistGroupFeed)?.let {
            val item = adapter.getItemAt(position)
            val channelId = it.getChannelId()
            val playlistId = item.id

            val handler = itemClickHandler
            if (handler != null && handler.onPlaylistGroupItemClicked(position, item.name, playlistId)) {
                return
            }

            FeedFactory.getFeedByType(
                item.contentId,
                FeedType.PLAYLIST,
                channelId,
                playlistId
            )

            embedInstance?.playlistId = playlistId
            // Playback starts at index 0 with the clicked item's contentId and the embed's feedId.
            embedInstance?.launchPlayback(context!!, 0, item.contentId, embedInstance?.feedId)
            // The click event carries only the clicked item, in a one-element list that
            // reportFeedEvent reads at index 0.
            val items = ArrayList<PlaylistItem>()
            items.add(item)
            reportFeedEvent("feed:click_video", embedInstance, items, thumbnailViewPortIdsArray)
        }
    }

    /**
     * Clearing attachedToWindow makes any later reportThumbnailImpressions call return at once,
     * and cancelling reportThumbnailJob stops pending retries; both happen before super runs.
     */
    override fun onDetachedFromWindow() {
        job.cancel()
        attachedToWindow = false
        reportThumbnailJob?.cancel()
        eventHandler = null
        super.onDetachedFromWindow()
    }

    // presentation
    fun setCustomLayout(layout: Int) {
        viewModel.customLayout = layout
    }

    fun setLayout(layout: FeedLayout?) {
        // A null layout falls back to HORIZONTAL, as a null title position falls back to BELOW and
        // a null visibility to shown.
        viewModel.setLayout(layout?.intValue ?: FeedLayout.HORIZONTAL.intValue)
    }

    fun setPlaylistGroupId(playlistGroupId: String?) {
        viewModel.setPlaylistGroupId(playlistGroupId)
    }

    fun setTitlePosition(position: FeedTitlePosition?) {
        viewModel.titlePosition = position?.intValue ?: FeedTitlePosition.BELOW.intValue
    }

    fun setTitleVisible(visible: Boolean?) {
        viewModel.showTitle = visible ?: true
    }

    override fun onLayoutScrollChanged(layoutManager: LinearLayoutManager, isScrolling: Boolean) {
        val intArray = JSONArray()
        // findFirstVisibleItemPosition gives -1 when nothing is visible, so the start is clamped
        // to 0 and the end to the last adapter index; with both at -1 the range 0..-1 is empty and
        // no event is sent.
        val startIndex = Math.max(0, layoutManager.findFirstVisibleItemPosition())
        val endIndex = Math.min(layoutManager.findLastVisibleItemPosition(), adapter.itemCount-1)

        for (i in startIndex..endIndex) {
            intArray.put(adapter.getItemAt(i).id)
        }

        // The scroll event name depends only on isScrolling; an empty id list sends nothing.
        if (intArray.length() > 0) {
            if (isScrolling) {
                reportFeedEvent("feed:scroll_videos", embedInstance, null, intArray)
            } else {
                reportFeedEvent("feed:scroll_end_videos", embedInstance, null, intArray)
            }
        }
    }

    /**
     * Walks completely visible positions and, for each one whose thumbnail has loaded and which
     * counts as in view, adds its id to the viewport array; ids not yet in thumbnailImpressions
     * are also logged, so each id is reported once.
     */
    override fun reportThumbnailImpressions(recyclerView: RecyclerView) {
        if (!attachedToWindow) return
        val itemsToLog = ArrayList<PlaylistItem>()
        // Reset on every pass, so it holds only the ids seen in view this time.
        thumbnailViewPortIdsArray = JSONArray()
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        var hasUnloadedImages = false
        val starting = layoutManager.findFirstCompletelyVisibleItemPosition()
        val ending = layoutManager.findLastCompletelyVisibleItemPosition()
        for (i in starting .. ending) {

            val lastView = layoutManager.findViewByPosition(i)
            val imageThumbnail = lastView?.findViewById<FireworkImageView>(R.id.thumbnail)
            // A position with no view or no thumbnail counts as loaded; an unloaded thumbnail is
            // skipped and marks the pass for a retry.
            val imageLoaded = if (lastView != null && imageThumbnail != null) {
                if (!imageThumbnail.imageLoaded) {
                    hasUnloadedImages = true
                }
                imageThumbnail.imageLoaded
            } else {
                true
            }
            if (!imageLoaded) continue
            if (adapter != null && adapter.itemCount > i) {
                // Positions at least one grid row after starting and more than one row before
                // ending count without measuring. For example, with gridColumns 2, starting 0 and
                // ending 9, positions 2 to 6 count directly, while 0, 1, 7, 8 and 9 take the
                // half-visible check.
                if (i >= starting + viewModel.gridColumns && i < ending - viewModel.gridColumns) {
                    thumbnailViewPortIdsArray?.put(adapter.getItemAt(i).id)
                    if (!thumbnailImpressions.contains(adapter.getItemAt(i).id)) {
                        itemsToLog.add(adapter.getItemAt(i))
                        thumbnailImpressions.add(adapter.getItemAt(i).id)
                    }
                } else {
                    // Items at the edges count only when at least half of them is visible
                    if (lastView != null) {
                        val intersectingRect = Rect(0, 0, lastView.width, lastView.height)
                        // getChildVisibleRect clips the rect to the part of the child that is
                        // visible inside the RecyclerView.
                        recyclerView.getChildVisibleRect(lastView, intersectingRect, null)
                        // A GridLayoutManager is treated as vertical whatever orientation it
                        // reports.
                        val currentScrollOrientation = if (layoutManager is GridLayoutManager) {
                            RecyclerView.VERTICAL
                        } else {
                            layoutManager.orientation
                        }
                        if (currentScrollOrientation == RecyclerView.VERTICAL) {
                            // Integer halving: a 300px-tall item passes with 150px visible and
                            // fails with 149px.
                            if (intersectingRect.height() >= (lastView.height / 2)) {
                                thumbnailViewPortIdsArray?.put(adapter.getItemAt(i).id)
                                if (!thumbnailImpressions.contains(adapter.getItemAt(i).id)) {
                                    itemsToLog.add(adapter.getItemAt(i))
                                    thumbnailImpressions.add(adapter.getItemAt(i).id)
                                }
                            }
                        } else {
                            if (intersectingRect.width() >= (lastView.width / 2)) {
                                thumbnailViewPortIdsArray?.put(adapter.getItemAt(i).id)
                                if (!thumbnailImpressions.contains(adapter.getItemAt(i).id)) {
                                    itemsToLog.add(adapter.getItemAt(i))
                                    thumbnailImpressions.add(adapter.getItemAt(i).id)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The batch holds the loaded thumbnails. If any are still loading,
        // tryReportingLater reruns the pass.
        if (itemsToLog.size > 0) {
            // Only newly seen items are sent; the viewport array is not passed with this event.
            reportFeedEvent("feed:create_thumbnail_impression", embedInstance, itemsToLog)
        }
        if (hasUnloadedImages) {
            tryReportingLater(recyclerView)
        }
    }

    override fun onEmbedImpression() {
        reportFeedEvent("feed:create_feed_impression", embedInstance, null)
    }

    /**
     * Every event carries app_context_type, context and _playlist_group_id. The other fields
     * depend on the event name, and an unknown name sends only these base fields.
     */
    internal fun reportFeedEvent(event: String, embedInstance: EmbedInstance?, playlistItems: ArrayList<PlaylistItem>?, viewPortPlaylistIds: JSONArray? = null) {
        val jsonData = JSONObject().apply {
            put("app_context_type", "embed_grid")
            put("context", embedInstance?.feedCtxType)
            put("_playlist_group_id", embedInstance?.playlistGroupId)
        }
        when (event) {
            "feed:create_thumbnail_impression" -> {
                // With null playlistItems the event is still sent with only the base fields, while
                // an empty list returns without sending anything.
                if (playlistItems != null) {
                    val list = JSONArray()
                    playlistItems.forEach {
                        val jsonObject = JSONObject().apply {
                            put("_playlist_id", it.id)
                        }
                        list.put(jsonObject)
                    }
                    if (list.length() > 0) {
                        jsonData.put("playlists", list)
                        jsonData.put("oauth_app_uid", FwSDK.clientId)
                        jsonData.put("presentation", embedInstance?.presentationType)
                    } else {
                        return
                    }
                }
            }
            "feed:create_feed_impression" -> {
                jsonData.put("oauth_app_uid", FwSDK.clientId)
                jsonData.put("presentation", embedInstance?.presentationType)
            }
            "feed:click_video" -> {
                jsonData.put("oauth_app_uid", FwSDK.clientId)
                jsonData.put("presentation", embedInstance?.presentationType)
                if (playlistItems != null) {
                    // Only the first item's id is sent, even if the list holds more.
                    playlistItems[0]?.id?.let { jsonData.put("_playlist_id", it) }
                }
                if (viewPortPlaylistIds != null) {
                    jsonData.put("_viewport_playlist_ids", viewPortPlaylistIds)
                }
            }
            "feed:scroll_videos",
            "feed:scroll_end_videos" -> {
                jsonData.put("oauth_app_uid", FwSDK.clientId)
                jsonData.put("presentation", embedInstance?.presentationType)
                if (viewPortPlaylistIds != null) {
                    jsonData.put("_viewport_playlist_ids", viewPortPlaylistIds)
                }
            }
        }

        FwSDK.reportVisitorEvent(event, embedInstance, jsonData)
    }
}
