/*
 * Opens the Freshchat conversation screen after deciding how to identify the current user to
 * Freshchat. startChat records two analytics events, then asks UserSession whether the session is
 * a guest or logged in. Guests see conversations without any identification. Logged-in users are
 * identified with a stored customer id and restore id; if none is stored, a restore id is first
 * fetched from the server and saved. If that fetch fails, showChatWithUser identifies the user by
 * phone number and profile instead, and every callback branch ends in Freshchat.showConversations.
 */
package com.app.sugarcosmetics.freshchat

import com.app.sugarcosmetics.entity.Customer
import com.app.sugarcosmetics.entity.freshchat.FreshChatGetRestoreIdResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.freshchat.consumer.sdk.Freshchat
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.session.SessionPreferences
import app.session2.UserSession
import app.network.CustomerRestoreIdRequest

object FreshChatApi {

    fun  startChat(activity: BaseActivity, from:String?)
    {

       AnalyticsTracker2.trackScreenEvent(activity, "order_list_screen")
        AnalyticsTracker.orderFreshChatButtonTapped(activity, "order_list_screen")


        // Exactly one of the two callbacks decides the path; the phone number they receive is only
        // used in the fallback that identifies by phone.
        UserSession.restoreSession(activity, object : UserSession.SessionCallback {
         override fun onGuestSession(userPhoneNumber: String?) {
             Freshchat.showConversations(activity)
         }

         override fun onLoggedInSession(userPhoneNumber: String?) {
             // The stored token decides between using saved ids right away and fetching a restore
             // id from the server.
             if (SessionPreferences.hasFreshChatToken(activity)) {
                 val customerRestoreId = SessionPreferences.getCustomerRestoreId(activity)
                 val customerId = customerRestoreId?.customerId?.trim()
                 val restoreId = customerRestoreId?.restoreId?.trim()
                 // Both ids must be non-blank after trimming; for example, a stored customerId of
                 // "  " trims to empty, so conversations open without identifyUser. The untrimmed
                 // values are what get passed to identifyUser.
                 if (customerRestoreId != null && customerId.isNullOrEmpty().not() && restoreId.isNullOrEmpty().not()) {
                     Freshchat.getInstance(activity).identifyUser(customerRestoreId.customerId.toString(), customerRestoreId.restoreId)
                     Freshchat.showConversations(activity)
                 } else {
                     Freshchat.showConversations(activity)
                 }
             } else {
                 // No restore id stored yet: fetch it from the server first
                 object : SugarHttpHandler() {
                     override fun execute() {
                         val customerRequest = Customer()
                         // The request sends an empty Customer; if the returned LiveData is null,
                         // nothing is observed and no chat screen opens on this path.
                         val restoreIdLiveData = CustomerRestoreIdRequest().request(customerRequest)
                         // Observing with the activity as lifecycle owner ties delivery of the
                         // response to that screen's lifecycle.
                         restoreIdLiveData?.observe(activity, object : SugarBlockingUiNetworkObserver<FreshChatGetRestoreIdResponse, RefreshTokenMainRespone>(activity, this) {
                                     override fun responseIsOkWithSuccessFromSugarServer(response: FreshChatGetRestoreIdResponse?) {
                                         super.responseIsOkWithSuccessFromSugarServer(response)
                                         val responseBody = response?.resbody
                                         if (responseBody != null) {
                                             // The restore id is saved first and then read back
                                             // through getCustomerRestoreId, so identification
                                             // uses the stored customer and restore pair rather
                                             // than the raw response.
                                             SessionPreferences.saveFreshChatToken(activity, responseBody.restore_id.toString())
                                             val customerRestoreId = SessionPreferences.getCustomerRestoreId(activity)
                                             if (customerRestoreId != null) {
                                                 Freshchat.getInstance(activity)
                                                     .identifyUser(customerRestoreId.customerId.toString(), customerRestoreId.restoreId)
                                                 Freshchat.showConversations(activity)
                                             } else {
                                                 Freshchat.showConversations(activity)
                                             }
                                         } else {
                                             Freshchat.showConversations(activity)
                                         }
                                     }

                                     // A failure reported by the server falls back to identifying
                                     // the user by phone number, without a restore id.
                                     override fun responseIsOkWithFailFromSugarServer(response: FreshChatGetRestoreIdResponse?) {
                                         super.responseIsOkWithFailFromSugarServer()
                                         showChatWithUser(activity, userPhoneNumber)
                                     }

                                     override fun responseIsNull() {
                                         super.responseIsNullWithoutMessgae()
                                         showChatWithUser(activity, userPhoneNumber)
                                     }
                                 })
                     }
                 }.start()
             }
         }
     })
   }

    /**
     * Copies the saved profile's first name, last name and email onto the Freshchat user, then
     * identifies by the given number with a null restore id. A null number is passed as the text
     * "null" because of toString. Without a saved profile, conversations open with no user details
     * set.
     */
    private fun showChatWithUser(activity: BaseActivity, from:String?) {
        val profile = SessionPreferences.getUserObject(activity)
        if (profile != null) {
            val freshchatUser = Freshchat.getInstance(activity).user
            freshchatUser.setFirstName(profile.firstName)
            freshchatUser.setLastName(profile.lastName)
            freshchatUser.setEmail(profile.email)
            Freshchat.getInstance(activity).setUser(freshchatUser)
            Freshchat.getInstance(activity).identifyUser(from.toString(), null)
            Freshchat.showConversations(activity)
        } else {
            Freshchat.showConversations(activity)
        }
    }



}
