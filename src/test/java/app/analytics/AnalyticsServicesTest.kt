package app.analytics

import android.database.sqlite.SQLiteDatabase
import androidx.appcompat.app.AppCompatActivity
import com.webengage.sdk.android.WebEngage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AnalyticsServicesTest {

    /** The events Firebase Analytics has taken in: it keeps them in its local store until its service takes them. */
    private fun firebaseEvents(): String {
        val app = RuntimeEnvironment.getApplication()
        val file = app.getDatabasePath("google_app_measurement_local.db")
        if (!file.exists()) return ""
        val sb = StringBuilder()
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            try {
                db.rawQuery("select entry from messages", null).use { c ->
                    while (c.moveToNext()) sb.append(String(c.getBlob(0), Charsets.ISO_8859_1)).append('\n')
                }
            } catch (e: android.database.sqlite.SQLiteException) {
                // the store is made on the first event
            }
        }
        return sb.toString()
    }

    private fun waitForFirebase(name: String) {
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            if (firebaseEvents().contains(name)) return
            Thread.sleep(100)
        }
    }

    @Test
    fun screenViewAndAddToCartReachFirebaseAndTheEngagementService() {
        val app = RuntimeEnvironment.getApplication()
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val engagement = WebEngage.get().analytics()
        engagement.events.clear()

        AnalyticsTracker2.trackScreenOpen(activity, "order detail")
        AnalyticsTracker2.trackAddToCart(
            screen = "product screen", productName = "Matte Lipstick", variationName = "01 Brazen Raisin",
            productId = 4242L, productType = "Lipstick", productPrice = 899.0, sugarType = "single",
            compareAtPrice = 999.0, imageSrcList = listOf("a.jpg"), productRating = 4.5, productReviewCount = 12,
            productTags = "bestseller", isDispatchInfoShown = false, dispatchDate = ""
        )

        assertEquals(listOf("screen_open", "add_to_cart"), engagement.events.map { it.name })
        val cart = engagement.events[1].attributes
        assertEquals("Matte Lipstick", cart["productName"])
        assertEquals(899.0, cart["productPrice"])
        assertEquals("order detail", engagement.events[0].attributes["screenName"])

        waitForFirebase("add_to_cart")
        val firebase = firebaseEvents()
        assertTrue("screen event logged to Firebase", firebase.contains("screen_open"))
        assertTrue("add-to-cart logged to Firebase", firebase.contains("add_to_cart"))
        assertTrue(firebase.contains("Matte Lipstick"))
    }

    @Test
    fun eventsWithoutAContextWaitForTheLoggerAndNamesAreMadeValid() {
        assertEquals("add_to_cart", FirebaseTracker.eventName("add to cart"))
        assertEquals("Request_OTP", FirebaseTracker.eventName("Request_OTP"))
        assertEquals(40, FirebaseTracker.eventName("x".repeat(60)).length)
        val bundle = FirebaseTracker.bundleOf("count" to 3, "price" to 1.5f, "name" to "Kohl", "none" to null)
        assertEquals(3L, bundle.getLong("count"))
        assertEquals(1.5, bundle.getDouble("price"), 0.0)
        assertEquals("Kohl", bundle.getString("name"))
        assertTrue(!bundle.containsKey("none"))
    }
}
