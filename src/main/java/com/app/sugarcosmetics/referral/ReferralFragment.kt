/*
 * Shows the referral screen: a logged-in customer sees banners, an earned total and a shareable
 * referral code, while a guest sees only banners and a login entry. After the view exists,
 * UserSession.restoreSession is given this fragment as its callback, and onLoggedInSession or
 * onGuestSession then starts ReferralCodeHttpHandler or NotLoginHttpHandler. Each handler observes
 * view-model LiveData, and its observer fills the views when the server reports success. Data
 * needed by later clicks is kept in referralResponse and in view tags: the terms text sits on the
 * step image, and the response body sits on both share buttons. Both the mobile-not-verified
 * dialog and the Try now prompt lead to routeByLoginType, which signs out of Google or Facebook
 * first where needed and then runs the server logout.
 */
package com.app.sugarcosmetics.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.logout.LogOutRequest
import com.app.sugarcosmetics.entity.logout.LogOutResponse
import com.app.sugarcosmetics.entity.referral.ReferralCodeRequest
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponseBody
import com.app.sugarcosmetics.entity.referral.ReferralRequest
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarBottomSheetFragment
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.bumptech.glide.Glide
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import app.auth.viewmodel.AccountViewModel
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.dialog.ConfirmDialog
import app.dialog.SugarToast
import app.session2.UserSession
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import app.session.UserObject
import app.referral.AddressItem

/**
 * Acts as the click listener for every view wired in bindClickListeners and as the session
 * callback handed to restoreSession.
 */
class ReferralFragment : Fragment(), View.OnClickListener, UserSession.SessionCallback {

    /**
     * Last logged-in response body, set only in showReferralContent; it stays null until a
     * referral code response has arrived, and the coupon click and copy-link branch read it.
     */
    private var referralResponse: ReferralCodeResponseBody? = null
    /**
     * Created on first use and scoped to this fragment; only logOutUser's handler uses it.
     */
    private val sessionViewModel by lazy { ViewModelProviders.of(this).get(AccountViewModel::class.java) }
    /**
     * Serves both the logged-in referral-code request and the guest banner request.
     */
    val referralViewModel by lazy { ViewModelProviders.of(this).get(AddressItem::class.java) }
    /**
     * Built in onActivityCreated, which runs before onStart, so the connect call in onStart finds
     * a client; signOutGoogle passes it to GoogleSignInApi.
     */
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Starts true and gates the not-verified dialog in showReferralCode.
     */
    private var showVerifyDialog: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_referral, container, false)
    }

    /**
     * Runs after onCreateView, so requireView inside bindClickListeners and the session callbacks
     * has a view to return.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        AnalyticsTracker.trackReferralViewed(getActivity() as Context)


        googleApiClient = GoogleApiClient.Builder(getActivity() as AppCompatActivity)
            .addApi(Auth.GOOGLE_SIGN_IN_API)
            .build()
        // The outcome arrives through onLoggedInSession or onGuestSession, because this fragment
        // is passed as the callback.
        UserSession.restoreSession((getActivity() as AppCompatActivity), this)
        bindClickListeners()
    }

    override fun onDestroy() {
        // Paired with connect in onStart; the safe call skips the step when the client was never
        // built.
        googleApiClient?.disconnect()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        googleApiClient?.connect()
    }

    override fun onLoggedInSession(customerId: String?) {
        // Shows the coupon block right away, but fetchReferralCode hides it again until the code
        // response arrives.
        requireView().findViewById<View>(R.id.content_referral_coupon).visibility = View.VISIBLE
        fetchReferralCode()
    }

    override fun onGuestSession(guestSessionToken: String?) {
        val request = ReferralRequest()
        // Guests get no coupon; the banner observer keeps it hidden as well.
        requireView().findViewById<View>(R.id.content_referral_coupon).visibility = View.GONE
        NotLoginHttpHandler(request, activity).start()
    }

    /**
     * All six views share one listener, and onClick tells them apart by view id.
     */
    fun bindClickListeners() {
        requireView().findViewById<AppCompatImageView>(R.id.image_view_step_referral).setOnClickListener(this)
        requireView().findViewById<View>(R.id.content_referral_coupon).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.image_view_share).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.image_view_share_whatsapp).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layoutNoLoginUser).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.text_view_referral_code).setOnClickListener(this)
    }

    fun fetchReferralCode() {
        // Clears any content shown earlier, so nothing stale stays visible while the request runs;
        // showReferralContent shows it again on success.
        hideReferralContent()
        val request = ReferralCodeRequest()
        ReferralCodeHttpHandler(request, activity).start()
    }

    /**
     * Also called at the end of showReferralContent, so the code block always appears after the
     * banners are laid out.
     */
    fun showReferralCode(body: ReferralCodeResponseBody?) {
        requireView().findViewById<View>(R.id.content_referral_code).visibility = View.VISIBLE

        val referralCode = body?.referralCode
        val referralUrl = body?.referralUrl

        // Both fields absent, which also covers a null body, leaves the code greyed and empty and
        // hides both share buttons. Their tags are then never set, so a later share click reads a
        // null tag and shares nothing.
        if (referralCode == null && referralUrl == null) {
            requireView().findViewById<LinearLayout>(R.id.image_view_share).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.image_view_share_whatsapp).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.text_view_referral_code).setBackground(this.resources.getDrawable(R.drawable.drawable_referral_code_grayscale))
            requireView().findViewById<TextView>(R.id.text_view_referral_code).text = ""
        } else {
            // If only one of code or URL is present, the buttons still show, but the click
            // handlers share only when referralUrl is not blank.
            requireView().findViewById<LinearLayout>(R.id.image_view_share).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.image_view_share_whatsapp).visibility = View.VISIBLE

            // The whole body is stored on both share buttons, so onClick can build the message
            // without going back to the network.
            requireView().findViewById<LinearLayout>(R.id.image_view_share).setTag(R.string.tag_share_referral_code, body)
            requireView().findViewById<LinearLayout>(R.id.image_view_share_whatsapp).setTag(R.string.tag_share_referral_code, body)
            requireView().findViewById<TextView>(R.id.text_view_referral_code).setBackground(this.resources.getDrawable(R.drawable.drawable_referral_unlocked))
            requireView().findViewById<TextView>(R.id.text_view_referral_code).text = referralCode
        }

        // A null body gives null == 0, which is false, so no dialog appears; only an explicit
        // status of 0 opens it.
        val isShowDailog = body?.status == 0

        if (isShowDailog) {
            if (showVerifyDialog) {
                ConfirmDialog.show(getActivity() as AppCompatActivity, resources.getString(R.string.title_mobile_no_not_verified))
                ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                    override fun onButtonClick(view: View) {
                        ConfirmDialog.dismiss()
                        // Confirming reads the stored login type and signs out through the
                        // matching provider before the server logout.
                        val userObject = SessionPreferences.getUserObject(getActivity() as Context) as UserObject
                        routeByLoginType(userObject)
                    }

                }, resources.getString(R.string.title_validated_now))
                ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                    override fun onButtonClick(view: View) {
                        ConfirmDialog.dismiss()
                    }

                }, resources.getString(R.string.title_later))
            }
        }

    }

    /**
     * Lays out the logged-in screen from a successful response and then hands the same body to
     * showReferralCode.
     */
    private fun showReferralContent(body: ReferralCodeResponseBody?) {

        referralResponse = body

        val config = body?.config
        // Banner heights come from the screen width, so the images keep a fixed ratio whatever the
        // device.
        val metrix = requireContext().getResources()?.getDisplayMetrics()
        // Half the screen width, for example 1080 px gives 540 px for the status banner.
        var height = metrix?.let { (it.widthPixels * 0.5f).toInt() }
        val viewRefer = requireView().findViewById<AppCompatImageView>(R.id.image_view_referral)

        val paramsReferer: ViewGroup.LayoutParams? = viewRefer.layoutParams
        // Changes the existing LayoutParams object in place, before Glide loads into the view.
        height?.let { paramsReferer?.height = it }

        // skipMemoryCache makes Glide bypass its memory cache, so each visit reloads the banner
        // instead of showing a cached copy.
        Glide.with(requireContext()).load(config?.Banner_Referral_Status)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(requireView().findViewById<AppCompatImageView>(R.id.image_view_referral))

        requireView().findViewById<AppCompatImageView>(R.id.image_view_referral).visibility = View.VISIBLE


        // When the total is missing, the text stays as the currency label and a space, which
        // hideReferralContent set earlier.
        if (body?.totalBenefits != null) {
            requireView().findViewById<TextView>(R.id.text_view_amount).text =
                resources.getString(R.string.title_inr) + " "
            requireView().findViewById<TextView>(R.id.text_view_amount).append(body?.totalBenefits)
        }
        requireView().findViewById<View>(R.id.content_referral_coupon).visibility = View.VISIBLE
        // For example 1080 px gives 1080 × 0.8333333 = 899.99996, which toInt truncates to 899 px
        // for the instruction banner.
        height = metrix?.let { (it.widthPixels * 0.8333333f).toInt() }
        val paramsInstruction: ViewGroup.LayoutParams? = requireView().findViewById<AppCompatImageView>(R.id.image_view_step_referral).layoutParams
        height?.let { paramsInstruction?.height = it }
        Glide.with(requireContext()).load(config?.Banner_Referral_Instruction)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder).into(requireView().findViewById<AppCompatImageView>(R.id.image_view_step_referral))
        requireView().findViewById<AppCompatImageView>(R.id.image_view_step_referral).visibility = View.VISIBLE
        // The terms text rides on the view tag, and the step-image click puts it into the bottom
        // sheet arguments.
        requireView().findViewById<AppCompatImageView>(R.id.image_view_step_referral).setTag(R.string.tag_tnc, config?.termsAndConditions)
        showReferralCode(body)

    }

    /**
     * Resets the logged-in blocks; it also restores the amount label so an old total is not shown.
     */
    fun hideReferralContent() {
        requireView().findViewById<AppCompatImageView>(R.id.image_view_referral).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.text_view_amount).text = resources.getString(R.string.title_inr) + " "
        requireView().findViewById<View>(R.id.content_referral_coupon).visibility = View.GONE
        requireView().findViewById<AppCompatImageView>(R.id.image_view_step_referral).visibility = View.GONE
        requireView().findViewById<View>(R.id.content_referral_code).visibility = View.GONE
    }


    /**
     * Runs the server logout through the account view model once a provider sign-out has finished,
     * or right away for a normal login.
     */
    inner class LogOutHttpHandler(private val request: LogOutRequest) : SugarHttpHandler() {
        override fun execute() {
            val apiResponseLiveData = sessionViewModel.requestLogout(request)
            // The fragment itself is the lifecycle owner here, not viewLifecycleOwner, so the
            // result is still delivered while the fragment exists.
            apiResponseLiveData?.observe(this@ReferralFragment, LogOutObserver(this@ReferralFragment.activity))

        }

        /**
         * A blocking observer; on success it ends the local session and reopens home with the
         * referral activity name.
         */
        inner class LogOutObserver(activity: FragmentActivity?) : SugarBlockingUiNetworkObserver<LogOutResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, this@LogOutHttpHandler) {
            override fun responseIsOkWithFailFromSugarServer(body: LogOutResponse?) {
                super.responseIsOkWithFailFromSugarServer()
            }

            override fun responseIsOkWithSuccessFromSugarServer(body: LogOutResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(body)
                // The local session is cleared before navigation, so home opens as a logged-out
                // user.
                UserSession.logoutFromActivity((this@ReferralFragment.activity) as AppCompatActivity)
                IntentNavigator.openHomeClearTopWithActivityName((this@ReferralFragment.activity) as AppCompatActivity, Constants.Activity.referralActivity)
            }
        }
    }

    /**
     * Fetches the logged-in referral code and passes the view id R.id.content_referral to its base
     * class.
     */
    inner class ReferralCodeHttpHandler(private val request: ReferralCodeRequest, activity: FragmentActivity?)
        : SugarHttpHandler(activity, R.id.content_referral) {
        override fun execute() {
            val apiResponseLiveData = referralViewModel.requestReferralCode(request)
            // Uses viewLifecycleOwner, so the observer is removed when the fragment view is
            // destroyed and its requireView calls run only while a view exists.
            apiResponseLiveData?.observe(viewLifecycleOwner, ReferralCodeObserver(
                    view?.findViewById(R.id.progressBar), this@ReferralFragment.activity))

        }

        /**
         * Non-blocking: it gets the fragment's progress bar, which may be null if the view has
         * none.
         */
        inner class ReferralCodeObserver(progressBar: View?, activity: FragmentActivity?)
            : SugarNonBlockingUiNetworkObserver<ReferralCodeResponse, RefreshTokenMainRespone>(progressBar as ProgressBar?
                , activity as AppCompatActivity
                , this@ReferralCodeHttpHandler) {
            override fun responseIsOkWithSuccessFromSugarServer(body: ReferralCodeResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(body)
                // Maps the numeric status to a string for the two analytics calls.
                val status = Constants.ReferralStatus.getReferralInStringValue(body?.resbody?.status)
                val code = body?.resbody?.referralCode
                val value = Constants.ReferralStatus.codeStatus(code)
                val image = body?.resbody?.config?.Banner_Referral_Status
                var source_Screen_Name = arguments?.getString(Constants.Source_Screen_Name)
                // Any value other than exactly "my accounts", including a null or missing
                // argument, is reported as "banner".
                if (source_Screen_Name != ("my accounts")) {
                    source_Screen_Name = "banner"
                }
                AnalyticsTracker2.trackReferralStatus(this.appCompatActivity, status, source_Screen_Name)
                AnalyticsTracker.trackSearchFilter(this.appCompatActivity, status, source_Screen_Name)

                // Drawing happens after analytics; a null resbody still goes through, and the safe
                // calls in showReferralContent and showReferralCode handle it.
                showReferralContent(body?.resbody)
            }
        }
    }

    /**
     * Guest path: asks for banners only, with no referral code.
     */
    inner class NotLoginHttpHandler(private val request: ReferralRequest, activity: FragmentActivity?)
        : SugarHttpHandler(activity) {
        override fun execute() {
            val apiResponseLiveData = referralViewModel.requestReferralBanner(request)
            apiResponseLiveData?.observe(viewLifecycleOwner, ReferralBannerObserver(
                    view?.findViewById(R.id.progressBar), this@ReferralFragment.activity))

        }

        /**
         * Same response type as the logged-in observer, but it reads only the config banners and
         * terms.
         */
        inner class ReferralBannerObserver(progressBar: View?, activity: FragmentActivity?)
            : SugarNonBlockingUiNetworkObserver<ReferralCodeResponse, RefreshTokenMainRespone>(progressBar as ProgressBar?
                , activity as AppCompatActivity
                , this@NotLoginHttpHandler) {
            override fun responseIsOkWithSuccessFromSugarServer(body: ReferralCodeResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(body)
                // Hides the logged-in blocks again, in case they were shown before this response
                // arrived.
                requireView().findViewById<View>(R.id.content_referral_coupon).visibility = View.GONE
                requireView().findViewById<View>(R.id.content_referral_code).visibility = View.GONE
                val statusBannerUrl = body?.resbody?.config?.Banner_Referral_Status
                val instructionBannerUrl = body?.resbody?.config?.Banner_Referral_Instruction
                val getStartedBannerUrl = body?.resbody?.config?.Banner_Referral_GetStarted

                requireView().findViewById<AppCompatImageView>(R.id.image_view_referral).visibility = View.VISIBLE
                requireView().findViewById<AppCompatImageView>(R.id.image_view_step_referral).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.layoutGetStarted).visibility = View.VISIBLE
                // Stores the terms on the step image just like the logged-in path, so the
                // step-image click works the same for guests.
                requireView().findViewById<AppCompatImageView>(R.id.image_view_step_referral).setTag(R.string.tag_tnc, body?.resbody?.config?.termsAndConditions)
                // Three separate Glide loads fill the status, instruction and get-started banners;
                // unlike the logged-in path, no height is set from the screen width.
                Glide.with(getActivity() as AppCompatActivity).load(statusBannerUrl)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(requireView().findViewById<AppCompatImageView>(R.id.image_view_referral))
                Glide.with(getActivity() as AppCompatActivity).load(instructionBannerUrl)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(requireView().findViewById<AppCompatImageView>(R.id.image_view_step_referral))
                Glide.with(getActivity() as AppCompatActivity).load(getStartedBannerUrl)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(requireView().findViewById<ImageView>(R.id.image_view_get_started))
            }
        }
    }

    /**
     * Dispatches by view id; a null view or an unlisted id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_view_step_referral -> {
                val bundle = Bundle()
                // The tag is null if no response has set it, and the bottom sheet then receives a
                // null terms string.
                bundle.putString(Constants.Bundle.terms_Conditions, v?.getTag(R.string.tag_tnc) as String?)
                AnalyticsTracker.trackReferralTncViewed(requireContext())

                val bottomSheetFragment = SugarBottomSheetFragment()
                bottomSheetFragment.arguments = bundle
                activity?.supportFragmentManager?.let { bottomSheetFragment.show(it, SugarBottomSheetFragment::class.java.name) }
            }
            R.id.content_referral_coupon -> {
                val bundle = Bundle()
                // Passes the last logged-in body, which may be null, to the rewards screen opened
                // for a result.
                bundle.putParcelable(Constants.Bundle.referralCodeResponseBody, referralResponse)
                IntentNavigator.openRewardsFromFragment(this@ReferralFragment, Constants.RequestCode.UPIRequestCode, bundle)
            }

            R.id.image_view_share -> {
                AnalyticsTracker.trackReferralShare(getActivity() as Context)
                // Reads the body stored by showReferralCode, not referralResponse; the two come
                // from the same response.
                var referral = (requireView().findViewById<LinearLayout>(R.id.image_view_share).getTag(R.string.tag_share_referral_code)) as ReferralCodeResponseBody?
                (getActivity() as AppCompatActivity).let { AnalyticsTracker2.trackShareTapped(it, "Social Media", referral?.referralCode.toString()) };

                (getActivity() as AppCompatActivity).let { AnalyticsTracker.trackCartSync(it, "Social Media", referral?.referralCode.toString()) };
                // A URL made only of spaces counts as empty, so for example "  " shares nothing,
                // while the analytics calls above have already been logged.
                if (referral?.referralUrl != null && referral?.referralUrl?.trim()?.isNotEmpty() == true) {
                    (getActivity() as AppCompatActivity).let {
                        AnalyticsTracker.trackReferralShare(it)

                    };
                    // The text is the config message, or "" when it is null, then a newline and
                    // the URL.
                    IntentNavigator.shareTextByChooser("" + referral?.config?.message.orEmpty() + "\n" + referral.referralUrl, (getActivity() as AppCompatActivity), getActivity()?.resources?.getString(R.string.title_subject_referral_flow))
                    // Runs only after a share was started, and only when a session token exists.
                    UserSession.sessionToken?.let { SessionPreferences.markCustomerIdMapped((getActivity() as AppCompatActivity), it) }
                }
            }

            R.id.image_view_share_whatsapp -> {
                AnalyticsTracker.trackReferralShareWhatsapp(getActivity() as Context)
                var referral = (requireView().findViewById<LinearLayout>(R.id.image_view_share_whatsapp).getTag(R.string.tag_share_referral_code)) as ReferralCodeResponseBody?
                if (referral?.referralUrl != null && referral?.referralUrl?.trim()?.isNotEmpty() == true) {
                    (getActivity() as AppCompatActivity).let { AnalyticsTracker.trackReferralShareWhatsapp(it) };
                    (getActivity() as AppCompatActivity).let { AnalyticsTracker2.trackShareTapped(it, "Whatsapp", referral?.referralCode.toString()) };
                    // Checks through PackageManager whether the package name "com.whatsapp" is
                    // installed; if not, the generic chooser opens with the same text.
                    if (isPackageInstalled(requireContext(), "com.whatsapp")) {
                        (getActivity() as AppCompatActivity).let { AnalyticsTracker.trackCartSync(it, "Whatsapp", referral?.referralCode.toString()) };
                        IntentNavigator.shareToWhatsApp("" + referral?.config?.message.orEmpty() + "\n" + referral.referralUrl, (getActivity() as AppCompatActivity))
                    } else {
                        IntentNavigator.shareTextByChooser("" + referral?.config?.message.orEmpty() + "\n" + referral.referralUrl, (getActivity() as AppCompatActivity), getActivity()?.resources?.getString(R.string.title_subject_referral_flow))
                    }
                    // Marked the same way as the general share, once either WhatsApp or the
                    // chooser path has run.
                    UserSession.sessionToken?.let { SessionPreferences.markCustomerIdMapped((getActivity() as AppCompatActivity), it) }
                }

            }

            R.id.text_view_referral_code -> {
                // Reads the text of text_view_referral, not of the clicked code view; only the
                // exact text "Try now" opens the prompt.
                val value = requireView().findViewById<TextView>(R.id.text_view_referral).text.toString()
                if (value == "Try now") {
                    ConfirmDialog.show(getActivity() as AppCompatActivity, resources.getString(R.string.title_log_out))
                    ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(view: View) {
                            ConfirmDialog.dismiss()
                            val userObject = SessionPreferences.getUserObject(getActivity() as Context) as UserObject
                            routeByLoginType(userObject)
                        }

                    })
                    ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(view: View) {
                            ConfirmDialog.dismiss()
                        }
                    })
                }
            }

            // For a guest, this opens the OTP login screen.
            R.id.layoutNoLoginUser -> {
                openLoginScreen()
            }
            // copies the referral message and link to the clipboard
            R.id.text_copy_link -> {
                // The service is cast without a check, so this branch needs an attached context.
                val clipboard: ClipboardManager = (context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                // The message and URL are joined directly, with no newline between them as the
                // share paths use.
                val clip = ClipData.newPlainText("Refer Link", "" + referralResponse?.config?.message.orEmpty() + referralResponse?.referralUrl)
                clipboard.setPrimaryClip(clip)
                SugarToast(getActivity() as AppCompatActivity).showMessage("link Copied")

            }
        }
    }

    /**
     * Tags the login request with "Referral Screen" so the OTP screen knows where it was opened
     * from, and opens it for a result.
     */
    fun openLoginScreen() {
        val b = Bundle()
        b.putString(Constants.Source_Screen_Name, "Referral Screen")
        IntentNavigator.openOtpScreenForResult(this.activity as AppCompatActivity, Constants.RequestCode.loginScreenRequestCode, b)

    }

    /**
     * Google and Facebook sign-outs call logOutUser from their callbacks; a normal login calls it
     * at once; any other login type does nothing.
     */
    private fun routeByLoginType(userObject: UserObject) {
        if (userObject.loginType == Constants.LoginType.NORMAL) {
            logOutUser()
        } else if (userObject.loginType == Constants.LoginType.GOOGLE) {
            signOutGoogle()
        } else if (userObject.loginType == Constants.LoginType.FACEBOOK) {
            signOutFacebook()
        }
    }

    /**
     * Only NameNotFoundException is caught; a null packageName fails the !! check with a
     * NullPointerException that is not caught.
     */
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        return try {
            context.packageManager.getApplicationInfo(packageName!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Every sign-out path ends here.
     */
    fun logOutUser() {
        val bToken = SessionPreferences.getSecurityToken(getActivity() as AppCompatActivity)
        // Session identifiers are cached before the token pair is sent.
        UserSession.cacheSessionIdentifiers(getActivity() as AppCompatActivity)
        // Sends the stored access token and refresh token as strings in the logout request.
        val request = LogOutRequest(bToken?.token.toString(), bToken?.refreshToken.toString())
        LogOutHttpHandler(request).start()
    }

    fun signOutFacebook() {

        // The tracker is started before LoginManager.logOut, so it sees the token change to null.
        // The backend logout runs only on that null transition, where the tracker stops.
        object : AccessTokenTracker() {
            /**
             * A change to a non-null token, for example a refresh, is ignored, and the tracker
             * keeps running.
             */
            override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
                if (currentAccessToken == null) {
                    stopTracking()
                    logOutUser()
                }
            }
        }.startTracking()
        LoginManager.getInstance().logOut()
    }

    /**
     * The server logout runs only after Google confirms the sign-out.
     */
    fun signOutGoogle() {
        try {
            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(object : ResultCallback<Status> {
                override fun onResult(status: Status) {
                    // Any status code other than success ends silently, with no server logout.
                    if (status.statusCode == Status.RESULT_SUCCESS.statusCode) {
                        logOutUser()
                    }
                }
            })
        } catch (e: Exception) {
            // A failure while starting the sign-out is printed and swallowed, so the user stays
            // logged in.
            e.printStackTrace()
        }
    }
}
