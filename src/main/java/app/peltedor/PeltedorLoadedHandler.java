/*
 * Receives group items, a data source and a Boolean. When the view has a listener, it converts
 * every item to a StoryGroup in order and reports them with the data source unchanged; otherwise
 * it does nothing beyond the argument checks. Returns Unit in every case.
 */
package app.peltedor;

import com.appsamurai.peltedor.StoryGroup;
import com.appsamurai.peltedor.PeltedorDataSource;
import com.appsamurai.peltedor.PeltedorListener;
import com.appsamurai.peltedor.PeltedorView;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import peltedor.data.PeltedorGroupItem;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

/**
 * Success callback for the load started by ScrollStartedHandler. Unlike PeltedorDataHandler, every
 * data source reaches the listener, local included.
 */
public final class PeltedorLoadedHandler extends Lambda implements Function3 {
    public final PeltedorView peltedorView;

    public Object invoke(Object items, Object source, Object withRemote) {
        List groupItems = (List) items;
        PeltedorDataSource dataSource = (PeltedorDataSource) source;
        ((Boolean) withRemote).booleanValue();
        Intrinsics.checkNotNullParameter(groupItems, "peltedorGroupItems");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        PeltedorListener listener = this.peltedorView.getPeltedorListener();
        // Without a listener, no conversion happens at all.
        if (listener != null) {
            PeltedorView view = this.peltedorView;
            Iterable iterable = (Iterable) items;
            // Sized to the list's length, since a List is a Collection.
            List<StoryGroup> storyGroups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator iterator = iterable.iterator();

            while (iterator.hasNext()) {
                PeltedorGroupItem item = (PeltedorGroupItem) iterator.next();
                storyGroups.add(item.toStoryGroup());
            }

            listener.peltedorLoaded(view, storyGroups, dataSource);
        }

        return Unit.INSTANCE;
    }


    public PeltedorLoadedHandler(PeltedorView peltedorView) {
        super(3);
        this.peltedorView = peltedorView;
    }
}
