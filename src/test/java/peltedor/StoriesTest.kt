/*
 * Robolectric tests that drive a PeltedorView against TestBackend and check what it shows and what
 * it reports. In StoriesTest, setUp puts a new PeltedorView into a fresh activity, with a listener
 * that records events, clicked-action stories, API-loaded groups and failure messages into the
 * test's fields. Each test sets peltedorInit to start a load and polls with await until three
 * groups are in the row. It then clicks a group view and feeds taps or swipes through touch, or
 * moves the looper clock with advance, before reading the presenter's current story.
 * HomeStoriesTest instead starts HomeScreenActivity signed out and finds the same kind of row
 * inside the home feed.
 */
package peltedor

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorListener
import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.analytics.PeltedorEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import app.session2.UserSession
import testing.Screens
import testing.TestBackend
import java.time.Duration

/** The story groups row and viewer, loaded from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StoriesTest {
    /**
     * Every event the listener gets, in arrival order. JUnit makes a new test instance for each
     * test, so this field and the other recording fields start empty each time.
     */
    private val events = arrayListOf<PeltedorEvent>()
    private val actions = arrayListOf<Story>()
    /**
     * Holds only an API-sourced list: the listener ignores a Local (cached) load, so waiting on
     * this field waits for the network answer.
     */
    private var loaded: List<StoryGroup> = emptyList()
    private var failure: String? = null
    private lateinit var view: PeltedorView

    private val listener = object : PeltedorListener {
        override fun peltedorEvent(peltedorView: PeltedorView, event: PeltedorEvent, storyGroup: StoryGroup?, story: Story?, storyComponent: StoryComponent?) {
            events.add(event)
        }

        override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {
            actions.add(story)
        }

        override fun peltedorLoaded(peltedorView: PeltedorView, storyGroupList: List<StoryGroup>, dataSource: PeltedorDataSource) {
            if (dataSource == PeltedorDataSource.API) loaded = storyGroupList
        }

        override fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {
            failure = errorMessage
        }
    }

    @Before
    fun setUp() {
        TestBackend.start()
        // Frames (and with them the story timers) only run as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        // setup() takes the activity through create, start and resume, so the view gets a window
        // and can be laid out. The listener is set before any test assigns peltedorInit.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        view = PeltedorView(activity)
        activity.setContentView(view)
        view.peltedorListener = listener
    }

    /** Runs what is due and one frame (16 ms), which also lets pending layouts through. */
    private fun step() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    /** Moves the clock on by ms, a frame every 100 ms. */
    private fun advance(ms: Long) = repeat((ms / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * Each round runs one 16 ms step of looper time, then sleeps 20 ms of real time so background
     * loads can post to the main looper. The 10 s limit is wall-clock time, and because every step
     * also moves the paused clock, story timers advance while waiting.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            step()
            Thread.sleep(20)
        }
    }

    private fun loadGroups() {
        view.peltedorInit = PeltedorInit("sugar-token")
        await("story groups") { PeltedorView.m(view).groupCount == 3 }
    }

    private fun openGroup(position: Int) {
        PeltedorView.m(view).getGroupView(position).performClick()
        step()
    }

    private fun storyTitle() = view.presenter.storyItem.title

    /**
     * Sends DOWN, an optional MOVE halfway and then UP, 50 ms apart in event time, to the
     * presenter's root view. Equal y and toY make a tap. For example, y 600 to toY 200 puts the
     * MOVE at 400 and the UP at 200, a 400 px swipe up. The 350 ms idle then runs what the gesture
     * scheduled.
     */
    private fun touch(x: Float, y: Float, toY: Float = y) {
        val root = view.presenter.view
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        if (toY != y) root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (y + toY) / 2, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
    }

    @Test
    fun storyGroupsLoadIntoTheRow() {
        loadGroups()
        val row = PeltedorView.m(view)
        val titles = (0 until 3).map { (row.getGroupView(it) as android.view.ViewGroup).getChildAt(1) as TextView }.map { it.text.toString() }
        assertEquals(listOf("New In", "Offers", "How To"), titles)
        // The row can show its groups before the API callback has been recorded, so this waits
        // again. The counts 2, 1 and 2 are the stories in New In, Offers and How To.
        await("listener") { loaded.size == 3 }
        assertEquals(listOf(2, 1, 2), loaded.map { it.stories.size })
    }

    @Test
    fun tappingAGroupOpensItsStoriesUnderTheHeader() {
        loadGroups()
        openGroup(1)
        assertTrue(PeltedorView.q(view))
        assertEquals("10% off with SUGAR10", storyTitle())
        val header = view.presenter.headerView.headerView.parentBinding.titleView
        assertEquals("10% off with SUGAR10", header.text.toString())
        assertTrue(events.containsAll(listOf(PeltedorEvent.StoryGroupOpened, PeltedorEvent.StoryImpression)))
    }

    @Test
    fun tapsMoveToTheNextAndPreviousStoriesAndGroups() {
        loadGroups()
        openGroup(0)
        // The width is read after openGroup's step has laid the viewer out; at zero, every tap
        // would land at x 0.
        val width = view.presenter.view.width.toFloat()
        assertTrue("laid out", width > 0)
        assertEquals("New palette", storyTitle())
        // A tap at three quarters of the width goes forward and one at a quarter goes back. The
        // second forward tap leaves group 0's last story for group 1, which also reports
        // StoryGroupCompleted.
        touch(width * 0.75f, 300f)
        assertEquals("New shades", storyTitle())
        touch(width * 0.75f, 300f)
        assertEquals("10% off with SUGAR10", storyTitle())
        assertTrue(events.contains(PeltedorEvent.StoryGroupCompleted))
        touch(width * 0.25f, 300f)
        assertEquals("New palette", storyTitle())
    }

    @Test
    fun aStoryMovesOnWhenItsTimeIsUp() {
        loadGroups()
        openGroup(0)
        // 5100 ms is 51 frames of 100 ms. Each story here is expected to end within that time, so
        // the second advance crosses from group 0's second story into group 1.
        advance(5100)
        assertEquals("New shades", storyTitle())
        advance(5100)
        assertEquals("10% off with SUGAR10", storyTitle())
    }

    @Test
    fun onlyTheStoryOnScreenCountsDown() {
        loadGroups()
        openGroup(0)
        val width = view.presenter.view.width.toFloat()
        touch(width * 0.75f, 300f)
        touch(width * 0.75f, 300f)
        assertEquals("10% off with SUGAR10", storyTitle())
        // The group left by the tap does not move this one on when its story's time would have run out.
        advance(5100)
        assertEquals("Kajal in 60 seconds", storyTitle())
    }

    @Test
    fun swipingUpFollowsTheStoryLink() {
        loadGroups()
        openGroup(0)
        touch(100f, 600f, toY = 200f)
        assertEquals(1, actions.size)
        assertTrue(actions[0].media.actionUrl.endsWith("products/blend-the-rules-eyeshadow-palette"))
        assertTrue(events.contains(PeltedorEvent.StoryCTAClicked))
        view.x()
        assertFalse(PeltedorView.q(view))
    }

    @Test
    fun theCloseButtonAndASwipeDownCloseTheViewer() {
        loadGroups()
        openGroup(0)
        view.presenter.headerView.headerView.parentBinding.closeButton.performClick()
        step()
        assertFalse(PeltedorView.q(view))
        assertTrue(events.contains(PeltedorEvent.StoryGroupClosed))
        openGroup(0)
        touch(100f, 100f, toY = 600f)
        assertFalse(PeltedorView.q(view))
    }

    @Test
    fun theLikeButtonLikesAndUnlikesTheStory() {
        loadGroups()
        openGroup(2)
        val like = view.presenter.likeButton
        // The label flips to a filled heart (U+2665) after the like and back to an outline heart
        // (U+2661) after the unlike.
        like.performClick()
        assertEquals("\u2665", like.text.toString())
        like.performClick()
        assertEquals("\u2661", like.text.toString())
        // Filtering keeps order, so each click must report exactly one event, in click order.
        assertEquals(listOf(PeltedorEvent.Liked, PeltedorEvent.Unliked), events.filter { it == PeltedorEvent.Liked || it == PeltedorEvent.Unliked })
    }

    @Test
    fun aSecondLoadShowsTheCachedGroupsBeforeTheApiAnswers() {
        loadGroups()
        // The second view shares the first view's context but is never added to the activity. Its
        // listener records every data source in the order reported.
        val sources = arrayListOf<PeltedorDataSource>()
        val second = PeltedorView(view.context)
        second.peltedorListener = object : PeltedorListener {
            override fun peltedorLoaded(peltedorView: PeltedorView, storyGroupList: List<StoryGroup>, dataSource: PeltedorDataSource) {
                sources.add(dataSource)
            }
        }
        second.peltedorInit = PeltedorInit("sugar-token")
        await("cached groups") { sources.isNotEmpty() }
        assertEquals(PeltedorDataSource.Local, sources[0])
        assertEquals(3, PeltedorView.m(second).groupCount)
        await("API groups") { PeltedorDataSource.API in sources }
    }

    @Test
    fun aBlankTokenFailsWithoutARequest() {
        view.peltedorInit = PeltedorInit(" ")
        await("failure") { failure != null }
        assertTrue(failure!!.startsWith("Please set peltedorId"))
        assertEquals(0, PeltedorView.m(view).groupCount)
    }
}

/** The stories row of the home feed, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class HomeStoriesTest {
    @Test
    fun theHomeFeedShowsTheStoryGroupsAndATapOpensThem() {
        TestBackend.start()
        Screens.firebase()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789")
        UserSession.logout(app)
        val home = Robolectric.buildActivity(com.app.sugarcosmetics.homescreen.view.HomeScreenActivity::class.java).setup().get()
        val feed = { home.findViewById<androidx.recyclerview.widget.RecyclerView>(com.app.sugarcosmetics.R.id.recyclerview_home) }
        // The stories row sits at adapter position 5, so the feed must hold more than five items
        // before the test looks for it.
        Screens.idleUntil { (feed()?.adapter?.itemCount ?: 0) > 5 }
        var row: PeltedorView? = null
        Screens.idleUntil {
            // Rows above it grow as their content arrives: keep the stories row in sight.
            feed().scrollToPosition(5)
            row = feed().findViewHolderForAdapterPosition(5)?.itemView?.findViewById(com.app.sugarcosmetics.R.id.peltedor_view_new)
            // row stays null, or its group count stays below 3, until the holder is bound and the
            // row has loaded. A null compares unequal to 3, so the loop keeps going.
            row?.let { PeltedorView.m(it).groupCount } == 3
        }
        val titles = (0 until 3).map { ((PeltedorView.m(row!!).getGroupView(it) as android.view.ViewGroup).getChildAt(1) as TextView).text.toString() }
        assertEquals(listOf("New In", "Offers", "How To"), titles)
        // Story timers run only as the test moves the clock from here on.
        ShadowChoreographer.setPaused(true)
        PeltedorView.m(row!!).getGroupView(1).performClick()
        // idle() runs only the tasks due now and does not move the paused clock, so no story timer
        // can run out before the title is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PeltedorView.q(row!!))
        assertEquals("10% off with SUGAR10", row!!.presenter.storyItem.title)
    }
}
