/*
 * Drives the network layer end to end against TestBackend. Loader classes issue requests whose
 * LiveData is observed until an answer arrives, and the tests check the entity, the headers the
 * backend recorded, token refresh, and how UserSession saves, restores and clears a signed-in
 * customer. Each test begins logged out from setUp, and signIn registers a customer on the backend
 * and saves it locally before any request that needs authorization. Asynchronous work is waited
 * out by idling the main looper, either through awaitLive or through a polling loop with a
 * ten-second limit.
 */
package com.app.sugarcosmetics.core

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.network.AddProductToCartLoader
import app.network.CartCountLoader
import app.session.SecurityToken
import app.session.SessionPreferences
import app.session.UserObject
import app.session2.UserSession
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarRefreshTokenHandler
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.TestBackend
import testing.awaitLive

@RunWith(RobolectricTestRunner::class)
class NetworkPathTest {
    /**
     * JUnit builds a new instance for each test method, so this runs once per test, before setUp.
     */
    private val backend = TestBackend.start()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // AppCompatActivity needs an AppCompat theme when it is created, so the theme goes on the
        // instance from get() before setup() runs onCreate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        activity = controller.setup().get()
        // Logging out first drops any session an earlier test saved, so every test starts as a
        // guest unless it calls signIn.
        UserSession.logout(activity)
    }

    private fun signIn(phone: String): Array<String> {
        // createCustomer returns the customer's id, access token and refresh token; the id is
        // saved in the UserObject and the two tokens as the SecurityToken.
        val (id, token, refresh) = backend.createCustomer(phone, "Asha")
        UserSession.saveUserSession(activity,
            UserObject("asha@example.com", null, null, "Asha", "Tester", Constants.LoginType.NORMAL, null, id, phone),
            SecurityToken(token, refresh))
        // Returning all three lets each caller destructure only as many as it needs, for example
        // just the token.
        return arrayOf(id, token, refresh)
    }

    /** Runs a request class and hands its answers to a SugarNonBlockingNetworkObserver, as the screens do. */
    private fun <R : SugarResponse> run(live: androidx.lifecycle.LiveData<R>?): R? {
        // answer is set only by the success callback, so run returns null if no successful answer
        // arrives before awaitLive stops waiting.
        var answer: R? = null
        val observer = object : SugarNonBlockingNetworkObserver<R, RefreshTokenMainRespone>(activity) {
            override fun responseIsOkWithSuccessFromSugarServer(response: R) { answer = response }
        }
        awaitLive(live, observer) { answer != null }
        return answer
    }

    @Test
    fun requestClassReachesTheBackendWithTheAppHeadersAndTheObserverGetsTheEntity() {
        val (_, token) = signIn("9876500001")
        // A freshly created customer's cart starts empty, so after this add both bag_quantity and
        // the cart count requested next are expected to be 2.
        val added = run(AddProductToCartLoader().request(ProductWithGiftCard(110, 11001, 2, null, null, null, 0)))
        assertEquals(2, (added as ProductAddToCartResponse).bag_quantity)

        val count = run(CartCountLoader().request(CartQuantity())) as CartCountReponse
        assertEquals(2, count.resbody?.cartCount)
        // lastHeaders gives the headers of the latest request the backend saw on that path; the
        // authorization header must hold the bare access token.
        val headers = backend.lastHeaders("cart/prod/v2/cartCount")!!
        assertEquals("1", headers["os_type"])
        assertEquals("106", headers["version"])
        assertNotNull(headers["os_version"])
        assertEquals(token, headers["authorization"])
    }

    @Test
    fun aNullAnswerEndsTheLoadingWithTheErrorToast() {
        // A failed call hands the screen's LiveData a null answer.
        val progress = View(activity)
        // Because execute does nothing here, the asserts see only what the observer itself does
        // with the null answer.
        val handler = object : SugarHttpHandler() { override fun execute() {} }
        val live = MutableLiveData<SugarResponse?>()
        live.observe(activity, object : SugarNonBlockingUiNetworkObserver<SugarResponse?, RefreshTokenMainRespone?>(progress, activity, handler) {})
        // The activity is resumed and this runs on the main thread, so setting the value delivers
        // null to the observer at once, with no looper idling needed.
        live.value = null
        assertEquals(View.GONE, progress.visibility)
        // The toast uses a custom view, so its message is read from the textview_msg inside that
        // view rather than from standard toast text.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.textview_msg)
        assertEquals(activity.getString(R.string.title_something_went_wrong), toast.text.toString())
    }

    @Test
    fun anExpiredTokenIsRefreshedThroughTheRefreshTokenPath() {
        val (_, token, refresh) = signIn("9876500002")
        backend.expireToken(token)
        // The expired session answers 401, which SugarCallback hands on as responseCode 401.
        var first: SugarResponse? = null
        @Suppress("UNCHECKED_CAST")
        val live = CartCountLoader().request(CartQuantity()) as androidx.lifecycle.LiveData<SugarResponse>
        // The wait ends on the first emitted response that carries a responseCode, not merely on
        // the first emission.
        awaitLive(live, Observer { first = it }) { first?.responseCode != null }
        assertEquals(Constants.HTTP_STATUS.RESULT_UNAUTHORIZED, first?.responseCode)

        var renewed: RefreshTokenMainRespone? = null
        var done = false
        SugarRefreshTokenHandler(activity).handle(object : SugarRefreshTokenHandler.OnCompleteListener() {
            override fun onComplete(response: RefreshTokenMainRespone?) {
                // LOADING answers are skipped; the first answer with any other status, or a null
                // answer, ends the wait.
                if (response?.statusId != Constants.ResponseStatus.LOADING) { renewed = response; done = true }
            }
        })
        // Polls for at most ten seconds, idling the main looper each round so posted callbacks
        // run, with 20 ms sleeps between rounds.
        val end = System.currentTimeMillis() + 10000
        while (!done && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        // If the wait timed out, renewed is still null and the !! fails the test here.
        val pair = renewed?.resbody!!
        assertNotEquals(token, pair.token)
        assertNotEquals(refresh, pair.refresh_token)
        // The renewed pair is stored by hand; since getDeviceId returns the stored access token
        // (see the restore test), re-caching it makes the next request send the new token.
        SessionPreferences.saveSecurityToken(activity, SecurityToken(pair.token, pair.refresh_token))
        UserSession.cacheDeviceId(activity)

        val again = run(CartCountLoader().request(CartQuantity())) as CartCountReponse
        // The renewed session belongs to the same new customer, whose bag this test never filled,
        // so the count is 0.
        assertEquals(0, again.resbody?.cartCount)
        assertEquals(pair.token, backend.lastHeaders("cart/prod/v2/cartCount")!!["authorization"])
    }

    @Test
    fun theSessionIsSavedAndRestoredAcrossARestart() {
        val (id, token) = signIn("9876500003")
        // A restart loses the in-memory identifiers; only the stored session remains.
        UserSession.sessionToken = null; UserSession.androidId = null; UserSession.deviceId = null
        var loggedIn: String? = null
        // restoreSession reads the stored session, reports the saved customer id through
        // onLoggedInSession and puts the id and the access token back in memory.
        UserSession.restoreSession(activity, object : UserSession.SessionCallback {
            override fun onGuestSession(androidId: String?) {}
            override fun onLoggedInSession(sessionToken: String?) { loggedIn = sessionToken }
        })
        assertEquals(id, loggedIn)
        assertEquals(id, UserSession.getSessionToken())
        assertEquals(token, UserSession.getDeviceId())
        assertEquals("Asha", SessionPreferences.getUserObject(activity)?.firstName)
    }

    @Test
    fun logoutClearsTheSession() {
        signIn("9876500004")
        UserSession.logout(activity)
        assertNull(SessionPreferences.getUserObject(activity))
        assertNull(UserSession.getSessionToken())
        var guest = false
        // With no stored user, restoreSession must take the guest branch and never the logged-in
        // one.
        UserSession.restoreSession(activity, object : UserSession.SessionCallback {
            override fun onGuestSession(androidId: String?) { guest = true }
            override fun onLoggedInSession(sessionToken: String?) {}
        })
        assertEquals(true, guest)
    }

    /**
     * Returns whether the listener was called at all together with what it got, so a null answer
     * can be told apart from a timeout.
     */
    private fun refresh(): Pair<Boolean, RefreshTokenMainRespone?> {
        var done = false
        var answer: RefreshTokenMainRespone? = null
        SugarRefreshTokenHandler(activity).handle(object : SugarRefreshTokenHandler.OnCompleteListener() {
            override fun onComplete(response: RefreshTokenMainRespone?) { answer = response; done = true }
        })
        val end = System.currentTimeMillis() + 10000
        while (!done && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        return done to answer
    }

    @Test
    fun aRefreshWithATokenTheBackendDoesNotKnowIsRefused() {
        signIn("9876500005")
        // The saved user stays but its tokens are replaced by ones the backend never issued, so a
        // refresh is attempted and must come back FAILED with no body.
        SessionPreferences.saveSecurityToken(activity, SecurityToken("tok-unknown", "ref-unknown"))
        val (done, answer) = refresh()
        assertEquals(true, done)
        assertEquals(Constants.ResponseStatus.FAILED, answer?.statusId)
        assertNull(answer?.resbody)
    }

    @Test
    fun aGuestSessionAsksForNoRefresh() {
        // After setUp's logout no customer is stored, and the handler must complete with a null
        // answer rather than never completing.
        val (done, answer) = refresh()
        assertEquals(true, done)
        assertNull(answer)
    }
}
