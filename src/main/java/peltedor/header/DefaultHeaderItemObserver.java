/*
 * Reacts to a new story item on a DefaultHeader. It copies the item into the base header's item
 * property, which updates the title, and it shows the share button only for items that allow
 * sharing.
 */
package peltedor.header;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import peltedor.data.StoryItem;

import kotlin.reflect.KProperty;

import kotlin.properties.ObservableProperty;

public final class DefaultHeaderItemObserver extends ObservableProperty<StoryItem> {
    public final HeaderView.DefaultHeader owner;

    public DefaultHeaderItemObserver(Object initialValue, Object unusedValue, HeaderView.DefaultHeader owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public void afterChange(KProperty<?> property, StoryItem oldValue, StoryItem newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        HeaderView.DefaultHeader header = this.owner;
        StoryItem item = header.getItem();
        // Setting the base property runs AbstractHeaderTextObserver, which writes the title and
        // the row description.
        header.peltedorItem.setValue(header, HeaderView.AbstractHeader.headerProperties[1], item);
        ImageView shareButton = this.owner.binding.shareButton;
        StoryItem currentItem = this.owner.getItem();
        // Only shareEnabled equal to Boolean.TRUE gives VISIBLE; a null item, a null flag or false
        // gives GONE.
        shareButton.setVisibility(!(currentItem == null ? false : Intrinsics.areEqual(currentItem.shareEnabled, Boolean.TRUE)) ? View.GONE : View.VISIBLE);
    }
}
