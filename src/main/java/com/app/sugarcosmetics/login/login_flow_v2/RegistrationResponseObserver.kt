/*
 * Handles a successful reply to the first registration call, the one SignUpFragment sends through
 * otpViewModel.otpUserRegister. It logs analytics events and clears the stored session. It then
 * builds a UserObject and a SecurityToken from the response body, the request's login type and the
 * fragment's phone number, and updates the user tracker. Last, it removes the session guid and
 * passes the user and tokens to the host activity's ScreenCallbacks.onPaymentResult.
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
import app.session.UserTracker
import com.app.sugarcosmetics.entity.login.RegistrationRequest
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * The activity is cast to AppCompatActivity and the handler is asserted non-null, so a null
 * activity or a null handler throws when the observer is constructed.
 */
class RegistrationResponseObserver constructor(networkRequestHandler: SugarHttpHandler?, private val fragment: SignUpFragment, private val source: String, private val request: RegistrationRequest, activity: FragmentActivity?)  : SugarBlockingUiNetworkObserver<MapUserWithPhoneNoResponseBody, RefreshTokenMainRespone>(activity as AppCompatActivity, networkRequestHandler!!) {

    override fun responseIsOkWithSuccessFromSugarServer(data: MapUserWithPhoneNoResponseBody?) {
        super.responseIsOkWithSuccessFromSugarServer(data)
        AnalyticsTracker2.trackLoginSource(fragment.requireActivity(), source)
        AnalyticsTracker.trackPincodeEntered(fragment.requireActivity(), source)
        AnalyticsTracker.trackLoginStatus(fragment.requireActivity() as AppCompatActivity, source, false)
        source.let {
            AnalyticsTracker2.trackLoginSuccess(appCompatActivity, source)
            AnalyticsTracker.trackCartRemoval(appCompatActivity, source)
        }
        // The stored session is cleared before the new user and tokens are built and handed on.
        // The guid is removed separately, just before the callback.
        SessionPreferences.clearSession(fragment.activity as AppCompatActivity)
        val email = data?.resbody?.email
        val firstName = data?.resbody?.first_name
        val lastName = data?.resbody?.last_name
        val loginType = request.login_type
        val id = data?.resbody?.id
        // A null id, from a null body or a missing field, becomes the text "null" rather than a
        // null userID.
        val userID = id.toString()
        // Email and names come from the response, the login type from the original request, and
        // the phone number from the fragment's arguments. The other positions stay null.
        val userObject = UserObject(email, null, null, firstName, lastName, loginType, null, userID, fragment.phoneNumber)
        val accessToken = data?.resbody?.token
        val refreshToken = data?.resbody?.refresh_token
        val securityToken = SecurityToken(accessToken, refreshToken)
        val oldUserObject = SessionPreferences.getUserObject(fragment.activity as AppCompatActivity)
        UserTracker.INSTANCE.updateWebEngageUser(fragment.activity as AppCompatActivity, userObject)
        AnalyticsTracker.trackAppEvent(fragment.activity as AppCompatActivity, source)
        (fragment.activity as ScreenCallbacks).apply {
            SessionPreferences.removeGuid(fragment.requireContext())
            onPaymentResult(userObject, securityToken)
        }
    }

    /**
     * A server-side failure gets no handling beyond the base observer's.
     */
    override fun responseIsOkWithFailFromSugarServer(data: MapUserWithPhoneNoResponseBody?) {
        super.responseIsOkWithFailFromSugarServer(data)
    }

}
