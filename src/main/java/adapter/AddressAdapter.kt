/*
 * Binds each Address to a row showing the name, one joined address line and the phone number, and
 * wires the row's edit and delete controls to the shared listener. Lists arrive through
 * ListAdapter's submitList, and DIFF decides which rows are rebound.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.address.Address

/**
 * The saved addresses of the address book. Each row's edit and delete controls carry the row's
 * Address under tag_address and report to the one listener.
 */
class AddressAdapter(private val listener: View.OnClickListener) :
    ListAdapter<Address, AddressAdapter.AddressViewHolder>(DIFF) {

    class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder =
        AddressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_address, parent, false))

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = getItem(position)
        val view = holder.itemView
        /**
         * Null name parts become empty strings and trim removes the leftover space, so a first
         * name with no last name shows no trailing blank and never the word null.
         */
        view.findViewById<TextView>(R.id.textview_name).text = "${address.first_name ?: ""} ${address.last_name ?: ""}".trim()
        /**
         * Null or blank parts are dropped before joining, so address1 "12 Park Road", an empty
         * address2, city "Pune" and a null province and zip give "12 Park Road, Pune".
         */
        view.findViewById<TextView>(R.id.textview_address_line_one).text =
            listOf(address.address1, address.address2, address.city, address.province, address.zip)
                .filter { !it.isNullOrBlank() }.joinToString(", ")
        view.findViewById<TextView>(R.id.textview_phone_number).text = address.phone
        /**
         * Both controls carry the same tag and the same listener, so only the view id tells edit
         * from delete.
         */
        for (id in intArrayOf(R.id.layout_item_edit, R.id.layout_item_delete)) {
            view.findViewById<View>(id).apply {
                setTag(R.string.tag_address, address)
                setOnClickListener(listener)
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Address>() {
            // Rows match on id, so an edited address with the same id is rebound in place rather
            // than removed and inserted again.
            override fun areItemsTheSame(oldItem: Address, newItem: Address) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Address, newItem: Address) = oldItem == newItem
        }
    }
}
