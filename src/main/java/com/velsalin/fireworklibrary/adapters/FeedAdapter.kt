/*
 * Base list adapter for feed items. When attached to a RecyclerView it reads line counts and image
 * corner radius from the view model's text and image styles, and it sends thumbnail clicks to the
 * listener using the position stored in the clicked view's tag. The styling fields keep their
 * defaults until attachment, so subclasses binding views see the styled values only after
 * onAttachedToRecyclerView has run.
 */
package com.velsalin.fireworklibrary.adapters

import android.view.View

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.utils.Util
import com.velsalin.fireworklibrary.views.FeedViewModel
import com.velsalin.fireworklibrary.views.OnItemClickedListener

abstract class FeedAdapter <T: Any>(private val eventHandler: OnItemClickedListener,
                                             private val viewModel: FeedViewModel<T>,
                                             private val embedInstance: EmbedInstance,
                                             callback: DiffUtil.ItemCallback<T>): ListAdapter<T, RecyclerView.ViewHolder>(callback) {
    /**
     * Set only in onAttachedToRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    var lines = 2
    var maxLines = 2
    private var textSize = 0
    var radius = 0F
    var feedOver = false

    val thumbnailClickedHandler: View.OnClickListener by lazy {
        // Views with no tag are ignored; a tagged view must carry its Int adapter position.
        View.OnClickListener{ view: View? -> view?.tag?.let { tag -> eventHandler.run { onPositionClicked(tag as Int) } } }
    }

    fun getItemAt(pos: Int): T = getItem(pos)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // Comes from a fixed dimension resource, not from the text style.
        this.textSize = recyclerView.context.resources.getDimensionPixelSize(R.dimen.fw_font_size_14);
        // Values are looked up by indexOf on this array, so each attribute's index follows its
        // place here.
        val textAttrs = intArrayOf(android.R.attr.textColor, android.R.attr.textSize, android.R.attr.lines,
            R.attr.maxLines, android.R.attr.gravity);
        val radiusAttrs = intArrayOf(android.R.attr.radius, android.R.attr.bottomLeftRadius, android.R.attr.bottomRightRadius,
            android.R.attr.topLeftRadius, android.R.attr.topRightRadius);
        val textAttributes = recyclerView.context?.obtainStyledAttributes(viewModel.textStyle, textAttrs)
        val imageAttrs = recyclerView.context?.obtainStyledAttributes(viewModel.imageStyle, radiusAttrs)

        try {
            lines = textAttributes?.getInt(textAttrs.indexOf(android.R.attr.lines), lines) ?: lines
            // Defaults to the lines value just read, so a style with lines=3 and no maxLines gives
            // maxLines 3.
            maxLines = textAttributes?.getInt(textAttrs.indexOf(R.attr.maxLines), lines) ?: lines
            // Without a radius in the image style, radius keeps its previous value, 0F at first.
            radius = imageAttrs?.getDimension(radiusAttrs.indexOf(android.R.attr.radius), radius) ?: radius
        } catch (e: Exception) {
            // On failure, fields already assigned keep their new values and the rest keep their
            // defaults.
            Util.logError(e.toString(), "ErrorLog", e.toString(), false)
        } finally {
            // Runs on both paths; either array is null when the context is null, so it is skipped.
            textAttributes?.recycle()
            imageAttrs?.recycle()
        }
    }
}
