/*
 * A dialog that lists the customer's addresses, highlights one row, and reports close, pick or add
 * through two listeners before it dismisses itself. onCreate sets the style, onCreateView inflates
 * the binding and wires the toolbar, and onActivityCreated reads the addresses and cart from the
 * arguments and pushes the list into addressViewModel. updateAddressList builds the RecyclerView
 * adapter on its first call and later submits new lists to it. After an edit, onActivityResult
 * refetches through FetchAddressesHandler, whose AddressesObserver writes the new list back into
 * addressViewModel.
 */
package com.app.sugarcosmetics.mycartscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.checkout.AddressViewModel
import app.checkout.FragmentBindingComponent
import app.databinding.AbstractChooseAddressBinding
import app.databinding.ChooseAddressBinding2
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import address.viewmodel.AddressRepositoryHolder
import app.address.AddressViewModel as PincodeViewModel
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.SugarLinearLayoutManagerSmoothScroller as SugarLinearLayoutManagerWithSmoothScroller
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart

open class ChooseAddressFragment : DialogFragment(), Toolbar.OnMenuItemClickListener, View.OnClickListener {

    /**
     * Assigned in onCreateView. onActivityCreated and updateAddressList read it, so neither may
     * run before the view exists.
     */
    lateinit var binding: ChooseAddressBinding2
    /**
     * Holds the list passed in the arguments and is not updated by a refetch.
     * PincodeVerifyObserver reads its size for analytics, and it stays null when the argument is
     * absent.
     */
    var addresses: ArrayList<Address>? = null

    private var cart: Cart? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it outlives the view but not the
     * fragment. It is filled from the arguments and by AddressesObserver.
     */
    val addressViewModel: AddressViewModel by lazy {
        ViewModelProvider(this).get(AddressViewModel::class.java)
    }

    /**
     * Used by PincodeVerifyHandler to run the pincode check.
     */
    val pincodeViewModel: PincodeViewModel by lazy {
        ViewModelProvider(this).get(PincodeViewModel::class.java)
    }

    /**
     * Used by FetchAddressesHandler to load the customer's addresses.
     */
    val sessionViewModel: AddressRepositoryHolder by lazy {
        ViewModelProvider(this).get(AddressRepositoryHolder::class.java)
    }
    /**
     * Called on close, on a pick and on a successful add result. If it is unset, the dialog still
     * dismisses but nothing is reported.
     */
    private var confirmListener: OnAddressActionListener? = null
    /**
     * Called only by the add button in onClick.
     */
    private var addListener: OnAddressActionListener? = null
    private var layoutManager: LinearLayoutManager? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window exists by this point, so its animation style can be set here.
        dialog?.window?.attributes?.apply {
            windowAnimations = R.style.DialogAnimation
        }
        // Without this argument the view model keeps whatever list it already had.
        addresses = arguments?.getParcelableArrayList(Constants.Bundle.addressList)
        addresses?.let {
            addressViewModel.updateAddresses(it)
        }
        cart = arguments?.getParcelable(Constants.Bundle.cart)
        // Appends the gift products to the cart's own products list. For example, 2 products and 1
        // gift product gives 3 entries, and the layout sees all of them.
        if (cart?.products != null && cart?.gwp_products != null) {
            cart?.products?.addAll(cart!!.gwp_products!!)
        }
        // Set after the merge so the layout binds the combined list.
        binding.cart = cart
        bindAddButton()
    }

    private fun bindAddButton() {
        // requireView throws if the view is gone. Here it runs from onActivityCreated, after
        // onCreateView.
        requireView().findViewById<AppCompatTextView>(R.id.button_address_cart_add)
            .setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The anonymous binding component exposes this fragment through getFragment to the
        // layout's binding code.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_sheet_dialog_fragment_choose_address,
            container,
            false,
            object : FragmentBindingComponent {
                override fun getFragment(): ChooseAddressFragment {
                    return this@ChooseAddressFragment
                }
            }
        )
        // The lifecycle owner is the view's owner, so observable values in the layout update only
        // while this view is alive.
        binding.presenter = addressViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        binding.toolbar.title = "Select an Address"
        binding.toolbar.inflateMenu(R.menu.menu_close)
        binding.toolbar.setOnMenuItemClickListener(this)
        return binding.root
    }

    /**
     * Only the close item acts, but true is returned for every item, so each click counts as
     * handled.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.navigation_close) {
            // The listener receives the dialog's root_main layout.
            confirmListener?.onAction(requireView().findViewById<ConstraintLayout>(R.id.root_main))
            dismiss()
        }
        return true
    }

    /**
     * On the first call (no adapter yet), this shows the list and creates the adapter, layout
     * manager and spacing. Later calls submit the new list and, after the diff is committed, post
     * a smooth scroll to the row whose id matches address. binding.address is set in both cases.
     */
    fun updateAddressList(
        recyclerView: RecyclerView?,
        addresses: MutableList<Address>?,
        address: Address?
    ) {
        if (recyclerView?.adapter == null) {
            // binding.presenter is addressViewModel, set in onCreateView.
            val adapter = AddressAdapter(binding.presenter, this)
            binding.addressList.visibility = View.VISIBLE
            binding.addressCallback = adapter
            binding.addressCallback?.submitList(addresses)
            layoutManager = SugarLinearLayoutManagerWithSmoothScroller(requireActivity())
            binding.addressList.layoutManager = layoutManager
            // With no item animator, list changes are applied without animation.
            binding.addressList.itemAnimator = null
            binding.addressList.addItemDecoration(SpacingItemDecoration())
        } else {
            (recyclerView.adapter as AddressAdapter).submitList(
                addresses,
                Runnable {
                    // Scroll to the selected address once the new list has been applied
                    binding.addressList.post {
                        // For example, with ids [5, 8, 9] and an address id of 8 the index is 1
                        // and the list scrolls to row 1. An id that is absent gives -1 and no
                        // scroll, and a null list gives null and no scroll.
                        val index = addresses?.indexOfFirst {
                            address?.id == it.id
                        }
                        index?.takeIf { it >= 0 }?.let {
                            binding.addressList.smoothScrollToPosition(it)
                        }
                    }
                }
            )
        }

        // Applied after the list is handled, whichever branch ran.
        binding.address = address
    }

    fun setAddListener(listener: OnAddressActionListener) {
        addListener = listener
    }

    fun setConfirmListener(listener: OnAddressActionListener) {
        confirmListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Logs the edit event, then opens the edit screen with the address as an extra under
     * editButtonRequestCode. The answer comes back through onActivityResult.
     */
    fun openEditAddress(address: Address?) {
        AnalyticsEvents.logEventChecked(activity as AppCompatActivity, "cart_edit_address")
        IntentNavigator.openUpdateAddressFromFragment(this, Intent().apply {
            putExtra(Constants.Intent.address, address)
        }, Constants.RequestCode.editButtonRequestCode)
    }

    /**
     * The single callback type shared by confirmListener and addListener.
     */
    interface OnAddressActionListener {
        fun onAction(view: View)
    }

    /**
     * A diff-based adapter whose rows call back into the fragment on a click. selectedPosition
     * decides which row gets the highlighted card.
     */
    class AddressAdapter(
        private val addressViewModel: AddressViewModel?,
        var fragment: ChooseAddressFragment
    ) :
        ListAdapter<Address, AddressViewHolder>(AddressDiffCallback()) {
        /**
         * Defaults to row 0; a bound row that reports selected takes it, and an unselected row at
         * that position clears it.
         */
        var selectedPosition: Int? = 0

        /**
         * Each row gets the view model as its listener and the fragment's view lifecycle, so its
         * bindings stop with the dialog's view.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
            val binding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), R.layout.adapter_choose_address, parent, false
                ) as AbstractChooseAddressBinding
            binding.listener = addressViewModel
            binding.lifecycleOwner = fragment.viewLifecycleOwner
            binding.fragment = fragment
            return AddressViewHolder(binding)
        }

        /**
         * Normalises the item in place, wires the click to onAddressSelected, updates
         * selectedPosition, then styles the row as highlighted or plain.
         */
        override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
            val address = getItem(position)
            // For example, "98 765 43210" becomes "9876543210". A null address2 becomes an empty
            // string so the layout never binds null.
            address.phone = address.phone?.replace(" ", "")?.trim()
            address.address2 = address.address2 ?: ""
            holder.binding.address = address
            holder.binding.containerView.setOnClickListener {
                fragment.onAddressSelected(address)
            }
            // selected must not be null, or !! throws. For example, starting from 0, binding row 0
            // unselected sets null, and then binding row 2 selected sets 2.
            if (address.selected!!) {
                selectedPosition = position
            } else if (selectedPosition == position) {
                selectedPosition = null
            }
            val adapterPosition = selectedPosition
            // Rows other than selectedPosition get the plain card with a gray icon. The selected
            // row gets the pink card with a black icon.
            if (adapterPosition == null || adapterPosition != position) {
                holder.binding.containerView.background =
                    fragment.context?.getDrawable(R.drawable.drawable_corner_address_card)

                holder.binding.iconView.background.setTint(
                    holder.binding.iconView.resources.getColor(R.color.gray),
                )
                // A new background drawable can replace the view's padding, so both branches set
                // the tweleve_dp offset on all four sides again.
                holder.binding.containerView.setPadding(
                    holder.binding.containerView.resources.getDimensionPixelOffset(R.dimen.tweleve_dp),
                    holder.binding.containerView.resources.getDimensionPixelOffset(R.dimen.tweleve_dp),
                    holder.binding.containerView.resources.getDimensionPixelOffset(R.dimen.tweleve_dp),
                    holder.binding.containerView.resources.getDimensionPixelOffset(R.dimen.tweleve_dp)
                )
            } else {
                holder.binding.containerView.background =
                    fragment.context?.getDrawable(R.drawable.drawable_corner_pink_address_card)

                holder.binding.iconView.background.setTint(
                    holder.binding.iconView.resources.getColor(R.color.black)
                )
                holder.binding.containerView.setPadding(
                    holder.binding.containerView.resources.getDimensionPixelOffset(R.dimen.tweleve_dp),
                    holder.binding.containerView.resources.getDimensionPixelOffset(R.dimen.tweleve_dp),
                    holder.binding.containerView.resources.getDimensionPixelOffset(R.dimen.tweleve_dp),
                    holder.binding.containerView.resources.getDimensionPixelOffset(R.dimen.tweleve_dp)
                )
            }
            // Applies the bindings now rather than on the next frame, so the row shows this
            // address before it is drawn.
            holder.binding.executePendingBindings()
        }
    }

    /**
     * Tells the view model, stores a new Address built from the same fields (with its last
     * constructor argument true) as the checkout address, then reports through confirmListener and
     * dismisses.
     */
    fun onAddressSelected(address: Address) {
        addressViewModel.selectAddress(address)
        SessionPreferences.saveCheckOutAddress(
            requireContext(),
            Address(
                address.address1,
                address.address2,
                address.city,
                address.country,
                address.default,
                address.first_name,
                address.last_name,
                address.phone,
                address.province,
                address.zip,
                address.company,
                address.country_code,
                address.country_name,
                address.id,
                address.name,
                address.province_code,
                true
            )
        )
        confirmListener?.onAction(requireView().findViewById<ConstraintLayout>(R.id.root_main))
        dismiss()
    }

    class AddressViewHolder(val binding: AbstractChooseAddressBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Rows match by id, and contents match by equality. A change in selected is sent as a payload.
     * The adapter has no payload-aware bind, so the full onBindViewHolder runs either way.
     */
    class AddressDiffCallback : DiffUtil.ItemCallback<Address>() {
        override fun areContentsTheSame(oldItem: Address, newItem: Address): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Address, newItem: Address): Boolean {
            return oldItem.id == newItem.id
        }

        override fun getChangePayload(oldItem: Address, newItem: Address): Any? {
            return if (oldItem.selected != newItem.selected) newItem.selected else null
        }
    }

    /**
     * Only RESULT_OK with the success flag set does anything. A result under requestCode reports
     * and dismisses, while an edit result keeps the dialog open and refetches the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.RequestCode.requestCode) {
                if (data?.getBooleanExtra(Constants.Intent.Is_Address_Added_Successfully, false) == true) {
                    confirmListener?.onAction(requireView().findViewById<ConstraintLayout>(R.id.root_main))
                    dismiss()
                }
            } else if (requestCode == Constants.RequestCode.editButtonRequestCode) {
                if (data?.getBooleanExtra(
                        Constants.Intent.Is_Address_Added_Successfully,
                        false
                    ) == true
                ) {
                    // The cast throws if the fragment has no activity at this point.
                    fetchCustomerAddresses(SessionPreferences.getCustomerId(activity as Context))
                }
            }
        }
    }

    private fun fetchCustomerAddresses(customerId: String?) {
        // The result reaches addressViewModel through AddressesObserver, observed with this
        // fragment as owner.
        FetchAddressesHandler(this, customerId).start()
    }

    override fun onClick(v: View?) {
        // Only the add button is handled. It reports through addListener and then dismisses.
        if (v?.id == R.id.button_address_cart_add) {
            addListener?.onAction(requireView().findViewById<ConstraintLayout>(R.id.root_main))
            dismiss()
        }
    }

    /**
     * Adds a sixteen_dp gap above each row except the first and no side insets. A view with no
     * adapter position (-1) also gets the gap.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            outRect.top = view.resources.getDimensionPixelOffset(R.dimen.sixteen_dp)
            if (position == 0) {
                outRect.top = 0
            }
            outRect.left = 0
            outRect.right = 0
        }
    }
}
