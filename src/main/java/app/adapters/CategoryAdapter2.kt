/*
 * Shows a fragment's subcategories in a list whose rows alternate between two layouts: left for
 * even positions and right for odd ones. Each row shows a title and an image loaded with Glide.
 * The fragment acts as the click listener for both the big layout and the image, and as the tap,
 * double-tap and long-press handler through GestureHelper. Before those listeners are attached,
 * the image view gets the row position and the subcategory URL as tags.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.viewholder.ItemViewHolder6
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.category.SubCategory
import com.app.sugarcosmetics.homescreen.view.fragments.Fragment_1 as CategoryFragment
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.adapter_new_left_category.view.*
import listeners.GestureHelper

class CategoryAdapter2(
    private val fragment: CategoryFragment,
    val categories: ArrayList<SubCategory>?
) :
    RecyclerView.Adapter<ItemViewHolder6>() {


    /**
     * View type values returned by getItemViewType and checked in onCreateViewHolder.
     */
    private val leftViewType = 1
    private val rightViewType = 2

    /**
     * Holds the most recently inflated row; each onCreateViewHolder call sets it before wrapping
     * it in a holder.
     */
    lateinit var view: View

    init {
        fragment.resources?.displayMetrics
    }


    /**
     * Reads the same list entry several times; a null list or entry leaves the title, tags and
     * image source null.
     */
    override fun onBindViewHolder(holder: ItemViewHolder6, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.textview_category_name1).text = categories?.get(position)?.getTitle()
        holder.itemView.imageView_Category.setTag(R.string.tag_position, position)
        // Tags the image with the subcategory URL, so a handler given this view can tell which
        // subcategory was clicked.
        holder.itemView.imageView_Category.setTag(R.string.tag_clicked_subcategory, categories?.get(position)?.getUrl())
        holder.itemView.layoutBig.setOnClickListener(fragment)
        holder.itemView.imageView_Category.setOnClickListener(fragment)

        // Glide is tied to the fragment's activity; the memory cache is skipped, and a placeholder
        // shows while loading.
        Glide.with(fragment.activity as AppCompatActivity)
            .load(categories?.get(position)?.getImage())
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<ImageView>(R.id.imageView_Category));

        // attaches the fragment's listeners to the category image
        GestureHelper(fragment.activity as AppCompatActivity)
            .view(holder.itemView.findViewById<ImageView>(R.id.imageView_Category))
            .onTap(fragment)
            .onDoubleTap(fragment)
            .onLongPress(fragment)
            .attach()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder6 {
        // viewType comes from getItemViewType, so it is always 1 or 2 here.
        if (viewType == leftViewType) {
            view =
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_new_left_category, parent, false)
        } else if (viewType == rightViewType) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_new_right_category, parent, false)
        }
        return ItemViewHolder6(view)
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int {
        return categories?.size ?: 0
    }

    // even positions use the left layout, odd positions the right one
    override fun getItemViewType(position: Int): Int {
        // For example, position 3 gives 3 % 2 = 1, so it uses the right layout.
        return if (position % 2 == 0) leftViewType else rightViewType
    }

}
