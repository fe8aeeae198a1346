/*
 * Shows a bottom sheet where the user picks a cart quantity from a horizontal list and confirms it
 * with a Done button. onCreateView inflates and keeps the content view. onActivityCreated then
 * sizes the sheet, builds the list from the quantity argument, and wires up the toolbar and the
 * button. A tap on a quantity item reaches onClick, which stores the choice as a tag on the Done
 * button, and a later Done tap reads that tag and passes it to the done listener.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.QuantityAdapter
import app.decoration.SpacingItemDecoration as QuantityItemDecoration
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CartQuantityBottomSheet : com.google.android.material.bottomsheet.BottomSheetDialogFragment(), View.OnClickListener,
    Toolbar.OnMenuItemClickListener {

    private var contentView: View? = null

    /**
     * Both callbacks do nothing by default, so a caller overrides only the one it needs.
     */
    abstract class CartQuantityListener
    {
        open fun onClose()
        {
        }

        open fun onDone(itemQuantity : String?)
        {
        }
    }

    companion object {
        private val cartQuantityBottomSheet: CartQuantityBottomSheet =
            CartQuantityBottomSheet()

        private var cartFragment: CartFragment? = null

        private var closeListener: CartQuantityListener? = null

        private var doneListener : CartQuantityListener? = null

        /**
         * Stores the given fragment in the companion and returns the sheet held there.
         */
        fun newInstance(cartFragment: CartFragment): CartQuantityBottomSheet {
            this.cartFragment = cartFragment
            return cartQuantityBottomSheet
        }
    }

    private var adapter: QuantityAdapter? = null

    private var quantities  : ArrayList<Int>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)

        toolbar.title = "Cart Quantity"

        toolbar.inflateMenu(R.menu.menu_close)
        toolbar.setOnMenuItemClickListener(this)

        // contentView must already be set by onCreateView; its parent is the sheet container, and
        // BottomSheetBehavior.from throws if that parent has no bottom sheet behavior.
        val behavior = BottomSheetBehavior.from<View>(contentView?.parent as View)

        val heightPixelSize = context?.resources?.displayMetrics?.heightPixels

        // The sheet takes two thirds of the screen height, or a fixed height when the screen size is unknown
        heightPixelSize?.let { halfScreenHeightSize ->
           val height = halfScreenHeightSize.minus(halfScreenHeightSize / 3)

            // Integer division rounds the third down, so a 2000 px screen gives 2000 - 666 = 1334
            // px for both the layout height and the peek height.
            contentView?.findViewById<ConstraintLayout>(R.id.layout_content)?.layoutParams?.height =  height

            behavior.setPeekHeight(height)
        } ?: run {
            val height = resources.getDimensionPixelSize(R.dimen.three_sixty_dp)
            contentView?.findViewById<ConstraintLayout>(R.id.layout_content)?.layoutParams?.height =  height
            behavior.setPeekHeight(height)
        }

        // The heights were changed by editing layoutParams in place, so a layout pass is requested
        // for them to take effect.
        contentView?.requestLayout()

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_quantity)
        recyclerView?.layoutManager = LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false)

        quantities = ArrayList()
        // Missing arguments or a missing key give an empty list, and a quantity of 3 gives the
        // items 1, 2, 3.
        val quantity  = arguments?.getInt(Constants.Bundle.quantity, 0)

        quantity?.let {quantity ->
            for (i in 0 until quantity) {
                quantities?.add(i+1)
            }
        }

        // The host activity must be a HomeScreenActivity, or this cast throws.
        adapter = QuantityAdapter(activity as HomeScreenActivity, quantities)
        adapter?.let {
            it.setQuantityDialog(this)

        }

        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(QuantityItemDecoration())

        requireView().findViewById<AppCompatButton>(R.id.button_done).setOnClickListener(this)

    }

    override fun onClick(view: View?) {

        when (view?.id)
        {
            R.id.button_done ->{
                // Only the branch below sets this tag in this class, so before any item is chosen
                // the listener receives null.
                val carQuantity = view?.getTag(R.string.tag_quantity) as String?
                doneListener?.onDone(carQuantity)
            }

            R.id.textViewCartQuantity -> {

                // The non-null cast requires each quantity view to carry a String tag. The value
                // goes to the adapter, the list is redrawn, and the same value is copied onto the
                // Done button for the Done branch to read.
                val carQuantity = view?.getTag(R.string.tag_quantity) as String

                adapter?.setQuantityListener(carQuantity)
                adapter?.notifyDataSetChanged()

                requireView().findViewById<AppCompatButton>(R.id.button_done).setTag(R.string.tag_quantity, carQuantity)
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        contentView = inflater.inflate(R.layout.bottom_sheet_dialog_fragment_cart_quantity, container, false)
        return contentView
    }

    /**
     * Returns true for every item so the toolbar treats the click as handled; only the close item
     * calls onClose, and the sheet is not dismissed here.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when(item?.itemId)
        {
            R.id.navigation_close ->{
                closeListener?.onClose()
            }
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Writes to a companion field, which onMenuItemClick reads later.
     */
    fun setCloseListener(closeListener : CartQuantityListener){
        CartQuantityBottomSheet.closeListener = closeListener
    }

    fun setDoneListener(doneListener: CartQuantityListener){
        CartQuantityBottomSheet.doneListener = doneListener
    }

}
