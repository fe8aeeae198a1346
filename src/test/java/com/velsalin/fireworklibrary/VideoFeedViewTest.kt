/*
 * Provides shared helpers and tests for the video feed view. discoverFeedActivity starts the
 * backend and process lifecycle, initializes the SDK, and sets a VideoFeedView built from a
 * hand-made attribute set as a themed activity's content. layOut gives a RecyclerView a fixed
 * phone-size layout so its rows exist as child views, and texts flattens a view tree into its
 * TextView strings. The tests wait for the adapter to hold four items, lay the list out, and then
 * read captions or click a row and inspect the started intent.
 */
package com.velsalin.fireworklibrary

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.views.VideoFeedView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestBackend

/** A started activity showing a discover feed (feedType 1), with the SDK initialized against the stand-in. */
fun discoverFeedActivity(): Pair<FragmentActivity, VideoFeedView> {
    // The backend and process lifecycle are started before initialize is called.
    TestBackend.start()
    startProcessLifecycle()
    // The status listener does nothing, so these tests observe initialization only through the
    // feed's items arriving.
    FwSDK.initialize(RuntimeEnvironment.getApplication(), "sugar-client", null, object : FwSDK.SdkStatusListener {
        override fun onStatusChanged(status: SdkStatus, desc: String) {}
    })
    // The feed sits in the app's screens, which carry the app's theme.
    val controller = Robolectric.buildActivity(FragmentActivity::class.java)
    // The theme must be set on the unstarted activity, before setup creates and inflates it.
    controller.get().setTheme(com.app.sugarcosmetics.R.style.AppTheme)
    val activity = controller.setup().get()
    // feedType 1 and feedLayout horizontal are passed as raw attribute strings, just as XML
    // inflation would supply them.
    val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.feedType, "1").addAttribute(R.attr.feedLayout, "horizontal").build()
    val feed = VideoFeedView(activity, attrs)
    activity.setContentView(feed)
    return activity to feed
}

/** Measures and lays out the list at phone size, so its rows exist as child views. */
fun layOut(recycler: RecyclerView) {
    // Without an explicit measure and layout, childCount stays 0 under Robolectric, because no
    // frames are drawn.
    recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    recycler.layout(0, 0, 1080, 1920)
}

/** The texts a row shows. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
class VideoFeedViewTest {
    @Test
    fun theFeedShowsTheStandInsVideos() {
        val (_, feed) = discoverFeedActivity()
        val recycler = feed.findViewById<RecyclerView>(R.id.recycler_view)
        // awaitMain idles the main looper until four items arrive, or returns false after ten
        // seconds, which fails the assertion.
        assertTrue(awaitMain { (recycler.adapter?.itemCount ?: 0) == 4 })
        layOut(recycler)
        val captions = (0 until recycler.childCount).flatMap { texts(recycler.getChildAt(it)) }
        assertTrue(captions.toString(), captions.contains("Swatching every Matte As Hell shade"))
    }

    @Test
    fun tappingAVideoOpensThePlayerOnIt() {
        val (activity, feed) = discoverFeedActivity()
        val recycler = feed.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(awaitMain { (recycler.adapter?.itemCount ?: 0) == 4 })
        layOut(recycler)
        // Child 1 is the second attached row, so its click should start the player with position
        // 1.
        recycler.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlaybackActivity::class.java.name, started.component?.className)
        // The extra is read under the key exactly as spelled, and the default of -1 makes a
        // missing extra fail the check.
        assertEquals(1, started.getIntExtra("poisition", -1))
    }
}
