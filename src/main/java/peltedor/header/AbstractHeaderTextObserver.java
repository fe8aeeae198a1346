/*
 * Keeps the header title in step with its story item: each time AbstractHeader's item property is
 * set, the title text and the accessibility description of the icon-and-title row are both set to
 * the item's title.
 */
package peltedor.header;

import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import peltedor.data.StoryItem;

import kotlin.reflect.KProperty;

import kotlin.properties.ObservableProperty;

public final class AbstractHeaderTextObserver extends ObservableProperty<StoryItem> {
    public final HeaderView.AbstractHeader owner;

    /**
     * Both value arguments are ignored, so the property starts as null.
     */
    public AbstractHeaderTextObserver(Object initialValue, Object unusedValue, HeaderView.AbstractHeader owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public void afterChange(KProperty<?> property, StoryItem oldValue, StoryItem newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        HeaderView.AbstractHeader header = this.owner;
        TextView titleView = header.parentBinding.titleView;
        // The item is read back through the header rather than taken from newValue; after a set
        // they are the same object.
        StoryItem item = header.getItem();
        // A null item clears both the title and the description to null.
        titleView.setText(item == null ? null : item.title);
        HeaderView.AbstractHeader sameHeader = this.owner;
        RelativeLayout iconTitleContainer = sameHeader.parentBinding.iconTitleContainer;
        StoryItem currentItem = sameHeader.getItem();
        iconTitleContainer.setContentDescription(currentItem != null ? currentItem.title : null);
    }
}
