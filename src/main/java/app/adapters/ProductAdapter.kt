/*
 * Shows a list of products as cards, each with a header image and a title from the item's media
 * text. A size of 128 dp, converted once in init, is applied to the header image of each inflated
 * card, so every image gets the same width and height. Each card gets the shared click listener
 * and tags for its position, data, product name, layout type, section index and title.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.connectivity.ExtensionsKt.dpToPx
import app.viewholder.ItemViewHolder28
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.adapter_layout_eight.view.*

class ProductAdapter(var items:ArrayList<ContentData>?,
                     activity: AppCompatActivity,
                     var clickListener:View.OnClickListener?,
                     var mainItemIndex:Int?,
                     var sectionTitle:String?,
                     var layoutType:Int?) : RecyclerView.Adapter<ItemViewHolder28>() {

    // Width and height both come from the same 128 dp conversion, so the header image is square.
    var width: Int? = null
    var height: Int? = null

    init {
        val displayMetrics = activity.resources?.displayMetrics
        // A null result from dpToPx leaves the width null, and the layout's own value is then
        // kept.
        width = dpToPx(activity.resources, 128f)?.toInt()
        height = dpToPx(activity.resources, 128f)?.toInt()

    }

    // A null list entry gives a null image source, so only the placeholder shows, and the title is
    // empty.
    override fun onBindViewHolder(holder: ItemViewHolder28, position: Int) {
        val data = items?.get(position)
        val json = data?.product_json

        // The memory cache is skipped, and the placeholder shows until the image loads.
        Glide.with(holder.itemView.context)
            .load(data?.mediaUrl)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.image_view_header);
        holder.itemView.text_view_title.text = data?.mediaText


        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_index, position)
        holder.itemView.setTag(R.string.tag_adapter_layout_eight, data)
        // Stores the media text a second time as the product name, beside the whole item under the
        // layout-eight tag.
        holder.itemView.setTag(R.string.tag_product_name, data?.mediaText)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)
    }

    // Only the header image is resized; the card itself keeps the size set in its layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder28 {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_layout_eight, parent, false)
        width?.let {
            view.image_view_header.layoutParams.width = it
        }
        height?.let {
            view.image_view_header.layoutParams.height = it
        }
        return ItemViewHolder28(view)
    }

    // A null list counts as empty.
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

}
