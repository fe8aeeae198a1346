/*
 * Each call receives three arguments, cast to a list of PeltedorGroupItem, a PeltedorDataSource
 * and a Boolean, and returns Unit. A new pair of handlers bound to the same PeltedorView is set on
 * every call. The listener is looked up at call time, and the pending replay runs only after the
 * listener report.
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
 * Handles delivered story data. It wires selection and scroll handlers, reports the groups to the
 * listener, then passes any pending values to PeltedorView.t.
 */
public final class PeltedorDataHandler extends Lambda implements Function3 {
    public PeltedorDataHandler(PeltedorView peltedorView) {
        super(3);
        this.peltedorView = peltedorView;
    }

    public final PeltedorView peltedorView;


    public Object invoke(Object items, Object source, Object withRemoteValue) {
        List groupItems = (List) items;
        PeltedorDataSource dataSource = (PeltedorDataSource) source;
        boolean withRemote = ((Boolean) withRemoteValue).booleanValue();
        Intrinsics.checkNotNullParameter(groupItems, "peltedorGroupItems");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        // Both handlers are set before the listener is told, so they are in place by the time the
        // listener reacts.
        PeltedorView.m(this.peltedorView).setOnPeltedorGroupSelected(new OrientationChangeHandler(this.peltedorView));
        PeltedorView.m(this.peltedorView).setOnScrollStarted(new ScrollStartedHandler(this.peltedorView));
        // Local data with withRemote set is not reported to the listener
        boolean skipListener = false;
        if (dataSource == PeltedorDataSource.Local) {
            if (withRemote) {
                skipListener = true;
            }
        }

        // Local data with withRemote false still reaches the listener, as does all non-local data.
        if (!skipListener) {
            PeltedorListener listener = this.peltedorView.getPeltedorListener();
            if (listener != null) {
                PeltedorView view = this.peltedorView;
                Iterable iterable = (Iterable) items;
                // items is a List, so collectionSizeOrDefault gives its size and the fallback of
                // 10 is not used; it is the same object as groupItems.
                List<StoryGroup> storyGroups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator iterator = iterable.iterator();

                while (iterator.hasNext()) {
                    PeltedorGroupItem item = (PeltedorGroupItem) iterator.next();
                    // Conversion keeps order, so storyGroups[i] comes from groupItems[i]; a null
                    // element would throw here.
                    storyGroups.add(item.toStoryGroup());
                }

                listener.peltedorLoaded(view, storyGroups, dataSource);
            }
        }

        // The four fields of whatever PeltedorView.p returns go to t in order a, b, c, d; a null
        // result skips the call.
        PeltedorView.a_2 pending = PeltedorView.p(this.peltedorView);
        if (pending != null) {
            PeltedorView.t(this.peltedorView, pending.a, pending.b, pending.c, pending.d);
        }

        return Unit.INSTANCE;
    }

}
