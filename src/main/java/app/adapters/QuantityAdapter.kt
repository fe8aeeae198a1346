/*
 * Shows each quantity as a tappable text row. The sheet supplies the click listener through
 * setQuantityDialog and the current choice through setQuantityListener, and each bind marks the
 * row whose text equals that choice as selected.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity

/**
 * The quantities 1..n the cart quantity sheet offers. A tap goes to the sheet, which marks the
 * tapped quantity as chosen.
 */
class QuantityAdapter(private val activity: HomeScreenActivity, private val quantities: ArrayList<Int>?) :
    RecyclerView.Adapter<QuantityAdapter.QuantityViewHolder>() {

    private var quantityDialog: View.OnClickListener? = null
    private var selectedQuantity: String? = null

    class QuantityViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setQuantityDialog(listener: View.OnClickListener) {
        quantityDialog = listener
    }

    /**
     * Only stores the value. Rows already on screen change at their next bind, so a notify call
     * has to follow when the list is already shown.
     */
    fun setQuantityListener(quantity: String?) {
        selectedQuantity = quantity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuantityViewHolder =
        QuantityViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_cart_quantity, parent, false))

    override fun onBindViewHolder(holder: QuantityViewHolder, position: Int) {
        // The number is compared as text: with quantity 3 and selectedQuantity "3" the row is
        // selected, while a null selectedQuantity selects no row.
        val quantity = quantities?.get(position).toString()
        val textView = holder.itemView.findViewById<TextView>(R.id.textViewCartQuantity)
        textView.text = quantity
        textView.setTag(R.string.tag_quantity, quantity)
        textView.isSelected = quantity == selectedQuantity
        textView.setOnClickListener(quantityDialog)
    }

    /**
     * A null list gives zero rows, so onBindViewHolder is never asked to read from it.
     */
    override fun getItemCount(): Int = quantities?.size ?: 0
}
