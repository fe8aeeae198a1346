/*
 * Shows a non-cancelable dialog that lists out-of-stock products and offers close, remove and
 * wishlist buttons. The companion holds the products, the host activity and one listener per
 * button, so callers set the listeners, then call show with the list, and finally call the
 * companion's dismiss. When the dialog is built, its view is inflated, the buttons that have a
 * listener are wired to the fragment and the recycler is filled from the shared products. A click
 * is routed by view id to whichever companion listener is stored at that moment.
 */
package app.checkout

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.appcompat.app.AppCompatActivity as BaseActivity
import app.ui.address.OutOfStockAdapter

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.product.Product

class OutOfStockRemoveDialog: DialogFragment(), View.OnClickListener {

    /**
     * One shared dialog instance. Listeners, products and host live here, so they apply to every
     * show call.
     */
    companion object {
        /**
         * onCreate replaces this with the fragment being created, so dismiss and the show guard
         * act on the latest instance.
         */
        private var instance = OutOfStockRemoveDialog()
        /**
         * Inside the companion, javaClass is the companion's own class, so the tag ends in
         * "$Companion".
         */
        private val TAG = javaClass.name
        private var crossListener: ButtonClickListener? = null
        fun setOnBackClickListener(clickBackButton: ButtonClickListener) {
            crossListener = clickBackButton
        }

        private var wishlistListener: ButtonClickListener? = null
        fun setOnWishlistClickListener(clickWishlistButton: ButtonClickListener) {
            wishlistListener = clickWishlistButton
        }

        private var removeListener: ButtonClickListener? = null
        fun setOnRemoveClickListener(clickRemoveButton: ButtonClickListener) {
            removeListener = clickRemoveButton
        }

        fun dismiss() {
            instance.dismiss()
        }

        /**
         * Read by setupRecycler, so creating the dialog before show has assigned it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var products: ArrayList<Product>
        private var hostActivity: BaseActivity? = null
        /**
         * Must run before the dialog is created, since onCreateDialog reads products. If the
         * dialog is already added, only the stored list changes and the shown
         * adapter keeps the old one.
         */
        fun show(appCompatActivity: BaseActivity, list: ArrayList<Product>) {
            products = list
            hostActivity = appCompatActivity
            // Skips a second show while this instance is already attached, so the fragment isn't
            // added twice.
            if (!instance.isVisible && !instance.isAdded) {
                instance.show(appCompatActivity.supportFragmentManager, TAG)
            }
        }
    }

    interface ButtonClickListener {
        fun onClick(view: View?)
    }

    private var rootView: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps don't close it, so closing is left to the companion's dismiss.
        isCancelable = false
        instance = this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val inflater = requireActivity().layoutInflater
        rootView = inflater.inflate(R.layout.dialog_out_of_stock_remove, null)
        val builder = AlertDialog.Builder(requireActivity(), R.style.CustomAlertDialog)
        // Listeners are checked only here, so a button whose listener was set after creation stays
        // unwired until the dialog is built again.
        removeListener?.let { setupRemoveButton(it) }
        crossListener?.let { setupCrossButton(it) }
        wishlistListener?.let { setupWishlistButton(it) }
        builder.setView(rootView)

        // Runs after inflation because it looks up the recycler inside rootView.
        setupRecycler()
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
        // Clears the companion's reference to the activity when the view goes away.
        hostActivity = null
    }

    lateinit var adapter: OutOfStockAdapter
    fun setupRecycler() {
        rootView?.findViewById<RecyclerView>(R.id.recyclerView_outOfStock_Remove)?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The adapter receives the products list itself, so it shows whatever that list holds when
        // it binds.
        adapter = OutOfStockAdapter(this, products)
        rootView?.findViewById<RecyclerView>(R.id.recyclerView_outOfStock_Remove)?.adapter = adapter
    }

    /**
     * The argument is only tested for null; clicks go through this fragment's onClick, which calls
     * the listener stored in the companion.
     */
    fun setupCrossButton(listener: ButtonClickListener?) {
        if (listener != null) {
            val crossButton = rootView?.findViewById<ImageView>(R.id.btn_cross)
            crossButton?.setOnClickListener(this)
        }
    }

    fun setupRemoveButton(listener: ButtonClickListener?) {
        if (listener != null) {
            val RemoveButton = rootView?.findViewById<Button>(R.id.btn_Remove)
            RemoveButton?.setOnClickListener(this)
        }
    }

    fun setupWishlistButton(listener: ButtonClickListener?) {
        if (listener != null) {
            val WishListButton = rootView?.findViewById<Button>(R.id.btn_wishlist)
            WishListButton?.setOnClickListener(this)
        }
    }


    /**
     * Dispatches on view id; a null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_cross -> crossListener?.onClick(v)
            R.id.btn_Remove -> {
                removeListener?.onClick(v)
            }
            R.id.btn_wishlist -> {
                wishlistListener?.onClick(v)
            }
        }
    }

}
