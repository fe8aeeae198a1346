/*
 * Connects a Peltedor story view to the app by setting its instance token and installing one
 * listener. That listener turns five story event types into identical calls to two analytics
 * trackers and turns story action clicks into link navigation. Other callbacks only log, delegate
 * to the listener's defaults, or recolor story item text. A click time captured by the listener
 * throttles action clicks for as long as that listener stays installed. The file also exposes a
 * DiffUtil callback for Section lists, and @file:JvmName makes Java callers reach these top-level
 * members through PeltedorUtil.
 */
@file:JvmName("PeltedorUtil")

package app.adapters

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.navigation.IntentNavigator
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.homeV2.Section
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryComponentType
import com.appsamurai.peltedor.StoryEmojiComponent
import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.StoryPollComponent
import com.appsamurai.peltedor.StoryQuizComponent
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorListener
import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.analytics.PeltedorEvent

/**
 * Java-friendly entry point that only forwards to the configurePeltedorView extension below.
 */
fun setupPeltedorView(peltedorView: PeltedorView, activity: AppCompatActivity) {
    peltedorView.configurePeltedorView(activity)
}

@get:JvmName("getSectionDiffCallback")
val SECTION_DIFF_CALLBACK = object : DiffUtil.ItemCallback<Section>() {
    // Contents are compared with equals, so any changed field makes DiffUtil rebind the row.
    // Identity rests on id alone, so a section that keeps its id but changes content is treated as
    // updated, not as removed and inserted.
    override fun areContentsTheSame(oldItem: Section, newItem: Section) = oldItem == newItem
    override fun areItemsTheSame(oldItem: Section, newItem: Section) = oldItem.id == newItem.id
}

/**
 * Replaces any earlier peltedorInit and peltedorListener on this view. An exception during setup is
 * swallowed, which can leave the view without a listener.
 */
fun PeltedorView.configurePeltedorView(activity: AppCompatActivity) {
    try {
        peltedorInit = PeltedorInit(
            "YOUR_PELTEDOR_INSTANCE_TOKEN"
        )
        // This is local to this call and captured by the listener below. Each configure call
        // therefore starts a fresh throttle, and every click through this listener shares one
        // timestamp.
        var mLastClickTime: Long = 0
        peltedorListener = object : PeltedorListener {
            override fun peltedorEvent(
                peltedorView: PeltedorView,
                event: PeltedorEvent,
                storyGroup: StoryGroup?,
                story: Story?,
                storyComponent: StoryComponent?
            ) {
                // The whole event handler runs inside its own try, so an exception from tracking
                // never leaves this callback.
                try {
                    super.peltedorEvent(peltedorView, event, storyGroup, story, storyComponent)
                    Log.d("[Peltedor]", "peltedorEvent")
                    val id = story?.media?.actionUrl
                    val index = storyGroup?.index
                    // With no story, toString() turns the null title into the text "null" instead
                    // of leaving it null.
                    val title = story?.title.toString()
                    // The group index is carried as text and parsed back with toInt() for each
                    // tracker call. With no story group the text is "null", toInt() throws, and
                    // the catch at the end logs it, so no event is tracked.
                    val positionInCollection = storyGroup?.index.toString()

                    // Each of the five tracked events sends the same arguments to both trackers,
                    // differing only in the event name string. Any other event is logged and
                    // otherwise ignored.
                    if (event == PeltedorEvent.StoryImpression) {
                        AnalyticsTracker2.trackStoryEvent(
                            activity,
                            "6",
                            title,
                            id,
                            index,
                            positionInCollection.toInt(),
                            "StoryImpression"
                        )
                        AnalyticsTracker.trackProductFilter(
                            activity,
                            "6",
                            title,
                            id,
                            index,
                 positionInCollection.toInt(),
                            "StoryImpression"
                        )
                    }
                    if (event == PeltedorEvent.StoryGroupOpened) {
                        AnalyticsTracker2.trackStoryEvent(
                            activity,
                            "6",
                            title,
                            id,
                            index,
                            positionInCollection.toInt(),
                            "StoryGroupOpened"
                        )
                        AnalyticsTracker.trackProductFilter(
                            activity,
                            "6",
                            title,
                            id,
                            index,
                            positionInCollection.toInt(),
                            "StoryGroupOpened"
                        )
                    }
                    if (event == PeltedorEvent.StoryGroupCompleted) {
                        AnalyticsTracker2.trackStoryEvent(
                            activity,
                            "6",
                            title,
                            id,
                            index,
                            positionInCollection.toInt(),
                            "StoryGroupCompleted"
                        )
                        AnalyticsTracker.trackProductFilter(
                            activity,
                            "6",
                            title,
                            id,
                            index,
         positionInCollection.toInt(),
                            "StoryGroupCompleted"
                        )
                    }
                    if (event == PeltedorEvent.StoryGroupClosed) {
                        AnalyticsTracker2.trackStoryEvent(
                            activity,
                            "6",
                            title,
                            id,
                            index,
                            positionInCollection.toInt(),
                            "StoryGroupClosed"
                        )
                        AnalyticsTracker.trackProductFilter(
                            activity,
                            "6",
                            title,
                            id,
                            index,
          positionInCollection.toInt(),
                            "StoryGroupClosed"
                        )
                    }
                    if (event == PeltedorEvent.StoryCTAClicked) {
                        AnalyticsTracker2.trackStoryEvent(
                            activity,
                            "6",
                            title,
                            id,
                            index,
                            positionInCollection.toInt(),
                            "StoryCTAClicked"
                        )
                        AnalyticsTracker.trackProductFilter(
                            activity,
                            "6",
                            title,
                            id,
                            index,
            positionInCollection.toInt(),
                            "StoryCTAClicked"
                        )
                    }
                } catch (e: Exception) {
                    // Exceptions from either tracker end up here, so a failure in the first
                    // tracker skips the second one for that event.
                    Log.d("Story Ex", e.toString())
                }
            }

            override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {
                Log.d("[Peltedor]", "peltedorActionClicked")
                // Ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    // For example, an accepted click at 5000 ms makes a click at 5600 ms return
                    // here, while one at 6100 ms is handled.
                    return
                }
                // The timestamp is set before navigation and cleared again if navigation fails
                // below, so a failed click does not block the next one.
                mLastClickTime = SystemClock.elapsedRealtime()
                try {
                    // Any exception from reading the link, building the bundle or navigating is
                    // handled by the catch below.
                    val link = story.media.actionUrl
                    println("Url : $link")
                    val bundle = Bundle()
                    // The link travels twice, as the navigation argument and inside a Menu with id
                    // 0 and the story title, stored under Constants.Intent.Menu.
                    bundle.putParcelable(Constants.Intent.Menu, (Menu(0, story.title, link)))
                    // The activity parameter is already an AppCompatActivity, and the cast only
                    // names it through the BaseActivity import alias.
                    IntentNavigator.openExternalLink(activity as BaseActivity,link,bundle)
                    peltedorView.x()
                } catch (ex: Exception) {
                    Log.e("[Peltedor]", "peltedorActionClicked failed", ex)
                    mLastClickTime = 0
                }
            }

            override fun peltedorLoaded(
                view: PeltedorView,
                storyGroupList: MutableList<StoryGroup>,
                dataSource: PeltedorDataSource
            ) {
                // Delegates to the listener's default behaviour, and nothing here reacts to the
                // loaded groups.
                super.peltedorLoaded(view, storyGroupList, dataSource)
            }

            override fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {
                // Only the callback name is logged, not the error message.
                Log.d("[Peltedor]", "peltedorLoadFailed")
            }

            override fun peltedorStoryDismissed(peltedorView: PeltedorView) {
                // Dismissal only logs, and the click throttle is not reset here.
                Log.d("[Peltedor]", "peltedorStoryDismissed")
            }

            override fun peltedorStoryShowFailed(view: PeltedorView, errorMessage: String) {
                // Forwards to the listener's default without logging, unlike peltedorLoadFailed.
                super.peltedorStoryShowFailed(view, errorMessage)
            }

            override fun peltedorStoryShown(peltedorView: PeltedorView) {
                try {
                    Log.d("[Peltedor]", "peltedorStoryShown")
                    // Runs each time a story is shown and recolors story item text to
                    // R.color.gray. Any exception is ignored.
                    peltedorView.setStoryItemTextColor(activity.resources.getColor(R.color.gray))
                } catch (ex: Exception) {
                }
            }

            override fun peltedorUserInteracted(
                peltedorView: PeltedorView,
                storyGroup: StoryGroup,
                story: Story,
                storyComponent: StoryComponent
            ) {
                try {
                    // Each branch casts to the subtype that matches the reported type, and a
                    // mismatch throws ClassCastException, which the empty catch discards.
                    // Interactions are only logged, never tracked or forwarded.
                    when (storyComponent.type) {
                        StoryComponentType.Quiz -> {
                            Log.d("[Peltedor]", (storyComponent as StoryQuizComponent).toString())
                        }
                        StoryComponentType.Poll -> {
                            Log.d("[Peltedor]", (storyComponent as StoryPollComponent).toString())
                        }
                        StoryComponentType.Emoji -> {
                            Log.d(
                                "[Peltedor]",
                                (storyComponent as StoryEmojiComponent).toString()
                            )
                        }
                        else -> {}
                    }
                } catch (ex: Exception) {
                }
            }
        }
    } catch (exp: Exception) {
    }
}
