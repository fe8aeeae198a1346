/*
 * Copies each new story item of a MomentsHeader into the base header's item property, so the
 * shared title observer updates the title and description. Unlike the Default and Vod variants, it
 * changes no button.
 */
package peltedor.header;

import peltedor.data.StoryItem;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import kotlin.properties.ObservableProperty;

public final class MomentsHeaderItemObserver extends ObservableProperty<StoryItem> {
    public final HeaderView.MomentsHeader owner;

    /**
     * Both value arguments are ignored, so the item starts as null.
     */
    public MomentsHeaderItemObserver(Object initialValue, Object unusedValue, HeaderView.MomentsHeader owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public void afterChange(KProperty<?> property, StoryItem oldValue, StoryItem newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        HeaderView.MomentsHeader header = this.owner;
        StoryItem item = header.getItem();
        header.peltedorItem.setValue(header, HeaderView.AbstractHeader.headerProperties[1], item);
    }
}
