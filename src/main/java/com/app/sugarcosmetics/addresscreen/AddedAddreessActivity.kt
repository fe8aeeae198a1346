/*
 * Shows the customer's saved addresses in a RecyclerView and lets the user add, edit or delete
 * them. To load, GetAddressHandler asks the AddressRepositoryHolder view model for addresses, and
 * GetAddressObserver then switches the shimmer, holder, empty-state layout and list. To delete, a
 * row's delete click opens a ConfirmDialog, then goes through AddressRemoveConfirmListener and
 * DeleteAddressHandler, and a successful delete starts a fresh load through the companion helpers.
 * The list is fetched on every onResume and again when a child screen returns RESULT_OK after a
 * successful add. Which add flow opens depends on a remote-config flag delivered by
 * AppUpdateChecker.
 */
package com.app.sugarcosmetics.addresscreen

import adapter.AddressAdapter
import app.analytics.AppUpdateChecker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session2.UserSession
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.entity.address.DeleteAddress
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import app.decoration.SpacingItemDecoration
import app.dialog.ConfirmDialog
import app.navigation.IntentNavigator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.session.SessionPreferences
import app.session.UserObject as User
import address.viewmodel.AddressRepositoryHolder

class AddedAddreessActivity : SugarActivity(), View.OnClickListener,
    AppUpdateChecker.UpdateListener {

    /**
     * Created on first access through this activity's ViewModelProvider, so every handler and
     * observer that reaches it via getAddressViewModel shares one instance scoped to this
     * activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(AddressRepositoryHolder::class.java)
    }
    /**
     * Null until setupRecyclerView runs in onCreate; the observers use safe calls on it, so a
     * response arriving before setup would update nothing.
     */
    var addressAdapter: AddressAdapter? = null

    /**
     * Set by each successful load: true for an empty resbody, false for a non-empty one, null when
     * the response or its resbody is null.
     */
    var isEmpty: Boolean? = false

    /**
     * Stays null until onUpdateAvailable supplies the remote-config value; onClick treats null
     * like true and opens the current-location screen, so only an explicit false opens the address
     * form.
     */
    private var locationScreenVisible: Boolean? = null

    /**
     * Each call builds and starts a new handler, so a resume and an activity result in quick
     * succession issue separate requests.
     */
    private fun getCustomerAddress(customerId: String) {
        GetAddressHandler(this, customerId).start()
    }

    /**
     * Passes R.id.address_layout to SugarHttpHandler; onPreExecute reveals the layout holder
     * before execute attaches the observer.
     */
    private class GetAddressHandler(private val activity: AddedAddreessActivity, private val customerId: String) : SugarHttpHandler(activity,R.id.address_layout) {

        override fun onPreExecute() {
            activity.findViewById<LinearLayout>(R.id.layout_holder).visibility = View.VISIBLE
        }

        override fun execute() {
            // fetchAddresses may return null, in which case no observer is attached and the holder
            // stays as onPreExecute left it.
            getAddressViewModel(activity).fetchAddresses(customerId)?.observe(activity, GetAddressObserver(activity,this))
        }

    }

    /**
     * Passes null as the first base argument and this activity as lifecycle owner; every override
     * calls super before touching the views.
     */
    private class GetAddressObserver(private val activity: AddedAddreessActivity, handler: GetAddressHandler) : SugarNonBlockingUiNetworkObserver<GetAddresses, RefreshTokenMainRespone>(null, activity, handler) {

        override fun loadingBeforeResponse() {
            activity.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_address_container)
                .visibility = View.VISIBLE
        }

        override fun responseIsNull() {
            super.responseIsNull()
            // Empties the list so earlier addresses are not left on screen when no response
            // arrives.
            activity.addressAdapter?.submitList(null)
        }

        override fun responseIsOkWithSuccessFromSugarServer(response: GetAddresses?) {
            super.responseIsOkWithSuccessFromSugarServer(response)
            activity.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_address_container)
                .visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.layout_holder).visibility = View.GONE
            // A null resbody also empties the list here.
            activity.addressAdapter?.submitList(response?.resbody)
            activity.isEmpty = response?.resbody?.isEmpty()
            // Example: resbody [] gives true and shows layout_empty_state; [a, b] gives false and
            // shows the list; a null resbody gives null and takes the else branch, showing the
            // now-empty RecyclerView.
            if(activity.isEmpty != null && activity.isEmpty == true){
                activity.findViewById<LinearLayout>(R.id.layout_empty_state).visibility= View.VISIBLE
                activity.findViewById<RecyclerView>(R.id.holder_recycler_view_address).visibility= View.GONE
            }
            else{
                activity.findViewById<LinearLayout>(R.id.layout_empty_state).visibility= View.GONE
                activity.findViewById<RecyclerView>(R.id.holder_recycler_view_address).visibility= View.VISIBLE
            }
        }

        /**
         * Unlike the success path, this leaves layout_holder and the empty-state layout untouched,
         * shows the server message in a Snackbar anchored to the add button, and still submits
         * whatever resbody came back.
         */
        override fun responseIsOkWithFailFromSugarServer(response: GetAddresses?) {
            super.responseIsOkWithFailFromSugarServer(response)
            activity.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_address_container)
                .visibility = View.GONE
            val fabAdd = activity.findViewById<FloatingActionButton>(R.id.fab_add_address)
            Snackbar.make(fabAdd, response?.message.toString(), Snackbar.LENGTH_LONG).show()
            activity.addressAdapter?.submitList(response?.resbody)
        }

    }

    // Clears the saved checkout address when it is the one being removed, then deletes the address.
    private class AddressRemoveConfirmListener (private val view: View, private val activity: AddedAddreessActivity) : ConfirmDialog.ClickListener {

        /**
         * Every inner branch ends in deleteAddress; nothing is deleted only when
         * getSharedPreferences returns null.
         */
        override fun onButtonClick(button: View) {

            // Dismissed first so the dialog closes before the delete request starts.
            ConfirmDialog.dismiss()

            // Depends on the clicked row carrying its Address under R.string.tag_address; a
            // missing tag gives null, which becomes a delete request with a null id.
            val address: Address? = view.getTag(R.string.tag_address) as Address?

            val sharedPreferences: SharedPreferences? = activity.getSharedPreferences(SessionPreferences.prefsName, Context.MODE_PRIVATE)
            if (sharedPreferences != null) {
                if (sharedPreferences.contains(Constants.Preferences.checkOutAddress)) {
                    // Compared by id, and only after contains() confirms the key exists, so
                    // getCheckOutAddress is never read from an absent preference.
                    if (SessionPreferences.getCheckOutAddress(activity).id == address?.id) {
                        SessionPreferences.removeCheckOutAddress(activity)
                        deleteAddress(activity,address)
                    } else {
                        deleteAddress(activity,address)
                    }
                } else {
                   deleteAddress(activity,address)
                }
            }
        }

    }

    /**
     * Only closes the dialog; no address or preference changes.
     */
    private class AddressRemoveCancelListener : ConfirmDialog.ClickListener {

        override fun onButtonClick(button: View) {
            ConfirmDialog.dismiss()
        }

    }

     /**
      * The toolbar must become the support action bar before its display options are set, and the
      * adapter is created here so the loads started from onResume find it non-null.
      */
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_address)
        this.setSupportActionBar(findViewById(R.id.toolbar))
        this.supportActionBar?.setDisplayShowTitleEnabled(false)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<TextView>(R.id.toolbar_title).text = "Addresses"

         // Registers this activity as listener, which is the only way locationScreenVisible gets a
         // value.
         AppUpdateChecker.Builder(this).setUpdateListener(this).buildAndCheck()

        setupFabListener()
        setupRecyclerView()

        val customerId = SessionPreferences.getCustomerId(this)
    }

    /**
     * Called once from onCreate; a second call would stack another SpacingItemDecoration and
     * replace the adapter.
     */
    fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.holder_recycler_view_address).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        addressAdapter = AddressAdapter(this)
        findViewById<RecyclerView>(R.id.holder_recycler_view_address).adapter = addressAdapter
        findViewById<RecyclerView>(R.id.holder_recycler_view_address).addItemDecoration(SpacingItemDecoration())
    }

    fun setupFabListener() {
        findViewById<FloatingActionButton>(R.id.fab_add_address).setOnClickListener(this)
    }

    override fun onUpdateAvailable(firebaseRemoteConfig: FirebaseRemoteConfig) {
        // Only records the flag; it takes effect at the next add click.
        locationScreenVisible = firebaseRemoteConfig.getBoolean(Constants.FirebaseRemoteConfig.LOCATION_SCREEN_VISIBILITY)        
    }
    
    /**
     * The action item and the add button share the add flow, edit opens UpdateAddrssActivity for a
     * result, and delete asks for confirmation first; a null view or any other id does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.layout_item_action, R.id.fab_add_address -> {
                val bundle = Bundle().apply {
                    // The user object may be null and is still placed in the bundle.
                    val user: User? = SessionPreferences.getUserObject(this@AddedAddreessActivity)
                    putParcelable(Constants.Bundle.user, user)
                }
                if (locationScreenVisible == false) {
                    // The form opens with Constants.RequestCode.requestCode, so its result is
                    // handled in onActivityResult.
                    IntentNavigator.openAddressForResultWithBundle(this, Constants.RequestCode.requestCode, bundle)
                } else {
                    IntentNavigator.openCurrentLocation(this,bundle)
                }
            }
            R.id.layout_item_edit -> {
                // Hard cast: the edit view must carry a non-null Address tag or this throws.
                val address: Address = view.getTag(R.string.tag_address) as Address
                val user: User? = SessionPreferences.getUserObject(this@AddedAddreessActivity)
                val intent = Intent(this, UpdateAddrssActivity::class.java).apply {
                    putExtra(Constants.Intent.address, address)
                    putExtra(Constants.Bundle.user,user)
                }
                startActivityForResult(intent, Constants.RequestCode.requestCode)
            }
            R.id.layout_item_delete -> {
                // Listeners are attached after show; the confirm listener keeps the clicked view
                // so it can read that row's Address tag.
                ConfirmDialog.show(this, resources.getString(R.string.title_remove_item))
                ConfirmDialog.setOkButton(AddressRemoveConfirmListener(view, this), resources.getString(R.string.title_ok))
                ConfirmDialog.setCancelButton(AddressRemoveCancelListener(), resources.getString(R.string.title_cancel))
            }
        }
    }

    /**
     * Reloads only when the result is OK, the request code matches and
     * Is_Address_Added_Successfully is true; a missing extra defaults to false, so no reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                Constants.RequestCode.requestCode -> {
                    val isAddedSuccessfully: Boolean? = data?.getBooleanExtra(Constants.Intent.Is_Address_Added_Successfully,false)

                    if (isAddedSuccessfully != null && isAddedSuccessfully) {
                        getCustomerAddress(SessionPreferences.getCustomerId(this))
                    }
                }
            }
        }
    }

    /**
     * The up arrow closes the screen; every other item reports it was not handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    /**
     * Refetches on every resume using UserSession.sessionToken; when that is null nothing loads
     * and the list keeps its last state.
     */
    override fun onResume() {
        super.onResume()
        val customerId = UserSession.sessionToken
        if(customerId!=null) {
            getCustomerAddress(customerId)
        }
    }

    /**
     * Only the address id goes into the request; a null address yields a null id.
     */
    private fun deleteCustomerAddress(address: Address?) {
        val deleteRequest: DeleteAddress = DeleteAddress(address?.id)
        DeleteAddressHandler(this,deleteRequest
        ).start()
    }

   
    override fun onFailure() {
       
    }

    /**
     * Passes R.id.root_addresses to SugarHttpHandler, unlike the load handler's address_layout.
     */
    private class DeleteAddressHandler(private val activity: AddedAddreessActivity, private val address: DeleteAddress) : SugarHttpHandler(activity,R.id.root_addresses) {

        override fun execute() {
            getAddressViewModel(activity).deleteAddress(address)?.observe(activity, DeleteAddressObserver(activity,this))
        }

    }

    /**
     * Uses the blocking-UI observer base, whereas loading uses the non-blocking one.
     */
    private class DeleteAddressObserver(private val activity: AddedAddreessActivity, handler: DeleteAddressHandler) : SugarBlockingUiNetworkObserver<CreateAddressReponse, RefreshTokenMainRespone>(activity, handler) {

        override fun responseIsOkWithSuccessFromSugarServer(response: CreateAddressReponse?) {
            super.responseIsOkWithSuccessFromSugarServer(response)
            // Reloads with the customer id from SessionPreferences, not the session token that
            // onResume uses.
            loadCustomerAddress(activity,SessionPreferences.getCustomerId(activity))
        }

        override fun responseIsOkWithFailFromSugarServer(response: CreateAddressReponse?) {
            super.responseIsOkWithFailFromSugarServer()
            // Shows the server's failure message in a Snackbar anchored to the add button.
            val coordinatorLayout: FloatingActionButton = activity.findViewById<FloatingActionButton>(R.id.fab_add_address)
            Snackbar.make(coordinatorLayout, response?.message.toString(), Snackbar.LENGTH_LONG).show()
        }

    }

    /**
     * Thin forwarders used by the nested handler, observer and listener classes, which hold the
     * activity as an explicit reference rather than being inner classes.
     */
    companion object {
        private fun deleteAddress(activity: AddedAddreessActivity, address: Address?) {
            activity.deleteCustomerAddress(address)
        }

        private fun loadCustomerAddress(activity: AddedAddreessActivity, customerId: String) {
            activity.getCustomerAddress(customerId)
        }

        private fun getAddressViewModel(activity: AddedAddreessActivity) : AddressRepositoryHolder {
            return activity.viewModel
        }
    }
}
