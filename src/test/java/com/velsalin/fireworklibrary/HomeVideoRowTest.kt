package com.velsalin.fireworklibrary

import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.session2.UserSession
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.velsalin.fireworklibrary.baya.ProductListFragment
import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.data.ProductUnit
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.views.VideoFeedView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import testing.Screens
import testing.ShopPeek
import android.os.Bundle
import app.navigation.IntentNavigator
import testing.TestBackend
import java.time.Duration

/** The home screen from the program's start, scrolled to the video row; returns it with the row's list of videos. */
fun homeVideoRow(): Pair<HomeScreenActivity, RecyclerView> = homeVideoRow("a1b2c3d4e5f60789")

/** The same, on the device [device] (a guest bag of its own). */
fun homeVideoRow(device: String): Pair<HomeScreenActivity, RecyclerView> {
    TestBackend.start()
    Screens.firebase()
    startProcessLifecycle()
    val app = RuntimeEnvironment.getApplication()
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
    UserSession.logout(app)
    val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
    val feed = { home.findViewById<RecyclerView>(com.app.sugarcosmetics.R.id.recyclerview_home) }
    Screens.idleUntil { (feed()?.adapter?.itemCount ?: 0) > 3 }
    feed().scrollToPosition(3)
    var videos: RecyclerView? = null
    Screens.idleUntil {
        videos = feed().findViewHolderForAdapterPosition(3)?.itemView?.findViewById<VideoFeedView>(com.app.sugarcosmetics.R.id.fireWorks)?.findViewById(R.id.recycler_view)
        (videos?.adapter?.itemCount ?: 0) == 4
    }
    layOut(videos!!)
    return home to videos!!
}

/** Taps the home feed's video [index] and starts the player the tap asks for, showing its caption. */
fun openPlayer(home: HomeScreenActivity, videos: RecyclerView, index: Int): PlaybackActivity {
    videos.scrollToPosition(index)
    layOut(videos)
    val item = videos.findViewHolderForAdapterPosition(index)!!.itemView
    val caption = texts(item).last()
    item.performClick()
    val player = Robolectric.buildActivity(PlaybackActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    // The player moves to the tapped video 48 ms after it starts.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    val pager = player.findViewById<ViewPager>(R.id.view_pager)
    Screens.idleUntil { pager.currentItem == index && texts(currentPage(pager)).contains(caption) }
    return player
}

/** The player's page on screen. */
/** The product sheet of the index-th video's player, opened by tapping the product on its page. */
fun productSheet(home: HomeScreenActivity, videos: RecyclerView, index: Int): View {
    val player = openPlayer(home, videos, index)
    currentPage(player.findViewById(R.id.view_pager)).findViewById<View>(R.id.product_image_container_view).performClick()
    Screens.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    return ShadowDialog.getLatestDialog().window!!.decorView
}

fun currentPage(pager: ViewPager): View = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }

/**
 * A single tap at x on the player's pager, confirmed once the double-tap time has passed; the page
 * change it starts is then scrolled to its end (Robolectric draws no frames, which would do so).
 */
fun tap(view: ViewPager, x: Float) {
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 500f, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 500f, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
    repeat(2) { view.computeScroll() }
}

@RunWith(RobolectricTestRunner::class)
class HomeVideoRowTest {
    @Test
    fun theHomeFeedsVideoRowShowsTheStandInsVideos() {
        val (_, videos) = homeVideoRow()
        val captions = (0 until videos.childCount).flatMap { texts(videos.getChildAt(it)) }
        assertTrue(captions.toString(), captions.contains("Swatching every Matte As Hell shade"))
    }

    @Test
    fun tappingAVideoOpensThePlayerShowingItsCaption() {
        val (home, videos) = homeVideoRow()
        openPlayer(home, videos, 1)
    }

    @Test
    fun thePlayerTakesTheWindowsInsetsOnItsLayout() {
        val (home, videos) = homeVideoRow()
        val player = openPlayer(home, videos, 1)
        // Out of full screen, the window hands the status bar's insets to the player's layout.
        val insets = WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build()
        ViewCompat.dispatchApplyWindowInsets(player.findViewById(R.id.parent_layout), insets)
        assertEquals(1, player.findViewById<ViewPager>(R.id.view_pager).currentItem)
    }

    @Test
    fun tapsInThePlayerMoveToTheNextAndPreviousVideos() {
        val backend = TestBackend.start()
        val (home, videos) = homeVideoRow()
        val player = openPlayer(home, videos, 1)
        val pager = player.findViewById<ViewPager>(R.id.view_pager)
        // Taps within a second of the player's start or of the last tap are ignored (by the wall clock).
        Thread.sleep(1100)
        tap(pager, 300f)
        Screens.idleUntil { pager.currentItem == 2 && backend.videoEvents().any { it.endsWith("trk/video_player:next_video") } }
        Thread.sleep(1100)
        tap(pager, 100f)
        Screens.idleUntil { pager.currentItem == 1 && backend.videoEvents().any { it.endsWith("trk/video_player:previous_video") } }
    }

    @Test
    fun aVideosProductOpensTheProductListAndThenTheAppsProductScreen() {
        val (home, videos) = homeVideoRow()
        val list = productSheet(home, videos, 1)
        Screens.idleUntil { texts(list).contains("Kohl Of Honour Intense Kajal") }
        list.findViewById<View>(R.id.product_web_btn).performClick()
        val product = shadowOf(home).nextStartedActivity
        assertEquals(ProductScreenActivity::class.java.name, product.component?.className)
        assertEquals("https://in.sugarcosmetics.com/products/kohl-of-honour-intense-kajal", product.dataString)
    }

    @Test
    fun aVideosProductIsAddedToTheBagFromItsSheet() {
        val backend = TestBackend.start()
        // a device of its own: the guest bag it fills is not the one the other tests open
        val (home, videos) = homeVideoRow("a1b2c3d4e5f6a0d2")
        val sheet = productSheet(home, videos, 1)
        Screens.idleUntil { sheet.findViewById<View>(R.id.add_to_cart)?.isEnabled == true }
        sheet.findViewById<View>(R.id.add_to_cart).performClick()
        Screens.idleUntil { ShopPeek.cartVariants(backend).containsKey(10301L) }
    }

    @Test
    fun aVideosProductSheetOpensOverTheHiddenNavigationBarAndTakesInput() {
        val backend = TestBackend.start()
        val (home, videos) = homeVideoRow()
        val sheet = productSheet(home, videos, 1)
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, sheet.systemUiVisibility)
        assertEquals(0, ShadowDialog.getLatestDialog().window!!.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // and the sheet's opening is still reported
        Screens.idleUntil { backend.videoEvents().any { it.endsWith("trk/commerce:click_product_card") } }
    }

    @Test
    fun theShadeRowOnAVideosProductSheetShowsItsShades() {
        val (home, videos) = homeVideoRow()
        val sheet = productSheet(home, videos, 0)
        val options = { sheet.findViewById<RecyclerView>(R.id.recycler_view_options) }
        Screens.idleUntil { (options()?.childCount ?: 0) > 0 }
        options().getChildAt(0).performClick()
        Screens.idleUntil { texts(sheet).contains("02 Holly Golightly (Nude)") }
    }

    @Test
    fun aProductWithoutImagesOpensOnItsSheet() {
        val (activity, _) = discoverFeedActivity()
        val product = Product("p1", "e1", "Lip Crayon", "", emptyList(), listOf(ProductUnit(id = "u1", extId = "x1", priceLiteral = "Rs 499")), emptyList(),
            unitsMap = hashMapOf(), optionsMap = hashMapOf())
        val player = Fragment()
        activity.supportFragmentManager.beginTransaction().add(player, "player").commitNow()
        val sheet = ProductListFragment(Video(id = "v1", productsMap = linkedMapOf("p1" to product)))
        sheet.show(player.childFragmentManager, "v1")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(sheet.requireView()).containsAll(listOf("Lip Crayon", "Rs 499")))
    }

    /** Follows a shared link to the stand-in's video [id] from [home]. */
    private fun openVideoLink(home: HomeScreenActivity, id: String) {
        val address = System.getProperty("backend.url") + "video/api/videos/" + id
        val link = "https://in.sugarcosmetics.com/pages/videos#fwplayer=" + java.util.Base64.getEncoder().encodeToString(address.toByteArray())
        IntentNavigator.openExternalLink(home, link, Bundle())
        Robolectric.buildActivity(HomeScreenActivity::class.java, shadowOf(home).nextStartedActivity).setup()
    }

    @Test
    fun aSharedVideoLinkOpensThePlayerOnThatVideoEvenAfterALinkToAMissingOne() {
        val (home, _) = homeVideoRow()
        // A link to a video that doesn't exist opens nothing; its 404 is logged and the next link still plays.
        openVideoLink(home, "gone")
        Screens.idleUntil { ShadowLog.getLogsForTag("ErrorLog").any { "HTTP 404" in it.msg } }
        openVideoLink(home, "vid3")
        var started: android.content.Intent? = null
        Screens.idleUntil { started = shadowOf(home).nextStartedActivity ?: started; started?.component?.className == PlaybackActivity::class.java.name }
        val player = Robolectric.buildActivity(PlaybackActivity::class.java, started).setup().get()
        val pager = player.findViewById<ViewPager>(R.id.view_pager)
        Screens.idleUntil { texts(currentPage(pager)).contains("Foundation stick: blend like a pro") }
    }

    @Test
    fun aLiveStreamOpensWithItsChatAndAChatMessageIsSent() {
        val backend = TestBackend.start()
        val (home, videos) = homeVideoRow()
        val player = openPlayer(home, videos, 3)
        // The chat joins the stream's channel three seconds after the player opens, on a connected socket.
        Screens.idleUntil { backend.chatSockets() > 0 }
        val joins = backend.chatChannels().size
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        Screens.idleUntil { backend.chatChannels().size > joins && backend.chatChannels().last() == "live_stream:ls1" }
        val page = currentPage(player.findViewById(R.id.view_pager))
        page.findViewById<EditText>(R.id.chat_input).setText("Loving these shades!")
        page.findViewById<View>(R.id.chat_post).performClick()
        Screens.idleUntil { "Loving these shades!" in backend.chatMessages() }
        val chat = page.findViewById<RecyclerView>(R.id.recycler_view_chat)
        Screens.idleUntil { layOut(chat); "Loving these shades!" in texts(chat) }
    }
}
