/*
 * Shows the user's referral rewards screen. It reads a referral-code body from the fragment
 * arguments, requests referral data over the network, and shows the credit total, the
 * referred-customer list and the referral-code section only once the server reports success.
 * Share, WhatsApp and copy actions build a text of the configured message, a newline and the
 * referral URL, then pass it to share helpers or the clipboard. The UPI field either shows a saved
 * id or becomes a tappable prompt that opens a UPI entry screen, whose result comes back through
 * onActivityResult.
 */
package com.app.sugarcosmetics.referral

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.dialog.SugarToast
import app.navigation.IntentNavigator
import app.referral.AddressItem
import decoration.ListDividerDecoration
import app.referral.ReferralCreditAdapter
import app.session.SessionPreferences
import app.session2.UserSession
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.referral.FetchReferralRequest
import com.app.sugarcosmetics.entity.referral.FetchReferralResponse
import com.app.sugarcosmetics.entity.referral.FetchReferralResponseResbody
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponseBody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.freshchat.FreshChatApi
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

class RewardsFragment : Fragment(), View.OnClickListener {

    /**
     * Created lazily on first use in fetchRewards and scoped to this fragment through
     * ViewModelProvider. If fetchReferral returns null, no observer is attached and every section
     * stays hidden.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(AddressItem::class.java)
    }
    /**
     * Filled by loadArguments and read later for the UPI display, the referral-code section and
     * the clipboard text. It stays null when no parcelable was passed under the key.
     */
    var referralBody: ReferralCodeResponseBody? = null
    /**
     * Set only after a successful UPI result in onActivityResult; it is null until then.
     */
    var resultCode: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_rewards, container, false)
        return view
    }

    /**
     * The order matters: views are wired first, and referralBody is loaded before the fetch, so
     * the success callback finds it already set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindClickListeners()
        loadArguments()
        fetchRewards()
    }

    private fun loadArguments() {
        // Yields null when there are no arguments or the key holds nothing, which leads to the
        // locked referral-code state later.
        referralBody = arguments?.let { it.getParcelable(Constants.Bundle.referralCodeResponseBody) }
    }

    private fun fetchRewards() {
        val tvRewards = requireView().findViewById(R.id.text_view_credit_rewards) as TextView
        // Resets the label to the currency title plus a space so updateRewards can append the
        // amount. For example, a total of "250" ends up after that prefix and space.
        tvRewards.text = resources.getString(R.string.title_inr) + " "
        // All three sections start hidden and appear only from the success callback. The list
        // stays hidden when there are no referred customers.
        requireView().findViewById<View>(R.id.content_rewards).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recycler_view_credits_reward).visibility = View.GONE
        requireView().findViewById<View>(R.id.content_referral_code).visibility = View.GONE

        val myRequestBody = FetchReferralRequest()

        val logic = object : SugarHttpHandler(activity) {

            override fun execute() {

                // Observing with viewLifecycleOwner ties the observer to the fragment's view, so
                // callbacks stop once the view is destroyed.
                viewModel.fetchReferral(myRequestBody)?.let { liveData ->
                    liveData.observe(viewLifecycleOwner, object :
                            SugarNonBlockingUiNetworkObserver<FetchReferralResponse,
                                    RefreshTokenMainRespone>(requireView().findViewById<ProgressBar>(R.id.progressBar),
                                    this@RewardsFragment.activity as AppCompatActivity, this) {

                        // Runs only on a successful server response. The referral-code section is
                        // filled from the argument body, not from this response.
                        override fun responseIsOkWithSuccessFromSugarServer
                            (response: FetchReferralResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            updateRewards(response?.resbody)
                            updateReferredCustomers(response?.resbody)
                            updateReferralCode(referralBody)
                        }

                    })
                }
            }
        }
        logic.start()
    }

    private fun updateRewards(resbody: FetchReferralResponseResbody?) {
        requireView().findViewById<View>(R.id.content_rewards).visibility = View.VISIBLE

        val tvRewards = requireView().findViewById(R.id.text_view_credit_rewards) as TextView
        // Appends to the prefix set in fetchRewards. A missing total leaves only the currency
        // prefix.
        tvRewards.append(resbody?.totalAmount ?: "")

        // The UPI id also comes from the argument body rather than from the network response.
        showUpiId(referralBody?.upi)
    }

    private fun bindClickListeners() {

        // The UPI field's listener is not set here; showUpiId adds or removes it depending on
        // whether an id exists.
        val tvNeedHelp = requireView().findViewById(R.id.text_view_need_help) as TextView
        tvNeedHelp.setOnClickListener(this)

        val viewShare = requireView().findViewById(R.id.image_view_share) as LinearLayout
        viewShare.setOnClickListener(this)

        val tvWhatsapp = requireView().findViewById(R.id.image_view_share_whatsapp) as LinearLayout
        tvWhatsapp.setOnClickListener(this)

        val tvReferralCode = requireView().findViewById(R.id.text_view_referral_code) as TextView
        tvReferralCode.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    private fun updateReferralCode(body: ReferralCodeResponseBody?) {
        requireView().findViewById<View>(R.id.content_referral_code).visibility = View.VISIBLE

        val referralCode = body?.referralCode
        val referralUrl = body?.referralUrl

        val tvReferralCode = requireView().findViewById(R.id.text_view_referral_code) as TextView

        // Only when both values are null does the code show a greyed, locked state with the share
        // buttons hidden. A URL without a code still shows the share buttons, with empty code
        // text.
        if (referralCode == null && referralUrl == null) {
            requireView().findViewById<View>(R.id.image_view_share).visibility = View.GONE
            requireView().findViewById<View>(R.id.image_view_share_whatsapp).visibility = View.GONE
            tvReferralCode.background = resources.getDrawable(R.drawable.drawable_referral_code_grayscale)
            tvReferralCode.text = ""
            return
        }

        requireView().findViewById<View>(R.id.image_view_share).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.image_view_share_whatsapp).visibility = View.VISIBLE

        // The body is stored as a tag so onClick can read it back from the same view. A resource
        // id serves as the tag key.
        requireView().findViewById<View>(R.id.image_view_share).setTag(R.string.tag_share_referral_code, body)
        requireView().findViewById<View>(R.id.image_view_share_whatsapp).setTag(R.string.tag_share_referral_code, body)

        tvReferralCode.background = resources.getDrawable(R.drawable.drawable_referral_unlocked)
        tvReferralCode.text = referralCode
    }

    private fun updateReferredCustomers(resbody: FetchReferralResponseResbody?) {

        val referredList = resbody?.referredCustomers
        // A null or empty list returns early and leaves the RecyclerView hidden.
        if (referredList == null || referredList.isEmpty()) {
            return
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view_credits_reward).visibility = View.VISIBLE
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_credits_reward)

        val adapter = ReferralCreditAdapter(referredList)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(ListDividerDecoration(requireContext()))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.image_view_share_whatsapp -> {
                // The tag is null until updateReferralCode has run, so taps before a successful
                // fetch return here.
                val body = requireView().findViewById<LinearLayout>(R.id.image_view_share_whatsapp)?.getTag(R.string.tag_share_referral_code) as ReferralCodeResponseBody?
                val referralUrl = body?.referralUrl ?: return
                // A blank URL returns before any analytics are sent.
                if (referralUrl.trim().isEmpty()) return

                AnalyticsTracker.trackReferralShareWhatsapp(activity as Context)
                // toString on a null code sends the text "null" to analytics.
                AnalyticsTracker.trackCartSync(activity as AppCompatActivity,"Whatsapp",body.referralCode.toString())
                AnalyticsTracker2.trackReferralCodeShared(activity as AppCompatActivity,"Whatsapp",body.referralCode.toString())

                // Picks the direct WhatsApp share when that package is found, and a generic
                // chooser otherwise.
                val isAppInstalled = isPackageInstalled(requireContext(), "com.whatsapp")

                if (isAppInstalled) {
                    //This is Whatsapp
                    val share_content_text = body.config?.message.orEmpty()
                        .plus("\n")
                        .plus(body.referralUrl)

                   IntentNavigator.shareToWhatsApp(share_content_text, activity as AppCompatActivity)
                } else {
                    //This is Other
                    val share_content_url = body.config?.message.orEmpty()
                        .plus("\n")
                        .plus(body.referralUrl)
                   IntentNavigator.shareTextByChooser(share_content_url, activity as AppCompatActivity, activity?.resources?.getString(R.string.title_subject_referral_flow))
                }

                // The share has already happened by this point. Only the mapping mark is skipped
                // when there is no session token.
                val sessionToken = UserSession.getSessionToken() ?: return
                SessionPreferences.markCustomerIdMapped(activity as AppCompatActivity, sessionToken)
            }
            R.id.image_view_share -> {
                // Unlike the WhatsApp branch, analytics fire before the URL check, so a share is
                // tracked even when nothing is sent.
                AnalyticsTracker.trackReferralShare(activity as Context)
                val body = requireView().findViewById<LinearLayout>(R.id.image_view_share)?.getTag(R.string.tag_share_referral_code) as ReferralCodeResponseBody?
                AnalyticsTracker2.trackReferralCodeShared(activity as AppCompatActivity,"Social Media",body?.referralCode.toString())
                AnalyticsTracker.trackCartSync(activity as AppCompatActivity,"Social Media",body?.referralCode.toString())
                val referralUrl = body?.referralUrl ?: return
                if (referralUrl.trim().isEmpty()) return

                val share_content_url = body.config?.message.orEmpty()
                    .plus("\n")
                    .plus(body.referralUrl)

                IntentNavigator.shareTextByChooser(share_content_url, activity as AppCompatActivity, activity?.resources?.getString(R.string.title_subject_referral_flow))

                val sessionToken = UserSession.getSessionToken() ?: return
                SessionPreferences.markCustomerIdMapped(activity as AppCompatActivity, sessionToken)
            }

            R.id.text_view_referral_code -> {
                val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Creates a new text clip to put on the clipboard.
                val text_for_clipboard = referralBody?.config?.message.orEmpty()
                    .plus("\n")
                    .plus(referralBody?.referralUrl.orEmpty())
                if (text_for_clipboard.isBlank()) return
                val clip = ClipData.newPlainText("Refer Code", text_for_clipboard)
                clipboard.setPrimaryClip(clip)
                SugarToast(activity as AppCompatActivity).showMessage("Code Copied")
            }

            // This view only has a listener when showUpiId found no saved UPI id.
            R.id.textview_customer_deatil_two -> {
                AnalyticsTracker.trackVpaInput(requireContext())
                // The entered id returns through onActivityResult with this request code.
                IntentNavigator.openUpiReferralFromFragment(this,Constants.RequestCode.UPIRequestCode)
            }

            R.id.text_view_need_help -> {
                AnalyticsTracker.trackReferralHelpTapped(requireContext())
                FreshChatApi.startChat(activity as AppCompatActivity, Constants.ScreenName.rewards)
            }
        }
    }

    /**
     * Returns true when the package manager has application info for the package, and false on
     * NameNotFoundException. A null name fails at the !! assertion instead, and that exception is
     * not caught.
     */
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        return try {
            context.packageManager.getApplicationInfo(packageName!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun showUpiId(upi: String?) {
        // A whitespace-only id counts as missing and shows the prompt instead.
        if (upi != null && upi.trim().isNotEmpty()) {
            val tvUpi = requireView().findViewById(R.id.textview_customer_deatil_two) as TextView
            tvUpi.textColor = resources.getColor(R.color.colorPrimaryDark)
            tvUpi.backgroundColor = resources.getColor(R.color.colorWhite)

            val s = SpannableString(upi)
            // The underline spans the whole id, from 0 to its length.
            s.setSpan(UnderlineSpan(), 0, s.length, 0)

            tvUpi.text = s
            // Clears the listener so a saved id no longer opens the UPI entry screen.
            tvUpi.setOnClickListener(null)
        } else {
            val tvUpi = requireView().findViewById(R.id.textview_customer_deatil_two) as TextView
            tvUpi.textColor = resources.getColor(R.color.colorGrayScale)
            tvUpi.text = resources.getString(R.string.title_upi_or_vpa)
            tvUpi.backgroundColor = resources.getColor(R.color.colorAppBackGround)

            // Tapping the prompt goes to the textview_customer_deatil_two branch in onClick.
            tvUpi.setOnClickListener(this)
        }
    }

    override fun onActivityResult(requestCode: Int, result: Int, data: Intent?) {
        super.onActivityResult(requestCode, result, data)
        // A cancelled result or another request code leaves the screen unchanged.
        if (result != AppCompatActivity.RESULT_OK) return
        if (requestCode != Constants.RequestCode.UPIRequestCode) return
        resultCode = AppCompatActivity.RESULT_OK
        // A missing extra shows the prompt again and re-registers its click listener.
        showUpiId(data?.getStringExtra(Constants.Intent.UPI))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
