/*
 * Shows content items as circle-cropped images with captions and tags each row so a shared click
 * listener can identify the tapped item, its position and section. The image size is worked out
 * once in init from the screen width and applied when a row is inflated. Each bind then loads the
 * image, sets the caption and sets the tags.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import app.viewholder.ItemViewHolder25
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.adapter_layout_six.view.*
import java.util.ArrayList

class ImageTextAdapter (
    private var items: ArrayList<ContentData>?,
    activity: AppCompatActivity,
    private var clickListener: View.OnClickListener?,
    private val mainItemViewIndex: Int?,
    private val sectionTitle: String?,
    private val layoutType: Int?

)
    : RecyclerView.Adapter<ItemViewHolder25>() {

    /**
     * Both stay null if the display metrics are unavailable, and the layout's own image size is
     * then kept.
     */
    private var screenWidth: Int? = null
    private var imageHeight: Int? = null

    init {
        // For example, a 1080 px wide screen gives a square image of 360 by 360 px.
        screenWidth = activity.resources?.displayMetrics?.widthPixels?.div(3)
        imageHeight = (screenWidth?.times(1f))?.toInt()
    }

    override fun onBindViewHolder(holder: ItemViewHolder25, position: Int) {
        var currentItem: ContentData? = items?.get(position)
        // The placeholder shows until the circle-cropped image arrives. The load skips the
        // in-memory cache.
        Glide.with(holder.itemView.context)
            .load(currentItem?.mediaUrl).skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
            .into(holder.itemView.imageview_six)
        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_adapter_layout_six, currentItem)

        // A null item or mediaText clears the caption, so a recycled row keeps no old text.
        holder.itemView.textview_six.text = currentItem?.mediaText

        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_index, position)
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemViewIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder25 {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.adapter_layout_six, parent, false)
        // Only the image view is resized. The row keeps its layout size.
        screenWidth?.let { v.findViewById<AppCompatImageView>(R.id.imageview_six).layoutParams.width = it }
        imageHeight?.let { v.findViewById<AppCompatImageView>(R.id.imageview_six).layoutParams.height = it }
        return ItemViewHolder25(v)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
