/*
 * Handles a successful reply to the signature-based registration call, the one SignUpFragment
 * sends through otpViewModel.otpUserRegisterV2. It logs analytics events and clears the stored
 * session. It then builds a UserObject and a SecurityToken from the response body, the request's
 * login type and the fragment's phone number. Last, it removes the session guid and passes the
 * user and tokens to the host activity's ScreenCallbacks.onPaymentResult. This path makes no
 * user-tracker update.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.contact.ScreenCallbacks
import app.session.SecurityToken
import app.session.SessionPreferences
import app.session.UserObject
import com.app.sugarcosmetics.entity.login.RegistrationRequest
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * The activity is cast to AppCompatActivity and the handler is asserted non-null, so either one
 * being null throws at construction.
 */
class RegistrationV2ResponseObserver constructor(networkRequestHandler: SugarHttpHandler?, private val fragment: SignUpFragment, private val source: String, private val request: RegistrationRequest, activity: FragmentActivity?) : SugarBlockingUiNetworkObserver<MapUserWithPhoneNoResponseBody, RefreshTokenMainRespone>(activity as AppCompatActivity, networkRequestHandler!!) {

    override fun responseIsOkWithSuccessFromSugarServer(data: MapUserWithPhoneNoResponseBody?) {
        super.responseIsOkWithSuccessFromSugarServer(data)
        AnalyticsTracker2.trackLoginSource(fragment.requireActivity(), source)
        AnalyticsTracker.trackPincodeEntered(fragment.requireActivity(), source)
        AnalyticsTracker.trackLoginStatus(fragment.requireActivity() as AppCompatActivity, source, false)
        source.let {
            // These calls use the fragment's current activity, found through requireActivity,
            // which throws if the fragment is detached.
            AnalyticsTracker2.trackLoginSuccess(fragment.requireActivity() as AppCompatActivity, source)
            AnalyticsTracker.trackCartRemoval(fragment.requireActivity() as AppCompatActivity, source)
        }
        SessionPreferences.clearSession(fragment.activity as AppCompatActivity)
        val email = data?.resbody?.email
        val firstName = data?.resbody?.first_name
        val lastName = data?.resbody?.last_name
        val loginType = request.login_type
        val id = data?.resbody?.id
        // A missing id turns into the text "null" here.
        val userID = id.toString()
        // Email and names come from the response and the login type from the request. The phone
        // number was read from the fragment's arguments.
        val userObject = UserObject(email, null, null, firstName, lastName, loginType, null, userID, fragment.phoneNumber)
        val accessToken = data?.resbody?.token
        val refreshToken = data?.resbody?.refresh_token
        val securityToken = SecurityToken(accessToken, refreshToken)
        AnalyticsTracker.trackAppEvent(fragment.activity as AppCompatActivity, source)
        // The host activity must implement ScreenCallbacks, or this cast throws
        // ClassCastException.
        val callBacks = fragment.activity as ScreenCallbacks
        // The guid is removed before the callback, so it is already gone when onPaymentResult
        // runs.
        SessionPreferences.removeGuid(fragment.requireContext())
        callBacks.onPaymentResult(userObject, securityToken)
    }

    /**
     * A server-side failure falls back entirely to the base observer.
     */
    override fun responseIsOkWithFailFromSugarServer(data: MapUserWithPhoneNoResponseBody?) {
        super.responseIsOkWithFailFromSugarServer(data)
    }
}
