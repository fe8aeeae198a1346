/*
 * Supplies RecyclerView rows for a feed of playlist items by choosing a layout for each row,
 * building a matching holder and filling it with the item's thumbnail and name. getItemViewType
 * returns a layout resource id, and onCreateViewHolder inflates that id directly. The two built-in
 * playlist layouts get a PlaylistItemViewHolder that adds its own styled title view. Any other id
 * gets a CustomViewHolder that looks up views inside the inflated layout. TaskDiffUtil lets list
 * updates match rows by item id.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.adapters.FeedAdapter
import com.velsalin.fireworklibrary.models.FeedTitlePosition
import com.velsalin.fireworklibrary.models.PlaylistItem

class PlaylistFeedAdapter(private val eventHandler: OnItemClickedListener, private val viewModel: FeedViewModel<PlaylistItem>, private val embedInstance: EmbedInstance): FeedAdapter<PlaylistItem>(eventHandler, viewModel, embedInstance, TaskDiffUtil()) {

    /**
     * The result is a layout resource id, not a small type code, and any positive customLayout
     * wins for every row. Otherwise a vertical LinearLayoutManager (including a GridLayoutManager,
     * which extends it) or a non-linear manager gets the grid layout. Only a horizontal linear
     * manager gets fw_playlist_item.
     */
    override fun getItemViewType(position: Int): Int {
        // set the custom layout for all items in this feed instance if available
        if (viewModel.customLayout > 0) {
            return viewModel.customLayout
        }

        // default is grid playlist item
        return when (recyclerView.layoutManager) {
            is LinearLayoutManager -> {
                if ((recyclerView.layoutManager as LinearLayoutManager).orientation == LinearLayoutManager.VERTICAL) {
                    R.layout.fw_grid_playlist_item
                } else {
                    R.layout.fw_playlist_item
                }
            } else -> {
            R.layout.fw_grid_playlist_item
            }
        }
    }

    /**
     * Binding branches on the holder class, not on the view type. Both branches store the bound
     * position in the row's tag before attaching the shared thumbnailClickedHandler.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is PlaylistItemViewHolder) {
            val playlistItemHolder = holder as PlaylistItemViewHolder
            playlistItemHolder.imageView.setRadius(radius)
            playlistItemHolder.imageView.setImageUrl(item.thumbnailUrl)
            playlistItemHolder.textView.text = item.name
            // Visibility is recomputed on every bind because holders are recycled, and a blank
            // name hides the title even when showTitle is on.
            playlistItemHolder.textView.visibility = if (!item.name.isBlank() && viewModel.showTitle) View.VISIBLE else View.GONE
            holder.itemView.tag = position
            holder.itemView.setOnClickListener(thumbnailClickedHandler)
        } else if (holder is CustomViewHolder) {
            val customHolder = holder as CustomViewHolder
            // Only a FireworkImageView gets the radius and URL, so a plain ImageView in a custom
            // layout is left untouched. The caption below is set regardless of showTitle.
            if (customHolder.imageView is FireworkImageView) { // if the user gives a custom imageview, this class handles assigning the image url to that view
                    customHolder.imageView.setRadius(radius)
                    customHolder.imageView.setImageUrl(item.thumbnailUrl)
            }
            customHolder.textView.text = item.name
            holder.itemView.tag = position
            holder.itemView.setOnClickListener(thumbnailClickedHandler)
        }
    }

    /**
     * Both branches inflate viewType as a layout id with attachToRoot false, as RecyclerView
     * requires. Only the two built-in ids get the playlist holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.fw_playlist_item || viewType == R.layout.fw_grid_playlist_item) {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            createPlaylistViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            CustomViewHolder(view)
        }
    }

    /**
     * textStyle and titlePosition are read once, when the holder is created, so later changes to
     * them reach only newly created holders. The lines and maxLines limits are applied here rather
     * than on each bind.
     */
    fun createPlaylistViewHolder(view: View): PlaylistItemViewHolder {
        val textStyle = viewModel.textStyle
        val titlePosition = viewModel.titlePosition
        val context = view.context
        val holder = PlaylistItemViewHolder(
            view = view,
            textStyle = textStyle,
            titlePosition = titlePosition,
            context = context
        )
        if (!viewModel.showTitle) {
            holder.textView.visibility = View.GONE
        } else {
            holder.textView.visibility = View.VISIBLE
        }
        holder.textView.minLines = lines
        holder.textView.maxLines = maxLines
        return holder
    }

    /**
     * The title TextView is built in code under a ContextThemeWrapper, so textStyle is applied as
     * a theme. It is attached only when the root view is a ConstraintLayout; otherwise textView
     * exists but is never shown.
     */
    class PlaylistItemViewHolder(view: View, textStyle: Int, titlePosition: Int, context: Context) : RecyclerView.ViewHolder(view) {
        private val view: View
        val imageView: FireworkImageView
        val textView: TextView
        private val contextWrapper: ContextThemeWrapper

        init {
            this.view = view
            imageView = view.findViewById(R.id.thumbnail)
            contextWrapper = ContextThemeWrapper(context, textStyle)
            textView = TextView(contextWrapper).apply {
                // ConstraintSet links views by id, so a code-created view needs a generated one.
                id = View.generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintSet.MATCH_CONSTRAINT,
                    ConstraintSet.WRAP_CONTENT
                )
                ellipsize = TextUtils.TruncateAt.END
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.fw_padding_8),
                    0,
                    resources.getDimensionPixelSize(R.dimen.fw_padding_8),
                    0
                )
            }

            // handle ui for where the title should be positioned
            if (view is ConstraintLayout) {
                view.addView(textView)
                val set = ConstraintSet()
                // Cloning after addView makes the set include the new title view.
                set.clone(view)
                // title position 2: title below the thumbnail
                if (titlePosition == FeedTitlePosition.BELOW.intValue) {
                    set.connect(textView.id, ConstraintSet.START, imageView.id, ConstraintSet.START)
                    set.connect(textView.id, ConstraintSet.END, imageView.id, ConstraintSet.END)
                    set.connect(textView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    set.applyTo(view)

                    val imageSet = ConstraintSet()
                    imageSet.clone(view)
                    imageView.layoutParams = ConstraintLayout.LayoutParams(ConstraintSet.MATCH_CONSTRAINT, ConstraintSet.MATCH_CONSTRAINT)
                    imageSet.connect(imageView.id, ConstraintSet.BOTTOM, textView.id, ConstraintSet.TOP)
                    imageSet.connect(imageView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    imageSet.applyTo(view)
                } else {
                    // In every other mode the title overlays the thumbnail, aligned to its bottom
                    // edge.
                    set.connect(textView.id, ConstraintSet.START, imageView.id, ConstraintSet.START)
                    set.connect(textView.id, ConstraintSet.END, imageView.id, ConstraintSet.END)
                    set.connect(textView.id, ConstraintSet.BOTTOM, imageView.id, ConstraintSet.BOTTOM)
                    set.applyTo(view)
                }
            }
        }
    }

    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val view: View
        val imageView: ImageView
        val textView: TextView

        init {
            this.view = view
            imageView = view.findViewById(R.id.thumbnail)
            textView = view.findViewById(R.id.caption)
        }
    }

    /**
     * Rows are matched by id, so an item whose id stays the same but whose fields change is
     * rebound in place. The content check relies on PlaylistItem's equals.
     */
    class TaskDiffUtil : DiffUtil.ItemCallback<PlaylistItem>() {
        override fun areItemsTheSame(oldItem: PlaylistItem, newItem: PlaylistItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: PlaylistItem, newItem: PlaylistItem): Boolean {
            return oldItem == newItem
        }
    }
}
