/*
 * Fills a RecyclerView with categories in two alternating row layouts and sends row taps to the
 * categories fragment. getItemViewType picks a layout by position parity, and onCreateViewHolder
 * inflates it and hands it to the holder through the shared view field. onBindViewHolder loads the
 * image and name, then tags the row root with the category and its position for the fragment's
 * click handling.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.category.Category
import com.app.sugarcosmetics.homescreen.view.fragments.CategoriesFragment
import app.viewholder.ItemViewHolder7
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.adapter_category_left.view.*
import java.util.ArrayList

class CategoryAdapter(
    private val fragment: CategoriesFragment,
    private val categories: ArrayList<Category>?
) :
    RecyclerView.Adapter<ItemViewHolder7>() {

    /**
     * The only two view types getItemViewType returns, and the only ones onCreateViewHolder
     * inflates a layout for.
     */
    private val leftViewType = 1
    private val rightViewType = 2

    /**
     * onCreateViewHolder writes this through setView and reads it back through getView in the same
     * call, so it only holds the newest row.
     */
    private lateinit var view: View;

    fun getView(): View {
        return view
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder7,
        position: Int
    ) {

        var category: Category? = categories?.get(position)

        category?.let {

            // Image and name are replaced when present. Otherwise the row shows the placeholder
            // and an empty name.
            if(it.image!=null){
                // The load follows the host activity's lifecycle and skips Glide's in-memory
                // cache.
                Glide.with(fragment.activity as AppCompatActivity)
                    .load(it.image).skipMemoryCache(true).placeholder(R.drawable.ic_placeholder)
                    .into(holder.itemView.image_view_category_image)
            } else {
                // Clearing cancels any load still pending for this recycled view, so an older
                // category's image cannot land over the placeholder.
                Glide.with(fragment.activity as AppCompatActivity)
                    .clear(holder.itemView.image_view_category_image)
                holder.itemView.image_view_category_image.setImageResource(R.drawable.ic_placeholder)
            }

            if(it.text!=null){
                holder.itemView.textview_category_name.text = it.text

            } else {
                holder.itemView.textview_category_name.text = null
            }
            holder.itemView.root_main.setTag(R.string.tag_clicked_category, category)
            holder.itemView.root_main.setTag(R.string.tag_position, position)
            // The fragment is the one listener for every row and tells rows apart by the tags set
            // above.
            holder.itemView.root_main.setOnClickListener(fragment)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder7 {

        if (viewType == leftViewType) {
            val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_category_left, parent, false)
            setView(v)
        } else if (viewType == rightViewType) {
            val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_category_right, parent, false)
            setView(v)
        }
        return ItemViewHolder7(getView())
    }

    fun setView(v: View) {
        this.view = v
    }

    override fun getItemCount(): Int {
        return categories?.size ?: 0
    }

    // Even positions use the left layout, odd positions the right one
    override fun getItemViewType(position: Int): Int {
        // For example, position 4 gets the left layout and position 7 the right one.
        return if (position % 2 == 0) {
            leftViewType
        } else {
            rightViewType
        }
    }

}
