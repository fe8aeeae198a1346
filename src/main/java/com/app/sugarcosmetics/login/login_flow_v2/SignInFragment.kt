/*
 * Shows a sign-in screen where a user whose phone number matches several customer records picks
 * one email, then maps the phone to that account on the server. onActivityCreated reads the phone
 * number, transaction id and optional signature and otp from the arguments, fills the email list
 * and wires clicks. onClick tracks the chosen row, and the done button sends either the first or
 * the second request variant. On a successful response each variant builds a user object and token
 * pair and passes them to the host activity.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.viewmodel.OtpViewModel
import app.contact.EmailAdapter
import app.navigation.IntentNavigator
import app.payment2.VerticalDividerDecoration
import app.session.SecurityToken
import app.session.UserObject
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.otp.CustomerData
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNo
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoV2
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class SignInFragment : Fragment(), View.OnClickListener {

    /**
     * Created lazily on first use, so the view model is looked up only when a request runs, and it
     * is scoped to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(OtpViewModel::class.java)
    }

    /**
     * These four values are set once in onActivityCreated and read later in onClick to build the
     * request body.
     */
    private var transactionId : String? = null
    private var phoneNumber : String? = null
    /**
     * Signature and otp stay null unless their arguments are non-empty, and whether they are null
     * decides which request variant the done button sends.
     */
    private var signature : String? = null
    private var otp : String? = null

    /**
     * Does nothing for a null or empty list, so the list view then keeps no adapter and a row can
     * never be chosen.
     */
    private fun showCustomerEmails(customerData: ArrayList<CustomerData>?){
        if (!customerData.isNullOrEmpty() && customerData.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.rv_emails).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.rv_emails).addItemDecoration(VerticalDividerDecoration((activity as AppCompatActivity)))

            // The adapter receives this fragment, which lets clicks on the list rows reach
            // onClick.
            val emailAdapter = EmailAdapter(customerData, this)
            requireView().findViewById<RecyclerView>(R.id.rv_emails).adapter = emailAdapter
        }
    }

    private fun setClickListeners(){
        requireView().findViewById<Button>(R.id.button_i_am_done).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textview_write_us).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textview_terms_and_condtions).setOnClickListener(this)
    }

    /**
     * Sends the first request variant with only the phone, transaction id and chosen email. The
     * request is made inside the handler's execute override, and the handler is started at the
     * end.
     */
    private fun requestMapUserWithPhoneNo(phone: String?, email: String?, transactionId: String?){
        val body = MapUserWithPhoneNo(phone, transactionId, email)

        val sugarHttpHandler = object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                // The response is observed with this fragment as lifecycle owner, so the callback
                // stops once the fragment is destroyed.
                viewModel.mapUserWithPhoneNo(body)?.observe(this@SignInFragment, object :
                    SugarBlockingUiNetworkObserver<MapUserWithPhoneNoResponseBody, RefreshTokenMainRespone>(activity as AppCompatActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(body: MapUserWithPhoneNoResponseBody?) {
                        super.responseIsOkWithSuccessFromSugarServer(body)
                        // Only email, names, id and phone come from the response; the other user
                        // fields stay null and the login type is always NORMAL.
                        val userObject = UserObject(
                                body?.resbody?.email, null, null, body?.resbody?.first_name,
                                body?.resbody?.last_name, Constants.LoginType.NORMAL, null,
                                body?.resbody?.id.toString(), body?.resbody?.phone
                        )
                        // The host activity must be an OTPActivity, or the cast fails with a
                        // ClassCastException.
                        val securityToken = SecurityToken(body?.resbody?.token, body?.resbody?.refresh_token)
                        (activity as OTPActivity).onPaymentResult(userObject, securityToken)
                    }
                })
            }
        }
        sugarHttpHandler.start()
    }

    /**
     * Same flow as the first variant, but the body also carries the signature and otp, either of
     * which may be null.
     */
    private fun requestMapUserWithPhoneNoV2(phone: String?, email: String?, transactionId: String?, signature: String?, otp : String?){
        val body = MapUserWithPhoneNoV2(phone, transactionId, email, signature, otp)
        val sugarHttpHandler = object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                viewModel.mapUserWithPhoneNoV2(body)?.observe(this@SignInFragment, object :
                    SugarBlockingUiNetworkObserver<MapUserWithPhoneNoResponseBody, RefreshTokenMainRespone>(activity as AppCompatActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(body: MapUserWithPhoneNoResponseBody?) {
                        super.responseIsOkWithSuccessFromSugarServer(body)
                        val userObject = UserObject(
                            body?.resbody?.email, null, null, body?.resbody?.first_name,
                            body?.resbody?.last_name, Constants.LoginType.NORMAL, null,
                            body?.resbody?.id.toString(), body?.resbody?.phone
                        )
                        val securityToken = SecurityToken(body?.resbody?.token, body?.resbody?.refresh_token)
                        (activity as OTPActivity).onPaymentResult(userObject, securityToken)
                    }
                })
            }
        }
        sugarHttpHandler.start()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The view already exists here because onCreateView has run, so the requireView calls in
        // the helpers below succeed.
        super.onActivityCreated(savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(false)
        // Without this call onPrepareOptionsMenu is never invoked and the skip item would stay
        // visible.
        setHasOptionsMenu(true)

        val customerEmails : ArrayList<CustomerData>? = arguments?.getParcelableArrayList(Constants.Bundle.customerEmails)
        transactionId = arguments?.getString(Constants.Bundle.transactionId)
        phoneNumber = (arguments?.getString(Constants.Bundle.phone_Number))
        // The double-bang operator means this fragment must be created with an arguments bundle.
        if (!arguments!!.getString(Constants.Bundle.signature).isNullOrEmpty()) {
            signature = arguments?.getString(Constants.Bundle.signature)
        }
        if (!arguments!!.getString(Constants.Bundle.otp).isNullOrEmpty()) {
            otp = arguments?.getString(Constants.Bundle.otp)
        }
        showCustomerEmails(customerEmails)
        setClickListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val view = inflater.inflate(R.layout.fragment_sign_in_new, container, false)
        return view
    }

    /* hide skip option */
    override fun onPrepareOptionsMenu(menu: android.view.Menu) {
        val settingsItem = menu.findItem(R.id.navigation_skip)
        settingsItem?.isVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Clicks from the static views and from the list rows all come through here and are told apart
     * by view id.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.layout_email -> {
                // The clicked row carries its CustomerData as a tag, which may be null.
                val customerData = v.getTag(R.string.tag_email) as CustomerData?
                val emailAdapter  = requireView().findViewById<RecyclerView>(R.id.rv_emails).adapter as EmailAdapter?

                emailAdapter?.setSelectedId(customerData?.id)

                // The selection is kept as a tag on the done button, so the button's click can
                // read the chosen email later; if no row was picked, the email sent is null.
                requireView().findViewById<Button>(R.id.button_i_am_done).setTag(R.string.tag_email, customerData)
                // Redraws every row so the adapter can show the newly selected one.
                emailAdapter?.notifyDataSetChanged()
            }

            R.id.button_i_am_done -> {
                val customerData = v.getTag(R.string.tag_email) as CustomerData?
                val email : String? = customerData?.id

                // The first variant is used only when both signature and otp are empty. For
                // example, a null signature with otp "1234" still goes to the second variant, with
                // the signature sent as null.
                if (signature.isNullOrEmpty()){
                    if (otp.isNullOrEmpty()){
                        requestMapUserWithPhoneNo(phoneNumber, email, transactionId)
                    }
                    else {
                        requestMapUserWithPhoneNoV2(phoneNumber, email, transactionId, signature, otp)
                    }
                }
                else{
                    requestMapUserWithPhoneNoV2(phoneNumber, email, transactionId, signature, otp)
                }
            }

            R.id.textview_write_us->{
                // A SENDTO intent with a mailto URI opens only apps that handle email.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:hello@store.example")
                // If no app can handle the intent, the exception is caught and nothing visible
                // happens.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }

            R.id.textview_terms_and_condtions ->{
                val bundle = Bundle()
                // The title and page address are wrapped in a Menu object and handed to the in-app
                // web view through the bundle.
                val menu = Menu(null, "Terms & Conditions", "https://in.store.example/pages/terms-conditions")
                bundle.putParcelable(Constants.Intent.Menu, menu)
                IntentNavigator.openSugarWebView(activity as AppCompatActivity, bundle)
            }
        }
    }
}
