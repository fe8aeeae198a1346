/*
 * Keeps a MomentsHeader's progress pager on the same story as the header. Each time the header's
 * index property is set, the value is read back from that property and written into the
 * PagerController's currentIndex delegate.
 */
package peltedor.header;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import kotlin.properties.ObservableProperty;

public final class MomentsHeaderIndexObserver extends ObservableProperty<Integer> {
    public final HeaderView.MomentsHeader owner;

    /**
     * Both value arguments are ignored, so the index starts as null.
     */
    public MomentsHeaderIndexObserver(Object initialValue, Object unusedValue, HeaderView.MomentsHeader owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public void afterChange(KProperty<?> property, Integer oldValue, Integer newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        HeaderView.MomentsHeader header = this.owner;
        ReadWriteProperty currentIndex = header.peltedorCurrentIndex;
        KProperty<?>[] properties = HeaderView.MomentsHeader.momentsHeaderProperties;
        Integer index = (Integer) currentIndex.getValue(header, properties[1]);
        PagerController pagerController = this.owner.getPagerController();
        HeaderView.MomentsHeader sameHeader = this.owner;
        // momentsHeaderProperties[1] is the index delegate's metadata; a null index reaches the
        // pager as null.
        Integer pagerIndex = (Integer) sameHeader.peltedorCurrentIndex.getValue(sameHeader, properties[1]);
        pagerController.currentIndex.setValue(pagerController, PagerController.delegatedProperties[1], pagerIndex);
    }
}
