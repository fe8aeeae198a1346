/*
 * Keeps the header's progress bars in step with the group and the current story. Setting a group
 * rebuilds one PagerIndicator per story. Setting currentIndex through its delegate redraws the
 * bars and starts the current one. Each bar forwards completion and progress to whatever
 * onTimeCompleted and onTimeUpdated hold at that moment, so the callbacks may be set before or
 * after the bars are built.
 */
package peltedor.header;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import peltedor.config.StoryGroupStyling;
import peltedor.data.PeltedorGroupItem;
import peltedor.data.StoryItem;

/**
 * The row of progress bars in the header, one per story of the group. Setting currentIndex fills
 * the bars before it, empties those after it and starts the current one; when it is full,
 * onTimeCompleted is called.
 */
public final class PagerController {
    /**
     * Property references used as keys when reading and writing the delegated values; index 1 is
     * currentIndex.
     */
    public static final KProperty<?>[] delegatedProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PagerController.class, "peltedorGroupItem", "getPeltedorGroupItem()Lpeltedor/data/PeltedorGroupItem;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PagerController.class, "currentIndex", "getCurrentIndex()Ljava/lang/Integer;", 0))};
    public final LinearLayout pagerView;
    public final StoryGroupStyling styling;
    public final List<PagerIndicator> indicators = new ArrayList<>();
    public Function0<Unit> onTimeCompleted;
    public Function2<Long, Long, Unit> onTimeUpdated;
    public PeltedorGroupItem peltedorGroupItem;
    /**
     * ObservableProperty calls afterChange on every set, even with the same value, so setting the
     * current index again restarts that bar from empty.
     */
    public final ReadWriteProperty currentIndex = new ObservableProperty<Integer>(null) {
        @Override
        protected void afterChange(KProperty<?> property, Integer oldValue, Integer newValue) {
            // Null clears the position without touching the bars.
            if (newValue == null) {
                return;
            }
            // For index 2 of five bars, bars 0 and 1 fill, bars 3 and 4 empty, and bar 2 is left
            // to start().
            for (int i = 0; i < indicators.size(); i++) {
                if (i < newValue) {
                    indicators.get(i).fill();
                } else if (i > newValue) {
                    indicators.get(i).empty();
                }
            }
            start();
        }
    };

    public PagerController(LinearLayout pagerView, StoryGroupStyling styling) {
        this.pagerView = pagerView;
        this.styling = styling;
    }

    public void setOnTimeCompleted(Function0<Unit> onTimeCompleted) {
        this.onTimeCompleted = onTimeCompleted;
    }

    public void setOnTimeUpdated(Function2<Long, Long, Unit> onTimeUpdated) {
        this.onTimeUpdated = onTimeUpdated;
    }

    /**
     * Builds one bar per story, in the styling's progress bar colour (white without one).
     */
    public void setPeltedorGroupItem(PeltedorGroupItem groupItem) {
        this.peltedorGroupItem = groupItem;
        // Old bars are cancelled before they are dropped. PagerIndicator skips onCompleted after a
        // cancel, so a bar of the previous group cannot move the story on.
        destroy();
        pagerView.removeAllViews();
        indicators.clear();
        if (groupItem == null) {
            return;
        }
        Integer[] colors = styling.getPeltedorItemProgressBarColor$peltedor_release();
        int color = colors.length > 0 ? colors[0] : 0xFFFFFFFF;
        // A 2 dp margin goes on each side of a bar, rounded to px: at density 2.75 that is 5.5,
        // rounded to 6.
        int gap = Math.round(pagerView.getResources().getDisplayMetrics().density * 2);
        for (StoryItem story : groupItem.stories) {
            // Story durations are in seconds, so a 5 s story gives a 5000 ms bar.
            PagerIndicator indicator = new PagerIndicator(pagerView.getContext(), story.duration * 1000L, color);
            indicator.setCallbacks(() -> {
                if (onTimeCompleted != null) {
                    onTimeCompleted.invoke();
                }
                return Unit.INSTANCE;
            }, (elapsed, total) -> {
                if (onTimeUpdated != null) {
                    onTimeUpdated.invoke(elapsed, total);
                }
                return Unit.INSTANCE;
            });
            // Width 0 with weight 1 shares the row evenly among the bars.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            params.setMargins(gap, 0, gap, 0);
            pagerView.addView(indicator, params);
            indicators.add(indicator);
        }
    }

    private PagerIndicator current() {
        Integer index = (Integer) currentIndex.getValue(this, delegatedProperties[1]);
        // Null for an unset index or one outside the bars, so the calls below do nothing then.
        return index == null || index < 0 || index >= indicators.size() ? null : indicators.get(index);
    }

    public void start() {
        PagerIndicator indicator = current();
        if (indicator != null) {
            indicator.start();
        }
    }

    public void resume() {
        PagerIndicator indicator = current();
        if (indicator != null) {
            indicator.resume();
        }
    }

    public void updateProgress(Long remainingTime) {
        PagerIndicator indicator = current();
        if (indicator != null && remainingTime != null) {
            // For example, a duration of 5000 ms with 2000 ms remaining shows 600 of 1000; this
            // also cancels the bar's own animation.
            indicator.showRemaining(remainingTime);
        }
    }

    public void destroy() {
        // Stops every bar's animation; each bar keeps its current fill.
        for (PagerIndicator indicator : indicators) {
            indicator.cancel();
        }
    }
}
