package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.Menu

/**
 * Rows of the More screen: one button per menu item, showing its icon and title. The button
 * carries the title (tag_menu_title) and the item (tag_menu), and taps go to the listener set
 * with setClickListener.
 */
class MenuAdapter(
    private val context: Context?,
    private val menus: ArrayList<Menu>
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    private var clickListener: View.OnClickListener? = null

    fun setClickListener(listener: View.OnClickListener?) {
        clickListener = listener
        notifyDataSetChanged()
    }

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder =
        MenuViewHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.adapter_more_menu, parent, false))

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val menu = menus[position]
        val button = holder.itemView.findViewById<Button>(R.id.button_menu)
        button.text = menu.title
        menu.id?.let { if (it != 0) button.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
        button.setTag(R.string.tag_menu_title, menu.title)
        button.setTag(R.string.tag_menu, menu)
        button.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int = menus.size
}
