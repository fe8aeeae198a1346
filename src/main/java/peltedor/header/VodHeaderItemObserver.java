/*
 * Updates a VodHeader for a new story item. It passes the item to the base title property and
 * shows the share button only when sharing is enabled. It also shows how long ago the media was
 * created, in the largest whole time unit, computed from the clock at the moment the item is set.
 */
package peltedor.header;

import android.view.View;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsamurai.peltedor.R;

import java.util.concurrent.TimeUnit;

import peltedor.data.StoryItem;
import peltedor.data.StoryMedia;

import databinding.VodHeaderBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import kotlin.properties.ObservableProperty;

public final class VodHeaderItemObserver extends ObservableProperty<StoryItem> {
    public final HeaderView.VodHeader owner;

    /**
     * Both value arguments are ignored, so the item starts as null.
     */
    public VodHeaderItemObserver(Object initialValue, Object unusedValue, HeaderView.VodHeader owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public void afterChange(KProperty<?> property, StoryItem oldValue, StoryItem newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        HeaderView.VodHeader header = this.owner;
        StoryItem item = header.getItem();
        // Runs AbstractHeaderTextObserver, which sets the title and the row description.
        header.peltedorItem.setValue(header, HeaderView.AbstractHeader.headerProperties[1], item);
        HeaderView.VodHeader sameHeader = this.owner;
        ImageView shareButton = sameHeader.binding.shareButton;
        StoryItem currentItem = sameHeader.getItem();
        // As in DefaultHeader, only shareEnabled equal to Boolean.TRUE makes the button VISIBLE.
        shareButton.setVisibility((currentItem == null ? false : Intrinsics.areEqual(currentItem.shareEnabled, Boolean.TRUE)) ? View.VISIBLE : View.GONE);
        // Hidden first, so an item with no media or no createTime leaves no stale time from the
        // previous item.
        this.owner.binding.ivodCreateTime.setVisibility(View.GONE);
        StoryItem storyItem = this.owner.getItem();
        if (storyItem != null) {
            StoryMedia media = storyItem.media;
            if (media != null) {
                // createTime is taken as epoch milliseconds, since it is subtracted from
                // System.currentTimeMillis().
                Number createTime = media.createTime;
                if (createTime != null) {
                    long createTimeMillis = createTime.longValue();
                    this.owner.binding.ivodCreateTime.setVisibility(View.VISIBLE);
                    VodHeaderBinding binding = this.owner.binding;
                    TextView createTimeView = binding.ivodCreateTime;
                    Resources resources = binding.rootView.getContext().getResources();
                    int createTimeTextId = R.string.st_ivod_create_time_text;
                    Object[] formatArgs = new Object[1];
                    HeaderView.VodHeader vodHeader = this.owner;
                    long elapsedTime = System.currentTimeMillis() - createTimeMillis;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // Each unit is the whole elapsed time truncated to that unit, not a remainder:
                    // 30 hours gives days 1 and hours 30.
                    long days = unit.toDays(elapsedTime);
                    // Whole weeks only: 13 days gives 1 and 6 days gives 0.
                    long weeks = days / 7;
                    long hours = unit.toHours(elapsedTime);
                    long minutes = unit.toMinutes(elapsedTime);
                    long seconds = unit.toSeconds(elapsedTime);
                    Resources headerResources = vodHeader.binding.rootView.getContext().getResources();
                    // Largest non-zero unit of the elapsed time
                    String elapsedText;
                    // The first non-zero unit wins: 10 days shows 1 week, 36 hours shows 1 day, 90
                    // minutes shows 1 hour, and 45 seconds falls to the seconds text. A createTime
                    // in the future makes the elapsed time negative, so every test fails and the
                    // seconds text gets zero or a negative count.
                    if (weeks > 0L) {
                        elapsedText = headerResources.getString(R.string.st_ivod_week, Long.valueOf(weeks));
                        Intrinsics.checkNotNullExpressionValue(elapsedText, "getString(R.string.st_ivod_week, weeks)");
                    } else if (days > 0L) {
                        elapsedText = headerResources.getString(R.string.st_ivod_day, Long.valueOf(days));
                        Intrinsics.checkNotNullExpressionValue(elapsedText, "getString(R.string.st_ivod_day, days)");
                    } else if (hours > 0L) {
                        elapsedText = headerResources.getString(R.string.st_ivod_hour, Long.valueOf(hours));
                        Intrinsics.checkNotNullExpressionValue(elapsedText, "getString(R.string.st_ivod_hour, hours)");
                    } else if (minutes > 0L) {
                        elapsedText = headerResources.getString(R.string.st_ivod_minute, Long.valueOf(minutes));
                        Intrinsics.checkNotNullExpressionValue(elapsedText, "getString(R.string.st_ivod_minute, minutes)");
                    } else {
                        elapsedText = headerResources.getString(R.string.st_ivod_second, Long.valueOf(seconds));
                        Intrinsics.checkNotNullExpressionValue(elapsedText, "getString(R.string.st_ivod_second, seconds)");
                    }
                    formatArgs[0] = elapsedText;
                    // The chosen unit text is the only format argument of
                    // st_ivod_create_time_text.
                    createTimeView.setText(resources.getString(createTimeTextId, formatArgs));
                }
            }
        }
    }
}
