/*
 * A RecyclerView adapter that lists the values of one product option, marks the selected value and
 * shows a label on values the view model reports as unavailable. The list changes only when the
 * view model's selected unit changes. That observer rebuilds the values from the selected product,
 * moves the selection to the unit's value for this adapter's attribute, scrolls to it and
 * refreshes. Binding asks the view model for availability per value, and a row click passes the
 * attribute and the row's text to selectVariant. The observer is tied to
 * fragment.viewLifecycleOwner, so the adapter must be built once the fragment's view exists.
 */
package com.velsalin.fireworklibrary.baya

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.data.ProductUnit

class OptionInventoryListAdapter(private val fragment : Fragment, private val attribute: String?, private val viewModel: ProductListFragmentViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    private var recyclerView: RecyclerView? = null;
    private var optionUnits = ArrayList<String>()
    private var selectedProductUnit : ProductUnit? = null
    /**
     * Defaults to 0, so the first row is shown selected until a unit's value matches.
     */
    private var selectedItemPos = 0

    init {
        viewModel.selectedProductUnitLiveData.observe(fragment.viewLifecycleOwner, Observer<ProductUnit> {
            // Rebuild the option values of the attribute currently being checked for inventory
            viewModel.selectedProductLiveData.value?.let { selectedProduct ->
                selectedProduct.options?.let {
                    // The bounds check guards the get below; when the index is out of range the
                    // list is not cleared, so the previous values remain.
                    if (it.isNotEmpty() && it.size > viewModel.checkingInventoryIndex) {
                        val currentOpt = it.get(viewModel.checkingInventoryIndex)
                        optionUnits.clear()
                        if (selectedProduct.optionsMap.containsKey(currentOpt)) {
                            selectedProduct.optionsMap.get(currentOpt)?.let {option ->
                                if (option.isNotEmpty()) {
                                    (selectedProduct.optionsMap.get(currentOpt) as HashSet<String>).let{ optionSet ->
                                        val size: Int = optionSet.size
                                        if (size > 0) {
                                            // Values follow the set's iteration order, not any
                                            // ordering of the product's options.
                                            for (i in 0 until size) {
                                                optionUnits.add(optionSet.elementAt(i))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            selectedProductUnit = it
            // Null when attribute is null or the unit has no option map, in which case no value
            // can match.
            val opt = attribute?.let { attrKey -> it.optionMap?.get(attrKey) }

            // Only the first value equal to the unit's value for this attribute selects and
            // scrolls. With no match, selectedItemPos keeps its previous value. The rebuilt list
            // is refreshed either way.
            var itemPos = 0
            for (item in optionUnits) {
                if (item == opt) {
                    selectedItemPos = itemPos
                    recyclerView?.scrollToPosition(itemPos)
                    break
                }
                ++itemPos
            }
            notifyDataSetChanged()
        })
    }

    companion object {
        /**
         * The tag only has to be a String; the value sent is the row's displayed text, and a null
         * attribute becomes an empty string. Any exception is only logged at verbose level.
         */
        private fun onItemClicked(adapter: OptionInventoryListAdapter, holder: RecyclerView.ViewHolder, v: View) {
            v.tag?.let { tag ->
                if (tag is String) {
                    try {
                        adapter.getViewModel().selectVariant(adapter.getAttribute() ?: "", (holder as ProductViewHolder).unitValueView.text.toString())
                    } catch (e: Exception) {
                        Log.v("ProductLog", e.toString())
                    }
                }
            }
        }
    }

    fun getAttribute() = attribute

    fun getViewModel() = viewModel

    override fun getItemCount(): Int {
        return this.optionUnits.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Kept so the observer can scroll to the matched value.
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductViewHolder) {

            holder.itemView.tag =  position.toString()
            // Example: with selectedItemPos 2, only the row at position 2 is selected; rebinding
            // clears the flag on recycled rows.
            holder.itemView.isSelected = position == selectedItemPos

            val option = optionUnits.get(position)
            holder.unitValueView.text = option

            // An empty value always shows the inventory label; others show it only when
            // isVariantAvailable returns false.
            if (option.isNotEmpty()) {
                if (!viewModel.isVariantAvailable(option)) {
                    holder.unitInventoryView.visibility = View.VISIBLE
                } else {
                    holder.unitInventoryView.visibility = View.INVISIBLE
                }
            } else {
                holder.unitInventoryView.visibility = View.VISIBLE
            }

            // Each bind replaces the listener, so a recycled row never keeps a handler from an
            // earlier position.
            holder?.itemView?.setOnClickListener { view -> onItemClicked(this, holder, view) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fw_product_option_with_inventory_list_item, parent, false))
    }

    /**
     * Looks up both views once, when the row is created.
     */
    class ProductViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val unitValueView: TextView = v.findViewById<TextView>(R.id.unit_value)
        val unitInventoryView: TextView = v.findViewById<TextView>(R.id.unit_inventory)

    }
}
