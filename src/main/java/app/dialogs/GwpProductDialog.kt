/*
 * Shows a dialog listing the products passed in its arguments, lets the user pick at most one, and
 * reports Apply or Skip to listeners stored on the companion object. After the view exists,
 * onActivityCreated reads the product list, builds the adapter, and wires the apply button and
 * toolbar menu, while the adapter is given this dialog as its click listener so taps arrive in
 * onClick. The chosen product travels as a tag on the apply button: onProductCheckChanged and
 * selectSingleProduct write it, and the apply branch of onClick reads it. Listeners and the
 * instance handed out by newInstance live in the companion, so they are shared rather than per
 * dialog.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.adapters.GwpProductAdapter
import app.decoration.SpacingItemDecoration as SpaceItemDecoration
import app.dialog.SugarToast as MessageToast
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment

class GwpProductDialog : DialogFragment(), View.OnClickListener, Toolbar.OnMenuItemClickListener {
    /**
     * Created in setupProductList and null until then, so the adapter?.… calls below do nothing
     * before the list is built.
     */
    private var adapter: GwpProductAdapter? = null

    // Preselects the product when only one is offered
    fun selectSingleProduct(products: ArrayList<Product>?, adapter: GwpProductAdapter?) {
        // A null argument or a size other than one leaves nothing selected, so Apply shows the
        // select-a-product message until a row is tapped.
        if (adapter != null && products != null) {
            if (products.size == 1) {
                val product = products[0]
                adapter.setSelectedId(product.id)
                adapter.notifyDataSetChanged()

                // Also stores the product on the apply button, because onClick reads the choice
                // from this tag, not from the adapter; requireView() means this can only run after
                // onCreateView.
                requireView().findViewById<AppCompatButton>(R.id.button_gwp_apply_bottom_sheet).setTag(R.string.tag_clicked_gwp_bottom_sheet_product_for_apply_button,product)
            }
        }
    }

    /**
     * Callback base with empty defaults, so a caller overrides only onApply or only onSkip.
     */
    abstract class GwpClickListener{
        open fun onApply(product: Product) { }
        open fun onSkip(){}
    }

    /**
     * Stored in the companion, so the listener is shared by every instance and the last call wins.
     */
    fun setSkipListener(skipListener:GwpClickListener){
        GwpProductDialog.skipListener = skipListener
    }

    fun setApplyListener(applyListener:GwpClickListener){
        GwpProductDialog.applyListener = applyListener
    }

    /**
     * Keeps the button tag and adapter selection in step with one radio button: checked sets both
     * to that row's product, unchecked clears both to null. The radio button must carry its row's
     * Product as a tag, or the cast throws.
     */
    fun onProductCheckChanged(radioButton: AppCompatRadioButton) {
        if(radioButton.isChecked){
            var product:Product = radioButton.getTag(R.string.tag_clicked_gwp_bottom_sheet_product) as Product
            requireView().findViewById<AppCompatButton>(R.id.button_gwp_apply_bottom_sheet).setTag(R.string.tag_clicked_gwp_bottom_sheet_product_for_apply_button,product)
            adapter?.setSelectedId(product.id)
            adapter?.notifyDataSetChanged()
        }else{
            var product:Product = radioButton.getTag(R.string.tag_clicked_gwp_bottom_sheet_product) as Product
            requireView().findViewById<AppCompatButton>(R.id.button_gwp_apply_bottom_sheet).setTag(R.string.tag_clicked_gwp_bottom_sheet_product_for_apply_button,null)
            adapter?.setSelectedId(null)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Needs the inflated view, so it runs from onActivityCreated after setupProductList.
     */
    fun setListeners(){
        requireView().findViewById<AppCompatButton>(R.id.button_gwp_apply_bottom_sheet).setOnClickListener(this)
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(this)

    }

    fun setupProductList(products: ArrayList<Product>?){
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_gwp_bottom_sheet)
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The cast requires the host activity to be HomeScreenActivity; any other host throws
        // ClassCastException here.
        adapter = GwpProductAdapter(activity as HomeScreenActivity, products)
        // Registers this dialog with the adapter; onClick's radio-button and row branches are
        // where those taps are expected to land.
        adapter?.setClickListener(this)
        recyclerView.adapter = adapter
        // Runs after the adapter is attached so a lone product is already selected when the list
        // first shows.
        selectSingleProduct(products,adapter)
        recyclerView.addItemDecoration(SpaceItemDecoration())

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        AnalyticsEvents.logGwpPopup(activity as AppCompatActivity)

        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation //style id
        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_skip)
        // A missing bundle or key gives null, which is passed on to the adapter as is.
        val products = arguments?.getParcelableArrayList<Product>(Constants.Bundle.GWP_Product)
        setupProductList(products)
        setListeners()
    }

    /**
     * Three click sources: the radio button, its enclosing row, and the apply button. A row tap
     * flips the radio button by hand and then runs the same logic, e.g. tapping the row of the
     * checked product unchecks it and clears the selection.
     */
    override fun onClick(view: View?) {
        val viewId = view?.id
        if(viewId == R.id.checkbox_product) {
            onProductCheckChanged(view as AppCompatRadioButton)
        } else if(viewId == R.id.view_container_product){
            val checkbox: AppCompatRadioButton =
                (view as ConstraintLayout).findViewById(R.id.checkbox_product)
            checkbox.isChecked = !checkbox.isChecked
            onProductCheckChanged(checkbox)
        } else if(viewId == R.id.button_gwp_apply_bottom_sheet) {
            // A null or non-Product tag means nothing is chosen, so a toast asks for a choice
            // instead of applying.
            val product = view?.getTag(R.string.tag_clicked_gwp_bottom_sheet_product_for_apply_button)
            if(product is Product) {
                AnalyticsEvents.logGwpSelected(activity as AppCompatActivity)
                // The dialog stays open here; onApply is the only thing that runs.
                applyListener?.onApply(product)
            }
            else {
                MessageToast(activity as AppCompatActivity).showMessage(resources.getString(R.string.title_select_gwp))
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.DialogFragmentTheme)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.bottom_sheet_dialog_fragment_gwp, container, false)
    }

    /**
     * Returns true for every item to mark it handled; only Skip calls the listener, and nothing
     * here dismisses the dialog.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        val id = menuItem?.itemId
        if (id == R.id.navigation_skip) {
            skipListener?.onSkip()
        }
        return true
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Guards against showing the shared instance again while it is already added to a
        // FragmentManager.
        if (!isAdded) {
            super.show(manager, tag)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The one object newInstance returns; because it is reused, state set on it carries over
         * between shows.
         */
        private val instance: GwpProductDialog = GwpProductDialog()

        private var cartFragment: CartFragment? = null
        private var skipListener: GwpClickListener? = null
        private var applyListener: GwpClickListener? = null

        /**
         * Records the cart fragment and returns the shared instance without setting arguments, so
         * the caller must supply the product list as arguments before showing.
         */
        fun newInstance (updateCartFragment: CartFragment): GwpProductDialog {
            cartFragment = updateCartFragment

            return instance
        }
    }
}
