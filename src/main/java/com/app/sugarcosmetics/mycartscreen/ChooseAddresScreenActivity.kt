/*
 * Shows the cart's products, its invoice figures and the customer's saved addresses, and lets the
 * user pick, add, edit or delete an address before going on to payment. The address list and the
 * cart arrive as intent extras in onCreate. Later refreshes come from a network fetch whose result
 * passes through updateAddressList, which also selects the first default address. Selecting an
 * address stores its zip as the pincode, and checkout verifies that pincode before opening the
 * payment screen with the selected address and cart. The add and edit screens are opened for a
 * result, and a successful result triggers a fresh address fetch.
 */
package com.app.sugarcosmetics.mycartscreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.decor.TopOffsetDecoration
import app.decor.TopSpacingDecoration
import app.dialog.ConfirmDialog
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import app.ui.address.AddressListAdapter
import app.payment.ProductAdapter as ProductListAdapter
import address.viewmodel.AddressRepositoryHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.entity.address.DeleteAddress
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.addtocart.Invoice
import com.app.sugarcosmetics.entity.pincode.PincodeDetail
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_choose_address.*
import app.address.AddressViewModel

class ChooseAddresScreenActivity : SugarActivity(), View.OnClickListener {

    /**
     * Written only through selectAddress; other classes can read it but not set it. Its value is
     * what gets passed to the payment screen.
     */
    var selectedAddress: Address? = null
        private set
    /**
     * Holds the list read from the intent extras, which only seeds the address list once in
     * onCreate.
     */
    private var savedAddresses: ArrayList<Address>? = null
    /**
     * The list handed to the address adapter when the adapter is created; later updates clear and
     * refill this same list instead of replacing the reference.
     */
    var addressList: ArrayList<Address>? = null
        private set
    private var cart: Cart? = null
    private var addressAdapter: AddressListAdapter? = null
    private var productAdapter: ProductListAdapter? = null
    /**
     * Zip of the selected address as a Long; it is null when nothing is selected, and then
     * verifyPincode does nothing.
     */
    private var pincode: Long? = null

    /**
     * Created lazily on first use and scoped to this activity by ViewModelProviders; it serves the
     * address fetch and delete calls.
     */
    private val addressViewModel by lazy {
        ViewModelProviders.of(this).get(AddressRepositoryHolder::class.java)
    }

    /**
     * Separate view model used only for the pincode check during checkout.
     */
    private val pincodeViewModel by lazy {
        ViewModelProviders.of(this).get(AddressViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the toolbar and recycler views from the synthetic imports
        // are touched.
        setContentView(R.layout.activity_choose_address)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = "My Cart"
        bindClickListeners()
        // Addresses are applied before the cart, so the address list and any default selection
        // exist before the product and invoice views are filled.
        intent?.extras?.apply {
            savedAddresses = this.getParcelableArrayList(Constants.Bundle.addressList)
            savedAddresses?.apply {
                updateAddressList(this)
            }
            cart = this.getParcelable(Constants.Bundle.cart)
            cart?.apply {
                if (this.products != null) {
                    // Gift products are appended to the cart's own products list only when both
                    // lists exist, so the cart later sent to payment carries the combined list;
                    // for example, 2 products and 1 gift product give 3 product rows.
                    if (cart?.gwp_products != null)
                        cart?.products?.let {
                            it.addAll(cart?.gwp_products as ArrayList<out Product>)
                        }
                }
                showProducts(cart?.products)
                // Summary values and the total panel are filled only when the cart has an invoice;
                // otherwise they keep their layout defaults.
                if (cart != null && cart?.invoice != null) {
                    showInvoiceSummary(cart?.invoice)
                    showInvoiceTotal(cart?.invoice)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes the screen, and returning false leaves the event open to
        // other handlers.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return false
    }


    private fun bindClickListeners() {
        button_checkout.setOnClickListener(this)
        fab_add_address.setOnClickListener(this)
    }

    /**
     * Each call adds one more TopOffsetDecoration, and onCreate is the only place that calls it.
     */
    private fun showProducts(productList: ArrayList<Product>?) {
        recycler_view_products.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        productAdapter = ProductListAdapter(this, productList)
        recycler_view_products.adapter = productAdapter
        recycler_view_products.addItemDecoration(TopOffsetDecoration())
    }

    /**
     * Does nothing when customerId is null. The request runs inside SugarHttpHandler.start(), and
     * the observer is tied to this activity's lifecycle. Success refreshes the list and shows the
     * server message. Failure still passes resbody on, so a null or empty body clears the list and
     * the selection.
     */
    private fun fetchCustomerAddresses(customerId: String?) {
        customerId?.apply {
            object : SugarHttpHandler() {
                override fun execute() {
                    addressViewModel.fetchAddresses(customerId)?.observe(this@ChooseAddresScreenActivity,
                            object : SugarBlockingUiNetworkObserver<GetAddresses, RefreshTokenMainRespone>(this@ChooseAddresScreenActivity, this) {
                                override fun responseIsOkWithSuccessFromSugarServer(addresses: GetAddresses?) {
                                    super.responseIsOkWithSuccessFromSugarServer(addresses)
                                    updateAddressList(addresses?.resbody)
                                    scrollView.apply {
                                        Snackbar.make(this, addresses?.message.toString(), Snackbar.LENGTH_LONG).show()
                                    }
                                }

                                override fun responseIsOkWithFailFromSugarServer(addresses: GetAddresses?) {
                                    super.responseIsOkWithFailFromSugarServer(addresses)
                                    updateAddressList(addresses?.resbody)
                                }
                            })
                }
            }.start()
        }
    }

    /**
     * On the first call (adapter still null) it builds the adapter around the given list, selects
     * the first default address if one exists and returns. Later calls refill the existing list
     * and reselect, or clear everything when the new list is null or empty. For example, with 3
     * rows shown and an empty fetch result, it notifies removal of range 0 to 3 and clears the
     * selection.
     */
    private fun updateAddressList(addresses: ArrayList<Address>?) {
        if (addressAdapter == null) {
            addressList = addresses
            recycler_view_address.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            addressAdapter = AddressListAdapter(this, addressList)
            recycler_view_address.adapter = addressAdapter
            recycler_view_address.addItemDecoration(TopSpacingDecoration())

            // When addresses is null, the filter chain yields null and no address is selected.
            val defaultAddresses = addresses?.filter { it.default == true }?.map { it } as ArrayList<Address>?
            if (defaultAddresses != null && defaultAddresses.size > 0) selectAddress(defaultAddresses[0])
            return
        }
        // The old count is taken before clearing so the removal notification covers every row that
        // was shown.
        val prevSize = addressList?.size
        if (addresses != null && addresses.isNotEmpty()) {

            addressList?.clear()
            addressList?.addAll(addresses)
            val size = addressList?.size
            if (size != null && size > -1) {
                val defaultAddresses = addresses?.filter { it.default == true }
                // selectAddress ends with notifyDataSetChanged, which also redraws the refilled
                // rows. When no address is marked default, the selection is cleared.
                if (!defaultAddresses.isNullOrEmpty()) selectAddress(defaultAddresses[0]) else selectAddress(null)
            }
        } else {
            addressList?.clear()
            if (prevSize != null && prevSize > -1) addressAdapter?.notifyItemRangeRemoved(0, prevSize)
            selectAddress(null)
        }
    }

    /**
     * Shows a message and stops when no address is chosen. Otherwise verification uses the stored
     * pincode field, which selectAddress keeps in step with the selected address.
     */
    private fun proceedToCheckout(address: Address?, cart: Cart?) {
        if (address == null) {
            scrollView.apply {
                Snackbar.make(this, "Please select an address", Snackbar.LENGTH_LONG).show()
            }
            return
        }
        verifyPincode(pincode)

    }

    /**
     * Sends a delete request with the address id. On success it fetches the whole list again
     * instead of removing one row locally, and on failure it shows the server message.
     */
    private fun removeAddress(addressList: ArrayList<Address>?, address: Address?, position: Int) {
        val deleteAddress = DeleteAddress(address?.id ?: null)
        object : SugarHttpHandler() {
            override fun execute() {

                addressViewModel.deleteAddress(deleteAddress)?.observe(this@ChooseAddresScreenActivity,
                        object : SugarBlockingUiNetworkObserver<CreateAddressReponse, RefreshTokenMainRespone>(this@ChooseAddresScreenActivity, this) {
                            override fun responseIsOkWithSuccessFromSugarServer(reponse: CreateAddressReponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(reponse)
                                fetchCustomerAddresses(SessionPreferences.getCustomerId(this@ChooseAddresScreenActivity))//with success delete and refresh the list

                            }

                            override fun responseIsOkWithFailFromSugarServer(reponse: CreateAddressReponse?) {
                                super.responseIsOkWithFailFromSugarServer()
                                scrollView.apply {
                                    Snackbar.make(this, reponse?.message.toString(), Snackbar.LENGTH_LONG).show()
                                }

                            }
                        })
            }
        }.start()
    }

    /**
     * Does nothing for a null pincode. resbody is cast to PincodeDetail. A pincode_cod of 1 opens
     * the payment screen for a result, a value of 0 shows the server message, and a null or any
     * other value does nothing.
     */
    private fun verifyPincode(pincode: Long?) {
        pincode?.apply {
            object : SugarHttpHandler() {
                override fun execute() {
                    pincodeViewModel.checkPincode(pincode)?.observe(this@ChooseAddresScreenActivity,
                            object : SugarBlockingUiNetworkObserver<PincodeVerifyResponse, RefreshTokenMainRespone>(this@ChooseAddresScreenActivity, this) {
                                override fun responseIsOkWithSuccessFromSugarServer(response: PincodeVerifyResponse?) {
                                    super.responseIsOkWithSuccessFromSugarServer(response)
                                    val cod = (response?.resbody as PincodeDetail).pincode_cod
                                    when {
                                        cod != null && cod == 1 -> {
                                            // The bundle always carries the selected address; the
                                            // cart is added only when it exists.
                                            Bundle().apply {
                                                putParcelable(Constants.Bundle.selectAddress, selectedAddress)
                                                if (this@ChooseAddresScreenActivity.cart != null)
                                                    putParcelable(Constants.Bundle.cart, this@ChooseAddresScreenActivity.cart)
                                            }.let {
                                                IntentNavigator.openRazorPayForResult(this@ChooseAddresScreenActivity, it, Constants.RequestCode.razorPayRequestCode)
                                            }
                                        }
                                        cod != null && cod == 0 -> {
                                            scrollView.apply {
                                                Snackbar.make(this, response?.message.toString(), Snackbar.LENGTH_LONG).show()
                                            }
                                        }
                                    }

                                }
                            })
                }
            }.start()
        }
    }

    /**
     * Only RESULT_OK results are handled. The add and edit request codes act the same way, reading
     * the success flag with a default of false and refetching addresses when it is true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    Constants.RequestCode.requestCode -> {
                        val isAddressAddedSuccessfully = data?.getBooleanExtra(Constants.Intent.is_Address_Added_Successfully, false)
                        if (isAddressAddedSuccessfully != null && isAddressAddedSuccessfully) {
                            fetchCustomerAddresses(SessionPreferences.getCustomerId(this))
                        }
                    }
                    Constants.RequestCode.editButtonRequestCode -> {
                        val isAddressAddedSuccessfully = data?.getBooleanExtra(Constants.Intent.is_Address_Added_Successfully, false)
                        if (isAddressAddedSuccessfully != null && isAddressAddedSuccessfully) {
                            fetchCustomerAddresses(SessionPreferences.getCustomerId(this))
                        }
                    }

                }
            }
        }
    }


    /**
     * A null field prints as the text "null", which is not empty, so the null check is what sends
     * it to the empty branch; for example, a null subtotal leaves the sub total label blank.
     */
    private fun showInvoiceSummary(invoice: Invoice?) {
        if (invoice?.subtotal.toString().trim().isNotEmpty() && invoice?.subtotal != null)
            value_text_view_sub_total.text = invoice?.subtotal.toString()
        else
            value_text_view_sub_total.text = ""
        if (invoice?.taxes.toString().trim().isNotEmpty() && invoice?.taxes != null)
            value_text_view_tax.text = invoice?.taxes.toString()
        else
            value_text_view_tax.text = ""
        if (invoice?.discount_price.toString().trim().isNotEmpty() && invoice?.discount_price != null)
            value_text_view_discount.text = invoice?.discount_price.toString()
        else
            value_text_view_discount.text = ""
        if (invoice?.shipping.toString().trim().isNotEmpty() && invoice?.shipping != null)
            value_text_view_shipping.text = invoice?.shipping.toString()
        else
            value_text_view_shipping.text = ""
        if (invoice?.total.toString().trim().isNotEmpty() && invoice?.total != null)
            value_text_view_Total.text = invoice?.total.toString()
        else
            value_text_view_Total.text = ""
    }
 /* shows the invoice total and toggles the details panel */
    private fun showInvoiceTotal(invoice: Invoice?) {
        // With a null invoice it returns early only if the details panel was visible. If the panel
        // was already gone, it falls through and the total shows "Rs . " with no amount.
        if (invoice == null) {
            if (content_view_details.visibility == View.VISIBLE) {
                content_view_details.visibility = View.GONE
                return
            }
        } else if (content_view_details.visibility == View.GONE) {
            content_view_details.visibility = View.VISIBLE
        }

        // For example, a total of 450 is shown as "Rs . 450".
        if (invoice?.total.toString().trim().isNotEmpty() && invoice?.total != null)
            textview_total.text = "Rs . " + invoice?.total
        else
            textview_total.text = "Rs . "
    }
/* marks the given address as selected and keeps its zip as the pincode */
    private fun selectAddress(address: Address?) {
        selectedAddress = address
        // The adapter receives the id, which it compares against each row.
        addressAdapter?.selectedAddressId = address?.id
        // A null address or null zip gives a null pincode, and checkout then skips verification.
        pincode = address?.zip?.toLong()
        // A full refresh redraws both the previously selected row and the newly selected one.
        addressAdapter?.notifyDataSetChanged()

        // Logs the two address lines joined by a newline. When the selection is cleared, both
        // parts print as "null".
        AnalyticsEvents.logSignupAddressSelected(this, "${selectedAddress?.address1}\n${selectedAddress?.address2}")
    }

    /**
     * The checkout button and the add button are wired directly in bindClickListeners. The
     * checkbox, delete and edit cases read the row's Address from the view tag stored under
     * R.string.tag_address.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_checkout -> {
                proceedToCheckout(selectedAddress, cart)
            }
            R.id.checkbox_address -> {
                selectAddress(view?.getTag(R.string.tag_address) as Address)
            }
            R.id.button_delete -> {
                AnalyticsEvents.logDeleteAddress(this)
                // Nothing is deleted until the OK button of the confirmation dialog is pressed,
                // and both buttons dismiss the dialog first.
                ConfirmDialog.show(this, resources.getString(R.string.title_remove_item))
                ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                    override fun onButtonClick(buttonView: View) {
                        ConfirmDialog.dismiss()
                        val address = view?.getTag(R.string.tag_address) as Address?
                        val position = if (addressList != null && address != null) addressList?.indexOf(address) else null
                        if (position != null && position != -1) {
                            removeAddress(addressList, address, position)
                        }
                    }
                }, resources.getString(R.string.title_ok))
                ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                    override fun onButtonClick(buttonView: View) {
                        ConfirmDialog.dismiss()
                    }
                }, resources.getString(R.string.title_cancel))
            }
            R.id.button_edit -> {
                AnalyticsEvents.logEditAddress(this)
                val address = view?.getTag(R.string.tag_address) as Address
                // The chosen address goes to the update screen as an extra, and the result comes
                // back under editButtonRequestCode.
                val intent = Intent().apply { putExtra(Constants.Intent.address, address) }
                IntentNavigator.openUpdateAddressForResult(this, intent, Constants.RequestCode.editButtonRequestCode)
            }
            R.id.fab_add_address -> {
                // The add screen reports back under requestCode, which onActivityResult handles by
                // refetching on success.
                IntentNavigator.openAddressForResult(this, Constants.RequestCode.requestCode)
            }
        }
    }
}
