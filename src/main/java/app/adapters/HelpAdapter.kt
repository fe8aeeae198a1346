package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.Help

/**
 * The contact options of the help sheet: one row per Help with its logo and text. A tap goes to
 * the listener with the Help in tag_help.
 */
class HelpAdapter(private val clickListener: View.OnClickListener) :
    ListAdapter<Help, HelpAdapter.HelpViewHolder>(object : DiffUtil.ItemCallback<Help>() {
        override fun areItemsTheSame(oldItem: Help, newItem: Help): Boolean = oldItem.Type == newItem.Type
        override fun areContentsTheSame(oldItem: Help, newItem: Help): Boolean = oldItem == newItem
    }) {

    class HelpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpViewHolder =
        HelpViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_help, parent, false))

    override fun onBindViewHolder(holder: HelpViewHolder, position: Int) {
        val help = getItem(position)
        val textView = holder.itemView.findViewById<TextView>(R.id.textview_message_help_bottom_sheet)
        textView.text = help.Value
        textView.setCompoundDrawablesWithIntrinsicBounds(help.logo, 0, 0, 0)
        textView.setTag(R.string.tag_help, help)
        textView.setOnClickListener(clickListener)
    }
}
