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
import org.junit.Assert.assertTrue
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
}
