/*
 * Renders a list of Address entries as rows showing a name, a combined address text and a phone
 * number, hiding name and phone when blank. The delete, edit and radio buttons of each row all
 * carry that row's Address as a tag under R.string.tag_address and share the one click listener
 * given by the host. That listener can tell rows apart only through the tag. The row whose address
 * id equals selectedAddressId has its radio button checked and logs an analytics event each time
 * it is bound.
 */
package app.ui.address

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.holder.ItemViewHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.address.Address
import com.google.android.material.button.MaterialButton

class AddressListAdapter(
    private val chooseAddresScreen: View.OnClickListener,
    private val addresses: ArrayList<Address>?
) : RecyclerView.Adapter< ItemViewHolder >() {

    /**
     * Compared with each row's address id while binding, so changing it affects only rows that are
     * bound again afterwards.
     */
    var selectedAddressId: Long? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_added_address_choose_product_screen_,parent,false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val address = addresses?.get(position)
        // The joined string is trimmed only for the check. For example, first name "A" with an
        // empty last name passes and displays "A " as built.
        if (("${address?.first_name} ${address?.last_name}").trim().isNotEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.textview_name).text =
                "${address?.first_name} ${address?.last_name}"
            holder.itemView.findViewById<TextView>(R.id.textview_name).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.textview_name).visibility = View.GONE
        }
        // A redrawn row starts empty, so a missing address1 does not leave the earlier text.
        holder.itemView.findViewById<TextView>(R.id.textview_address_line_one).text = ""
        // Each non-blank part is appended with a trailing space, and city starts a new line. For
        // example, "12 Main St", "Flat 4", "Pune" and "411001" with no province give "12 Main St
        // Flat 4 \nPune 411001 ".
        if (address?.address1?.trim().isNullOrEmpty().not()) {
            holder.itemView.findViewById<TextView>(R.id.textview_address_line_one).text =
                "${address?.address1} "
            holder.itemView.findViewById<TextView>(R.id.textview_address_line_one).visibility =
                View.VISIBLE
        }
        if (address?.address2?.trim().isNullOrEmpty().not()) {
            holder.itemView.findViewById<TextView>(R.id.textview_address_line_one)
                .append("${address?.address2} ")
            holder.itemView.findViewById<TextView>(R.id.textview_address_line_one).visibility =
                View.VISIBLE
        }
        if (address?.city?.trim().isNullOrEmpty().not()) {
            holder.itemView.findViewById<TextView>(R.id.textview_address_line_one)
                .append("\n${address?.city} ")
            holder.itemView.findViewById<TextView>(R.id.textview_address_line_one).visibility =
                View.VISIBLE
        }
        if (address?.province?.trim().isNullOrEmpty().not()) {
            holder.itemView.findViewById<TextView>(R.id.textview_address_line_one)
                .append("${address?.province} ")
            holder.itemView.findViewById<TextView>(R.id.textview_address_line_one).visibility =
                View.VISIBLE
        }
        if (address?.zip?.trim().isNullOrEmpty().not()) {
            holder.itemView.findViewById<TextView>(R.id.textview_address_line_one)
                .append("${address?.zip} ")
            holder.itemView.findViewById<TextView>(R.id.textview_address_line_one).visibility =
                View.VISIBLE
        }

        // The phone is shown as stored and hidden when it is null or blank.
        if (address?.phone?.trim().isNullOrEmpty().not()) {
            holder.itemView.findViewById<TextView>(R.id.textview_phone_number).text = address?.phone
            holder.itemView.findViewById<TextView>(R.id.textview_phone_number).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.textview_phone_number).visibility = View.GONE
        }
        // Tags and listeners are set again on every bind, so a recycled row always hands the
        // listener its current address rather than an earlier one.
        holder.itemView.findViewById<Button>(R.id.btn_delete).setTag(R.string.tag_address, address)
        holder.itemView.findViewById<MaterialButton>(R.id.btn_edit).setTag(R.string.tag_address, address)
        holder.itemView.findViewById<Button>(R.id.btn_delete).setOnClickListener(chooseAddresScreen)
        holder.itemView.findViewById<MaterialButton>(R.id.btn_edit).setOnClickListener(chooseAddresScreen)
        holder.itemView.findViewById<AppCompatRadioButton>(R.id.checkboxForAddress).setTag(R.string.tag_address, address)
        holder.itemView.findViewById<AppCompatRadioButton>(R.id.checkboxForAddress).setOnClickListener(chooseAddresScreen)


        // The checked state is written in both branches so a recycled row does not keep the check
        // from a different address.
        if(selectedAddressId == address?.id){
            holder.itemView.findViewById<AppCompatRadioButton>(R.id.checkboxForAddress).isChecked = true
            // The click listener is the hosting screen, which is also a Context
            AnalyticsEvents.logAddressSelected(chooseAddresScreen as Context)
        }else{
            holder.itemView.findViewById<AppCompatRadioButton>(R.id.checkboxForAddress).isChecked = false
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return addresses?.size ?: 0
    }
}
