/*
 * Shows a read-only bottom sheet with a product's title and the options listed in its
 * product_options_kit. newInstance puts the product into the shared instance's arguments;
 * onActivityCreated then sets the toolbar title and close menu, reads the product back and binds
 * it. The inner adapter binds each option through data binding and hides the dotted separator on
 * the final row, and the Close menu item dismisses the sheet.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductOptionsBaseBinding
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.product.Product
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ProductViewBottomSheet : BottomSheetDialogFragment(), Toolbar.OnMenuItemClickListener {
    /**
     * A null options list is treated as empty, so a product without options shows no rows.
     */
    inner class ProductOptionsAdapter(private val options: ArrayList<ProductOptionsKit>?) : RecyclerView.Adapter<ProductOptionViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductOptionViewHolder {
            val binding = DataBindingUtil
                .inflate<ProductOptionsBaseBinding>(LayoutInflater.from(parent.context), R.layout.adapter_product_with_selection, parent, false)
            return ProductOptionViewHolder(binding)
        }

        override fun getItemCount(): Int = if(options != null) options.size else 0

        override fun onBindViewHolder(holder: ProductOptionViewHolder, position: Int) {
            val option = options?.get(position)
            // option can only be null when options is null, but then getItemCount is 0 and no row
            // is bound.
            holder.binding.setProductOptions(option)
            // The last row has no dotted separator
            if(options != null && position == options.size - 1){
                // With three options, only position 2 hides its separator.
                holder.itemView.findViewById<View>(R.id.view_dotted_line).visibility = View.GONE
            }
        }
    }

    inner class ProductOptionViewHolder(val binding: ProductOptionsBaseBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * Filled from arguments in onActivityCreated; with no arguments it stays null and bindProduct
     * shows an empty title and no rows.
     */
    private var product: Product? = null

    fun setupToolbarMenu() {
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(this)
    }

    fun bindProduct(product: Product?){
        requireView().findViewById<TextView>(R.id.textview_product_title).text = product?.title
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_product_with_selection)
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // A new adapter is built on every call and replaces any earlier one.
        recyclerView.adapter = ProductOptionsAdapter(product?.product_options_kit)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation //style id

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = "View Products"
        // Adds the Close item handled by onMenuItemClick.
        toolbar.inflateMenu(R.menu.menu_close)
        setupToolbarMenu()

        if(arguments!=null){
            product = arguments?.getParcelable(Constants.Bundle.product) as Product?
        }
        bindProduct(product)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.ThemeOverlay_Demo_BottomSheetDialog);

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.bottom_sheet_dialog_fragment_product_with_selection, container, false)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns true for any item to mark it handled, but only Close dismisses.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        val id = menuItem?.itemId
        if (id == R.id.navigation_close) {
            dismiss()
        }
        return true
    }
    companion object {
        /**
         * One shared instance; each newInstance call overwrites its arguments, so the latest
         * product wins.
         */
        private var instance = ProductViewBottomSheet()
        fun getInstance () = instance

        fun newInstance (product: Product): ProductViewBottomSheet {
            val bundle = Bundle()
            bundle.putParcelable(Constants.Bundle.product,product)

            // Fragment throws IllegalStateException if arguments are set after its state has been
            // saved, so call this before the sheet is shown.
            getInstance().arguments=bundle
            return getInstance()
        }
    }

}
