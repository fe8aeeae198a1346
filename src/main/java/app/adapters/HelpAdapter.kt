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
 * Contact options of the help sheet: each row shows the option's icon and label (call us, write
 * to us, chat with us), carries the option under tag_help and reports taps to clickListener.
 */
class HelpAdapter(private val clickListener: View.OnClickListener) :
    ListAdapter<Help, HelpAdapter.HelpViewHolder>(DIFF) {

    class HelpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpViewHolder =
        HelpViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_help, parent, false))

    override fun onBindViewHolder(holder: HelpViewHolder, position: Int) {
        val help = getItem(position)
        val row = holder.itemView.findViewById<TextView>(R.id.textview_message_help_bottom_sheet)
        row.text = help.Type
        row.setCompoundDrawablesWithIntrinsicBounds(help.logo, 0, 0, 0)
        row.setTag(R.string.tag_help, help)
        row.setOnClickListener(clickListener)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Help>() {
            override fun areItemsTheSame(oldItem: Help, newItem: Help) = oldItem.Type == newItem.Type
            override fun areContentsTheSame(oldItem: Help, newItem: Help) = oldItem == newItem
        }
    }
}
