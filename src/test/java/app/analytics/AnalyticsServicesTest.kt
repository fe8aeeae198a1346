/*
 * Checks that the two tracking calls reach both Firebase and the engagement service, and that
 * FirebaseTracker turns names and values into what Firebase takes. The first test captures
 * Firebase events through a measurement listener and reads the engagement service's recorded list.
 * The engagement side is asserted at once, while Firebase is polled. The second test calls
 * FirebaseTracker directly and needs no activity.
 */
package app.analytics

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.measurement.AppMeasurement
import com.webengage.sdk.android.WebEngage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import testing.FirebaseAnalyticsReset
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
class AnalyticsServicesTest {

    @Before
    fun forgetEarlierApplications() = FirebaseAnalyticsReset.reset()

    @Test
    fun screenViewAndAddToCartReachFirebaseAndTheEngagementService() {
        val app = RuntimeEnvironment.getApplication()
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Firebase Analytics tells its listeners of each event it takes in.
        val firebase = ConcurrentHashMap<String, Bundle>()
        // Keyed by event name, so a second event of the same name replaces the first's parameters.
        // The map is concurrent because the listener writes it while the test thread reads it.
        AppMeasurement.getInstance(activity).registerOnMeasurementEventListener { _, name, params, _ -> firebase[name] = params }
        val engagement = WebEngage.get().analytics()
        // Cleared so that indexes 0 and 1 below are this test's two calls.
        engagement.events.clear()

        AnalyticsTracker2.trackScreenOpen(activity, "order detail")
        AnalyticsTracker2.trackAddToCart(
            screen = "product screen", productName = "Matte Lipstick", variationName = "01 Brazen Raisin",
            productId = 4242L, productType = "Lipstick", productPrice = 899.0, sugarType = "single",
            compareAtPrice = 999.0, imageSrcList = listOf("a.jpg"), productRating = 4.5, productReviewCount = 12,
            productTags = "bestseller", isDispatchInfoShown = false, dispatchDate = ""
        )

        assertEquals(listOf("screen_open", "add_to_cart"), engagement.events.map { it.name })
        assertEquals("order detail", engagement.events[0].attributes["screenName"])
        assertEquals("Matte Lipstick", engagement.events[1].attributes["productName"])
        assertEquals(899.0, engagement.events[1].attributes["productPrice"])

        // Waits up to 50 rounds of idling plus 100 ms, about five seconds, for add_to_cart only;
        // screen_open is checked afterwards. If add_to_cart never arrives, the !! below throws.
        for (i in 0 until 50) {
            if (firebase.containsKey("add_to_cart")) break
            ShadowLooper.idleMainLooper(); Thread.sleep(100)
        }
        assertEquals("order detail", firebase["screen_open"]?.getString("screenName"))
        val cart = firebase["add_to_cart"]!!
        assertEquals("Matte Lipstick", cart.getString("productName"))
        assertEquals(4242L, cart.getLong("productId"))
        assertEquals(899.0, cart.getDouble("productPrice"), 0.0)
    }

    @Test
    fun eventNamesAreMadeValidForFirebaseAndNullsLeftOut() {
        // The expected names show the rules: spaces become underscores, case is kept, and a
        // 60-character name is cut to 40.
        assertEquals("add_to_cart", FirebaseTracker.eventName("add to cart"))
        assertEquals("Request_OTP", FirebaseTracker.eventName("Request_OTP"))
        assertEquals(40, FirebaseTracker.eventName("x".repeat(60)).length)
        // Per the asserts, an Int is stored as a Long, a Float is read back as a Double, and a
        // null value is left out rather than stored.
        val bundle = FirebaseTracker.bundleOf("count" to 3, "price" to 1.5f, "name" to "Kohl", "none" to null)
        assertEquals(3L, bundle.getLong("count"))
        assertEquals(1.5, bundle.getDouble("price"), 0.0)
        assertEquals("Kohl", bundle.getString("name"))
        assertTrue(!bundle.containsKey("none"))
    }
}
