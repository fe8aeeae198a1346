/*
 * Adapts a list of videos into RecyclerView rows, choosing for each position a layout resource by
 * the custom layout setting, the layout manager kind and orientation, the item's autoplay flag and
 * whether it is the last item of a feed that is still loading. The chosen layout id is both the
 * view type and the resource onCreateViewHolder inflates, and the id also decides which of three
 * holder classes is built. onBindViewHolder then branches on the holder class to fill in the
 * thumbnail, title, ad and live labels, or to start looping playback. Settings come from the
 * shared FeedViewModel and from state inherited from FeedAdapter, such as feedOver, radius, lines
 * and thumbnailClickedHandler.
 */
package com.velsalin.fireworklibrary.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.AdLabelType
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.ServiceLocator
import com.velsalin.fireworklibrary.VideoFeedProperties
import com.velsalin.fireworklibrary.chat.WebsocketSource
import com.velsalin.fireworklibrary.models.FeedTitlePosition
import com.velsalin.fireworklibrary.models.LiveStreamStatus
import com.velsalin.fireworklibrary.models.Poster
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.views.FeedViewModel
import com.velsalin.fireworklibrary.views.FireworkImageView
import com.velsalin.fireworklibrary.views.OnItemClickedListener
import com.velsalin.fireworklibrary.views.VideoView

/**
 * Item identity and change detection come from TaskDiffUtil, which is passed to the FeedAdapter
 * constructor.
 */
class VideoFeedAdapter(
    private val eventHandler: OnItemClickedListener, private val viewModel: FeedViewModel<Video>,
    private val embedInstance: EmbedInstance
) :
    FeedAdapter<Video>(eventHandler, viewModel, embedInstance, TaskDiffUtil()) {
    /**
     * Created on first use and shared by every autoplay binding, so all delayed play calls run on
     * the main thread.
     */
    val autoPlayHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * When the "backend.url" system property is set, its value has "video/socket/websocket"
     * appended to it; otherwise the fixed wss address is used.
     */
    private val websocketHost = System.getProperty("backend.url")?.let { it + "video/socket/websocket" } ?: "wss://api.video-feed.example/socket/websocket"

    private val thumbnailLongClickHandler = View.OnLongClickListener { view ->
        view?.tag
        false
    }

    /**
     * Returns a layout resource id rather than a small index, so onCreateViewHolder can inflate it
     * directly and compare it against the known layouts.
     */
    override fun getItemViewType(position: Int): Int {
        // A positive custom layout overrides every other rule. onCreateViewHolder does not
        // recognise that id, so these rows always become CustomViewHolder.
        if(viewModel.customLayout > 0){
            return viewModel.customLayout
        }
        val video = getItem(position)

        // GridLayoutManager extends LinearLayoutManager, so it must be checked first. Grid rows
        // never get a loading-next variant.
        if (recyclerView.layoutManager is GridLayoutManager) {
            if (video.isAutoPlay) {
                return R.layout.fw_autoplay_grid_item
            } else {
                return R.layout.fw_grid_video_item
            }
        }

        // Any manager other than a grid is cast here, so it must be a LinearLayoutManager or the
        // cast throws.
        val layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
        return if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
            // The last row gets a loading variant only while more pages may follow. For example,
            // with itemCount 10 and feedOver false, position 9 in a horizontal non-autoplay feed
            // gets fw_loading_horizontal_next.
            if (position == itemCount - 1 && feedOver.not()) {
                if (video.isAutoPlay) {
                    R.layout.fw_autoplay_loading_horizontal_next
                } else {
                    R.layout.fw_loading_horizontal_next
                }
            } else {
                if (video.isAutoPlay) {
                    R.layout.fw_autoplay_item
                } else {
                    R.layout.fw_video_item
                }
            }
        } else {
            if (position == itemCount - 1 && feedOver.not()) {
                if (video.isAutoPlay) {
                    R.layout.fw_autoplay_loading_vertical_next
                } else {
                    R.layout.fw_loading_vertical_next
                }
            } else {
                if (video.isAutoPlay) {
                    R.layout.fw_autoplay_vertical_item
                } else {
                    R.layout.fw_vertical_video_item
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)

        // Live streams are recognised only by the exact string "live_stream".
        val isLiveStream = data.videoType == "live_stream"
        // For an idle live stream, each bind opens a websocket connection through the chat
        // service. A missing livestream id is passed as "".
        if (isLiveStream && data.livestream?.status == LiveStreamStatus.IDLE) {
            val chatService = ServiceLocator.obtainChatService(websocketHost)
            WebsocketSource(
                chatService,
                data.livestream?.livestreamId ?: "",
                ""
            ).connect()
        }
        // The branch is picked by holder class, which onCreateViewHolder fixed from the view type.
        if (holder is VideoPlaybackViewHolder) {
            holder.imageView.setRadius(radius)
            val posters = data.posters
            // Only posters whose format is exactly "jpg" are kept, in their original order.
            val jpgPosters = if (posters != null) {
                ArrayList<Poster>().apply {
                    addAll(posters.filter { it.format == "jpg" })
                }
            } else {
                null
            }
            // Falls back to imageUrl when there are no posters or none of them is a jpg. For
            // posters [webp, jpg], the jpg's url is used.
            if (posters.isNullOrEmpty() || jpgPosters.isNullOrEmpty()) {
                holder.imageView.setImageUrl(data.imageUrl)
            } else {
                holder.imageView.setImageUrl(jpgPosters[0].url)
            }
            // Shown again on every bind, because a recycled holder may still have it hidden by an
            // earlier onPlay.
            holder.imageView.visibility = View.VISIBLE
            // The video is bound before its URL is set and playback is started.
            holder.videoView.bindVideo(data, position, embedInstance)
            holder.videoView.setVideoUrl(data.videoUrl ?: "")
            holder.videoView.setRepeat(true)
            // Playback starts 25 ms later via the main-looper handler, not inside the bind call.
            autoPlayHandler.postDelayed({ holder.videoView.play() }, 25)
            // The thumbnail covers the video until playback really starts, and is then hidden.
            holder.videoView.setListener(object : VideoView.VideoPlaybackStatusListener {
                override fun onPlay() {
                    holder.imageView.visibility = INVISIBLE
                }

                override fun onPause() {
                }

                override fun onStop() {
                }
            })
            // The click handler can read the adapter position from this tag.
            holder.itemView.tag = position
            holder.itemView.setOnClickListener(thumbnailClickedHandler)
            // Shown only when the label equals "ad", ignoring case, and the display flag is
            // exactly true; a null flag counts as false.
            holder.adLabelView.visibility =
                if (data.label.equals("ad", true) && VideoFeedProperties.isDisplayAdLabel() == true) VISIBLE else GONE
            if (holder.adLabelView.visibility == VISIBLE) {
                // If the custom label type matches neither SPONSORED nor AD, the text keeps
                // whatever the layout or an earlier bind left in it.
                when (VideoFeedProperties.customAdLabelType) {
                    AdLabelType.SPONSORED.type -> {
                        holder.adLabelView.text =
                            holder.adLabelView.context.getString(R.string.fw_sponsored)
                    }
                    AdLabelType.AD.type -> {
                        holder.adLabelView.text = holder.adLabelView.context.getString(R.string.fw_ad)
                    }
                }
            }
        } else if (holder is VideoItemViewHolder) {
            holder.imageView.setRadius(radius)
            val posters = data.posters
            val jpgPosters = if (posters != null) {
                ArrayList<Poster>().apply {
                    addAll(posters.filter { it.format == "jpg" })
                }
            } else {
                null
            }
            if (posters.isNullOrEmpty() || jpgPosters.isNullOrEmpty()) {
                holder.imageView.setImageUrl(data.imageUrl)
            } else {
                holder.imageView.setImageUrl(jpgPosters[0].url)
            }
            holder.textView.text = data.title
            // The title is shown only when it is not null or blank and showTitle is on, so an
            // empty title hides the caption row.
            holder.textView.visibility =
                if (data.title.isNullOrBlank().not() && viewModel.showTitle) VISIBLE else GONE
            holder.itemView.tag = position
            holder.itemView.setOnClickListener(thumbnailClickedHandler)
            holder.adLabelView.visibility =
                if (data.label.equals("ad", true) && VideoFeedProperties.isDisplayAdLabel() == true) VISIBLE else GONE
            if (holder.adLabelView.visibility == VISIBLE) {
                when (VideoFeedProperties.customAdLabelType) {
                    AdLabelType.SPONSORED.type -> {
                        holder.adLabelView.text =
                            holder.adLabelView.context.getString(R.string.fw_sponsored)
                    }
                    AdLabelType.AD.type -> {
                        holder.adLabelView.text = holder.adLabelView.context.getString(R.string.fw_ad)
                    }
                }
            }
            //Set livestream label
            if (!isLiveStream) {
                holder.liveLabel?.visibility = GONE
            } else {
                // The live badge is shown only for ACTIVE or PAUSED streams; IDLE and any other
                // status hide it.
                if (data.livestream?.status == LiveStreamStatus.ACTIVE || data.livestream?.status == LiveStreamStatus.PAUSED) {
                    holder.liveLabel?.visibility = VISIBLE
                } else holder.liveLabel?.visibility = GONE
            }
        } else if (holder is CustomViewHolder) {
            // Rounded corners and poster loading apply only when the custom layout's thumbnail is
            // a FireworkImageView; a plain ImageView is left untouched.
            val imageView = holder.imageView
            if (imageView is FireworkImageView) {
                imageView.setRadius(radius)
                val posters = data.posters
                val jpgPosters = if (posters != null) {
                    ArrayList<Poster>().apply {
                        addAll(posters.filter { it.format == "jpg" })
                    }
                } else {
                    null
                }
                if (posters.isNullOrEmpty() || jpgPosters.isNullOrEmpty()) {
                    imageView.setImageUrl(data.imageUrl)
                } else {
                    imageView.setImageUrl(jpgPosters[0].url)
                }
            }
            // Custom rows set only the caption text and click handling; they get no ad label, live
            // label or visibility logic.
            holder.textView.text = data.title
            holder.itemView.tag = position
            holder.itemView.setOnClickListener(thumbnailClickedHandler)
        }
    }

    /**
     * Autoplay layouts get playback holders, the built-in static layouts get VideoItemViewHolder,
     * and any other id, such as a custom layout, gets CustomViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.fw_autoplay_item
            || viewType == R.layout.fw_autoplay_vertical_item
            || viewType == R.layout.fw_autoplay_loading_horizontal_next
            || viewType == R.layout.fw_autoplay_loading_vertical_next
            || viewType == R.layout.fw_autoplay_grid_item) {
            val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            VideoPlaybackViewHolder(v)
        } else if (viewType == R.layout.fw_vertical_video_item
            || viewType == R.layout.fw_video_item
            || viewType == R.layout.fw_grid_video_item
            || viewType == R.layout.fw_loading_horizontal_next
            || viewType == R.layout.fw_loading_vertical_next) {
            val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            createItemViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            CustomViewHolder(v)
        }
    }

    /**
     * Applies the view model's title visibility and the inherited minimum and maximum line counts
     * once, when the holder is created. onBindViewHolder may still hide the title for a blank
     * value.
     */
    fun createItemViewHolder(v: View): VideoItemViewHolder {
        val holder = VideoItemViewHolder(v, viewModel.textStyle, viewModel.titlePosition, v.context)
        if (viewModel.showTitle.not()) {
            holder.textView.visibility = GONE
        } else {
            holder.textView.visibility = VISIBLE
        }
        holder.textView.minLines = lines
        holder.textView.maxLines = maxLines
        return holder
    }

    /**
     * The layout must contain auto_play_view, thumbnail and thumbnail_ad_badge. A missing view
     * becomes null in a non-null property and throws.
     */
    class VideoPlaybackViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val videoView: VideoView = v.findViewById(R.id.auto_play_view)
        val imageView: FireworkImageView = v.findViewById(R.id.thumbnail)
        val adLabelView: TextView = v.findViewById(R.id.thumbnail_ad_badge)
    }

    /**
     * A custom layout must provide views with the ids thumbnail and caption.
     */
    class CustomViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.thumbnail)
        val textView: TextView = view.findViewById(R.id.caption)
        private val adLabelView: TextView by lazy { view.findViewById<TextView>(R.id.thumbnail_ad_badge) }
    }

    /**
     * Builds the caption TextView in code and attaches it to the row with constraints chosen by
     * titlePosition.
     */
    class VideoItemViewHolder(
        private val view: View,
        textStyle: Int,
        titlePosition: Int,
        context: Context
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Wraps the context with textStyle as a theme, so the code-built caption picks up that
         * style's attributes.
         */
        private val contextWrapper = ContextThemeWrapper(context, textStyle)

        val imageView: FireworkImageView = view.findViewById(R.id.thumbnail)
        val liveLabel: TextView? = view.findViewById(R.id.live_label)
        val adLabelView: TextView = view.findViewById(R.id.thumbnail_ad_badge)
        val textView: TextView

        init {
            textView = TextView(contextWrapper).apply {
                // A generated id is needed because ConstraintSet connections refer to views by id.
                id = View.generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(ConstraintSet.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                ellipsize = TextUtils.TruncateAt.END
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.fw_padding_8), 0,
                    resources.getDimensionPixelSize(R.dimen.fw_padding_8), 0
                )
            }
            // The caption is added and constrained only when the root is a ConstraintLayout;
            // otherwise textView exists but is never attached.
            if (view is ConstraintLayout) {
                view.addView(textView)
                val constraintSet = ConstraintSet()
                constraintSet.clone(view)
                // In BELOW mode, the caption spans the thumbnail's width and is pinned to the
                // parent bottom (id 0 is ConstraintSet.PARENT_ID).
                if (titlePosition == FeedTitlePosition.BELOW.intValue) {
                    constraintSet.connect(
                        textView.id,
                        ConstraintSet.START,
                        imageView.id,
                        ConstraintSet.START
                    )
                    constraintSet.connect(
                        textView.id,
                        ConstraintSet.END,
                        imageView.id,
                        ConstraintSet.END
                    )
                    constraintSet.connect(textView.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
                    constraintSet.applyTo(view)

                    // A second pass, done after the caption constraints are applied, stretches the
                    // thumbnail from the parent top down to the caption's top, so the image fills
                    // the height left above the title.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(view)
                    imageView.layoutParams = ConstraintLayout.LayoutParams(ConstraintSet.MATCH_CONSTRAINT, ConstraintSet.MATCH_CONSTRAINT)
                    constraintSet.connect(
                        imageView.id,
                        ConstraintSet.BOTTOM,
                        textView.id,
                        ConstraintSet.TOP
                    )
                    constraintSet.connect(imageView.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
                    constraintSet.applyTo(view)
                } else {
                    constraintSet.connect(
                        textView.id,
                        ConstraintSet.START,
                        imageView.id,
                        ConstraintSet.START
                    )
                    constraintSet.connect(
                        textView.id,
                        ConstraintSet.END,
                        imageView.id,
                        ConstraintSet.END
                    )
                    constraintSet.connect(
                        textView.id,
                        ConstraintSet.BOTTOM,
                        imageView.id,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.applyTo(view)
                }

            }
        }
    }

    /**
     * Rows count as the same item when their videoId matches; contents are compared with Video's
     * equals, so any difference triggers a rebind.
     */
    class TaskDiffUtil : DiffUtil.ItemCallback<Video>() {
        override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean {
            return oldItem.videoId == newItem.videoId
        }

        override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean {
            return oldItem == newItem
        }
    }

}
