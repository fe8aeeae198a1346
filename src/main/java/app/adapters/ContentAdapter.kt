/*
 * Binds a nullable list of ContentData into fixed-size image tiles for a RecyclerView. The tile
 * size is converted from dp to pixels once in the constructor and forced onto each inflated image
 * view in onCreateViewHolder. onBindViewHolder then loads the item's media URL with Glide and
 * stores the item, its position and the adapter's index, title and layout type as view tags, so
 * the one shared click listener can read them back from the clicked view.
 */
package app.adapters

import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.connectivity.ExtensionsKt.dpToPx
import app.viewholder.ItemViewHolder19
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.bumptech.glide.Glide

class ContentAdapter(
    private var contentItems: ArrayList<ContentData>?,
    activity: AppCompatActivity,
    private var onItemClickListener: View.OnClickListener?,
    val index: Int?,
    val title: String?,
    val layoutType: Int?,
) :
    RecyclerView.Adapter<ItemViewHolder19>() {


    private var mImageWidth: Int? = null
    private var mImageHeight: Int? = null


    init {
        val resources: Resources? = activity.resources
        val metrics: DisplayMetrics? = resources?.displayMetrics

        // The tile is 128 by 120 dp, which at a density of 2.0 gives 256 by 240 pixels. A null
        // from dpToPx leaves the layout's own size in place.
        mImageWidth = dpToPx(activity.resources, 128F)?.toInt()
        mImageHeight = dpToPx(activity.resources, 120F)?.toInt()
    }

    override fun onBindViewHolder(holder: ItemViewHolder19, position: Int) {
        val item = contentItems?.get(position)
        val urlProduct = item?.product_json

        // skipMemoryCache(true) makes Glide bypass its in-memory cache, so a rebound row reloads
        // from the disk cache or the network.
        Glide.with(holder.itemView.context).load(item?.mediaUrl).skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_header))

        holder.itemView.setOnClickListener(onItemClickListener)
        // Tags are keyed by string resource ids, so they do not collide with other tags set on the
        // same view.
        holder.itemView.setTag(R.string.tag_index, position)
        holder.itemView.setTag(R.string.tag_adapter_layout_ten, item)
        holder.itemView.setTag(R.string.tag_product_name, item?.mediaText)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_main_item_view_index, index)
        holder.itemView.setTag(R.string.tag_section_title, title)


    }

    override fun getItemCount(): Int {
        // A null list shows an empty list instead of failing.
        return contentItems?.size ?: 0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder19 {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemView = layoutInflater.inflate(R.layout.adapter_layout_ten, parent, false)

        mImageWidth?.let {
            val layoutParams = itemView.findViewById<AppCompatImageView>(R.id.image_view_header).layoutParams
            layoutParams.width = it
        }

        mImageHeight?.let {
            val layoutParams = itemView.findViewById<AppCompatImageView>(R.id.image_view_header).layoutParams
            layoutParams.height = it
        }

        return ItemViewHolder19(itemView)
    }
}
