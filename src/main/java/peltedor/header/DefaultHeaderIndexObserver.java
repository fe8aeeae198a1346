/*
 * Forwards a DefaultHeader's current story index to its PagerController. Each time the header's
 * index property is set, the value is read back from that property and written into the pager's
 * own currentIndex delegate, so the pager always follows the header.
 */
package peltedor.header;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import kotlin.properties.ObservableProperty;

public final class DefaultHeaderIndexObserver extends ObservableProperty<Integer> {
    public final HeaderView.DefaultHeader owner;

    /**
     * Both value arguments are ignored, so the index starts as null.
     */
    public DefaultHeaderIndexObserver(Object initialValue, Object unusedValue, HeaderView.DefaultHeader owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public void afterChange(KProperty<?> property, Integer oldValue, Integer newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        HeaderView.DefaultHeader header = this.owner;
        ReadWriteProperty currentIndex = header.peltedorCurrentIndex;
        KProperty<?>[] properties = HeaderView.DefaultHeader.defaultHeaderProperties;
        Integer index = (Integer) currentIndex.getValue(header, properties[1]);
        PagerController pagerController = this.owner.getPagerController();
        HeaderView.DefaultHeader sameHeader = this.owner;
        // defaultHeaderProperties[1] is the metadata of the header's index delegate; a null index
        // is passed on to the pager unchanged.
        Integer pagerIndex = (Integer) sameHeader.peltedorCurrentIndex.getValue(sameHeader, properties[1]);
        // PagerController.delegatedProperties[1] is the metadata passed with the pager's
        // currentIndex delegate.
        pagerController.currentIndex.setValue(pagerController, PagerController.delegatedProperties[1], pagerIndex);
    }
}
