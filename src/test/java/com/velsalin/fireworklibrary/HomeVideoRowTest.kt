package com.velsalin.fireworklibrary

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.HomeSectionAdapter
import app.cart2.HomeViewModel
import com.app.sugarcosmetics.entity.Customer
import com.velsalin.fireworklibrary.views.VideoFeedView
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Screens
import testing.TestBackend

fun <T : View> find(view: View, cls: Class<T>): List<T> = when {
    cls.isInstance(view) -> listOf(cls.cast(view)!!)
    view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), cls) }
    else -> emptyList()
}

/**
 * The home feed as HomeFragment_V2 builds it (HomeSectionAdapter fed by HomeViewModel's sections from the
 * stand-in), hosted in a plain activity while the home screen's start still crashes; scrolled to [position].
 */
fun homeFeed(position: Int): Pair<AppCompatActivity, View> {
    TestBackend.start()
    Screens.firebase()
    startProcessLifecycle()
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(com.app.sugarcosmetics.R.style.AppTheme)
    val activity = controller.setup().get()
    val recycler = RecyclerView(activity)
    recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    recycler.adapter = HomeSectionAdapter(activity, View.OnClickListener { }, null)
    activity.setContentView(recycler)
    val model = ViewModelProvider(activity).get(HomeViewModel::class.java)
    model.initSections(Customer())
    model.sectionPagedList!!.observe(activity) { (recycler.adapter as HomeSectionAdapter).submitList(it) }
    Screens.idleUntil { (recycler.adapter?.itemCount ?: 0) > position }
    recycler.scrollToPosition(position)
    layOut(recycler)
    return activity to recycler.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The home screen from the program's start, scrolled to the video row; returns it with the row's list of videos. */
fun homeVideoRow(): Pair<HomeScreenActivity, RecyclerView> {
    TestBackend.start()
    Screens.firebase()
    startProcessLifecycle()
    val app = RuntimeEnvironment.getApplication()
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789")
    val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
    val feed = { home.findViewById<RecyclerView>(com.app.sugarcosmetics.R.id.recyclerview_home) }
    Screens.idleUntil { (feed()?.adapter?.itemCount ?: 0) > 3 }
    feed().scrollToPosition(3)
    var videos: RecyclerView? = null
    Screens.idleUntil {
        videos = feed().findViewHolderForAdapterPosition(3)?.itemView?.findViewById<VideoFeedView>(com.app.sugarcosmetics.R.id.fireWorks)?.findViewById(R.id.recycler_view)
        (videos?.adapter?.itemCount ?: 0) == 3
    }
    layOut(videos!!)
    return home to videos!!
}

/** Taps the home feed's video [index] and starts the player the tap asks for. */
fun openPlayer(home: HomeScreenActivity, videos: RecyclerView, index: Int): PlaybackActivity {
    val caption = texts(videos.getChildAt(index)).last()
    videos.getChildAt(index).performClick()
    val player = Robolectric.buildActivity(PlaybackActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    Screens.idleUntil { texts(player.window.decorView).contains(caption) }
    return player
}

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
    /** The video row's list of the home feed, laid out once the stand-in's videos are in. */
    private fun videoRow(): Pair<AppCompatActivity, RecyclerView> {
        val (activity, row) = homeFeed(3)
        val feed = row.findViewById<VideoFeedView>(com.app.sugarcosmetics.R.id.fireWorks)
        val videos = feed.findViewById<RecyclerView>(R.id.recycler_view)
        Screens.idleUntil { (videos.adapter?.itemCount ?: 0) == 3 }
        layOut(videos)
        return activity to videos
    }

    @Test
    fun theHomeFeedsVideoRowShowsTheStandInsVideos() {
        val (_, videos) = videoRow()
        val captions = (0 until videos.childCount).flatMap { texts(videos.getChildAt(it)) }
        assertTrue(captions.toString(), captions.contains("Swatching every Matte As Hell shade"))
    }

    @Test
    fun tappingAVideoOpensThePlayerShowingItsCaption() {
        val (activity, videos) = videoRow()
        val caption = texts(videos.getChildAt(1)).last()
        videos.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        val player = Robolectric.buildActivity(PlaybackActivity::class.java, started).setup().get()
        Screens.idleUntil { texts(player.window.decorView).contains(caption) }
    }

    @Test
    fun tapsInThePlayerMoveToTheNextAndPreviousVideos() {
        val backend = TestBackend.start()
        val (home, videos) = homeVideoRow()
        val player = openPlayer(home, videos, 1)
        val pager = player.findViewById<ViewPager>(R.id.view_pager)
        // Taps within a second of the player's start or of the last tap are ignored (by the wall clock).
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(1, pager.currentItem)
        tap(pager, 300f)
        Screens.idleUntil { pager.currentItem == 2 && backend.videoEvents().any { it.endsWith("trk/video_player:next_video") } }
        Thread.sleep(1100)
        tap(pager, 100f)
        Screens.idleUntil { pager.currentItem == 1 && backend.videoEvents().any { it.endsWith("trk/video_player:previous_video") } }
    }
}
