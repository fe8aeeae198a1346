/*
 * Drives the home screen under Robolectric and checks where its outbound navigation lands:
 * external links passed to IntentNavigator, a video banner in the home feed, pushes given to the
 * messaging service, the remote-config update prompt, and onboarding's skip. Most tests build the
 * screen through home(), which sets a device id before setup. They then pop the next started
 * intent from the activity's shadow instead of running the target screen, and build the target
 * only where its own views are checked. Remote-config values reach the activity through
 * remoteConfig(), which waits for the defaults task before handing the instance on.
 */
package com.app.sugarcosmetics.homescreen

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapters.TimerBannerAdapter
import com.app.sugarcosmetics.entity.homeV2.ContentData
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.YouTubeActivity
import com.app.sugarcosmetics.collections.CollectionActivityV2
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.SugarManualScrollingAvoidViewPager
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.firebase.SugarFirebaseMessagingService
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.onBoarding.OnBoardingActivity
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.webengage.sdk.android.WebEngage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.Screens
import testing.TestBackend

/** Links, menu URLs and pushes that open screens from the home screen, and the update prompt. */
@RunWith(RobolectricTestRunner::class)
class LinksAndPromptsTest {
    /**
     * JUnit 4 makes a new instance for each test method, so the backend is started before each
     * test's activity is built; the returned handle is not kept because these tests seed no
     * customers or orders.
     */
    init { TestBackend.start() }

    /**
     * A null intent lets Robolectric build the activity with its default launch intent; callers
     * pass one only to test how the screen handles an incoming action.
     */
    private fun home(intent: Intent? = null): HomeScreenActivity {
        val app = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID is written into the app's secure settings before the activity is
        // created, so anything read during setup sees a set value.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789")
        return Robolectric.buildActivity(HomeScreenActivity::class.java, intent).setup().get()
    }

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so each call returns only
     * the intent that its own link started.
     */
    private fun open(activity: HomeScreenActivity, url: String, bundle: Bundle = Bundle()): Intent {
        IntentNavigator.openExternalLink(activity, url, bundle)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun linksOpenTheirScreensWithTheirExtras() {
        val activity = home()
        val collection = open(activity, "https://in.sugarcosmetics.com/collections/lips")
        assertEquals(CollectionActivityV2::class.java.name, collection.component?.className)
        assertEquals("https://in.sugarcosmetics.com/collections/lips", collection.getStringExtra(Constants.PRODUCT_SHARE_URL))

        val product = open(activity, "https://in.sugarcosmetics.com/products/matte-as-hell-crayon-lipstick")
        assertEquals(ProductScreenActivity::class.java.name, product.component?.className)
        assertEquals("https://in.sugarcosmetics.com/products/matte-as-hell-crayon-lipstick", product.dataString)

        val cart = open(activity, "https://in.sugarcosmetics.com/cart")
        // The cart link is checked only by its pager-index extra; the next two lines feed that
        // intent to a fresh home screen to show that index 2 is applied to the pager.
        assertEquals(2, cart.getIntExtra(Constants.Viewpager.currentItem, -1))
        val cartHome = Robolectric.buildActivity(HomeScreenActivity::class.java, cart).setup().get()
        assertEquals(2, cartHome.findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem)
    }

    @Test
    fun aVideoBannerOpensTheYouTubeScreen() {
        val activity = home()
        val feed = activity.findViewById<RecyclerView>(R.id.recyclerview_home)
        // Safe calls are needed because the banner pager does not exist until the feed binds that
        // row; waiting for 4 items means every banner's data has arrived.
        Screens.idleUntil { (feed.findViewById<ViewPager>(R.id.viewpager_layout_two)?.adapter as? TimerBannerAdapter)?.itemCount == 4 }
        val banners = feed.findViewById<ViewPager>(R.id.viewpager_layout_two)
        // Only attached children are scanned; each page carries its ContentData as a tag, and the
        // video page is the one whose redirectUrl starts with the video prefix.
        val video = { (0 until banners.childCount).map { banners.getChildAt(it) }
            .firstOrNull { (it.getTag(R.string.tag_adapter_layout_two) as ContentData).redirectUrl!!.startsWith("https://video.") } }
        // ViewPager keeps only pages near the current item attached, so the pager steps forward
        // one page and idles until the video page is laid out.
        while (video() == null) { banners.currentItem += 1; shadowOf(Looper.getMainLooper()).idle() }
        video()!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(YouTubeActivity::class.java.name, intent.component?.className)
        // The Menu extra's url must equal the fixed string, not the banner's full redirect URL
        // that started with the video prefix.
        assertEquals("dQw4w9WgXcQ", intent.getParcelableExtra<Menu>(Constants.Intent.Menu)?.url)
        val player = Robolectric.buildActivity(YouTubeActivity::class.java, intent).setup().get()
        assertEquals("Watch: a smudge-proof kajal look", player.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun aWebEngagePushIsHandedToWebEngageAndItsOrdersActionNeedsACustomer() {
        val service = Robolectric.setupService(SugarFirebaseMessagingService::class.java)
        // The "source" value decides the route: "webengage" must reach WebEngage, and any other
        // value must not.
        val push = RemoteMessage.Builder("sugar@fcm").addData("source", "webengage").addData("deep_link", "sugar://orders").build()
        service.onMessageReceived(push)
        assertEquals("sugar://orders", WebEngage.get().received.last()["deep_link"])
        service.onMessageReceived(RemoteMessage.Builder("sugar@fcm").addData("source", "other").build())
        assertTrue(WebEngage.get().received.none { it["source"] == "other" })

        // No customer is signed in, so the orders action must start no screen.
        val guestHome = home(Intent("com.app.sugarcosmetics.custom.name.orders"))
        assertNull(shadowOf(guestHome).nextStartedActivity)
    }

    /**
     * Writes the update JSON and an empty logo object as defaults; no fetch is made, so the
     * activity reads these defaults.
     */
    private fun remoteConfig(update: String): FirebaseRemoteConfig {
        Screens.firebase()
        val config = FirebaseRemoteConfig.getInstance()
        val set = config.setDefaultsAsync(mapOf(Constants.FirebaseRemoteConfig.KEY_REMOTE_CONFIG_OBJECT to update,
            Constants.FirebaseRemoteConfig.SUGAR_LOGO to "{}"))
        // setDefaultsAsync returns a Task, and reading before it completes could give the earlier
        // values.
        Screens.idleUntil { set.isComplete }
        return config
    }

    @Test
    fun aForcedUpdateShowsAPromptThatOnlyOpensTheStore() {
        val activity = home()
        activity.onUpdateAvailable(remoteConfig("""{"force_update_required":true,"minimum_version":100000}"""))
        // The cast fails the test if the latest dialog is not an appcompat AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.error_message_for_app_update), dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Work posted by the button click runs only once the main looper idles.
        shadowOf(Looper.getMainLooper()).idle()
        // Only the intent's action is checked, not the URI it opens.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun anOptionalUpdateTurnsTheStoredPromptOff() {
        val activity = home()
        activity.onUpdateAvailable(remoteConfig("""{"force_update_required":false,"minimum_version":100000}"""))
        assertFalse(SessionPreferences.isInAppUpdateEnabled(activity)!!)
        // The second call is forced but with minimum_version 1; the != true form passes both when
        // no dialog exists and when the latest one is hidden.
        activity.onUpdateAvailable(remoteConfig("""{"force_update_required":true,"minimum_version":1}"""))
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
    }

    @Test
    fun onboardingSkipOpensTheHomeScreenAndIsRemembered() {
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        // Skipping must start the home screen, store true under "Finished" in the private
        // "onBoarding" preferences, and finish onboarding.
        onboarding.findViewById<android.view.View>(R.id.textSkip).performClick()
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)
        assertTrue(onboarding.getSharedPreferences("onBoarding", 0).getBoolean("Finished", false))
        assertTrue(onboarding.isFinishing)
    }
}
